/*
 * An immutable pair of a classify name and a count that compares and hashes by both values, so
 * equal names with different counts are unequal.
 */
package com.braberel.manager.ui.check.bean

data class CheckClassifyHeadBean(val classifyName: String,
                                 val count: Int)
