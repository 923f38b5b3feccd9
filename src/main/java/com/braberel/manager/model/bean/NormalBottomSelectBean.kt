/*
 * Mutable type/name pair that gets equality, copy and toString from being a data class.
 */
package com.braberel.manager.model.bean

data class NormalBottomSelectBean(var type:Int,var name:String)
