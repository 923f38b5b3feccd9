/*
 * A standard (basis) entry from getBasisList that can be serialized, where isChecked starts false
 * for each new instance.
 */
package com.braberel.manager.ui.check.bean

import java.io.Serializable

class BasisBean : Serializable {
    var standardId: String? = null
    var standardName: String? = null
    var standardClause: String? = null
    var standardContent: String? = null
    var standardType: String? = null
    var isChecked: Boolean = false
}
