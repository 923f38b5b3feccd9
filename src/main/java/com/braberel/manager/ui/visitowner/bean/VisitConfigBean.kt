/*
 * Holds a data-collection sheet pk and the integer visitChanged, both null until set.
 */
package com.braberel.manager.ui.visitowner.bean

class VisitConfigBean{
    var visitId :String ? = null    //资料采集表pk
    var visitChanged : Int? = null
}
