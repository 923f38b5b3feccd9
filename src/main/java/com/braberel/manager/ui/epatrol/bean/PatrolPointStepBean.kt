/*
 * Pairs a nullable host ID with a nullable list of operation step details.
 */
package com.braberel.manager.ui.epatrol.bean

import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean

class PatrolPointStepBean {
    var hostId: String? = null
    var stepList: List<OperationStepDetailBean>? = null
}
