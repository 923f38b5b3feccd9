/*
 * An RxJava Action singleton whose run does nothing when invoked.
 */
package com.braberel.manager.ui.livingpayment

import io.reactivex.functions.Action

internal object GetHeadInfoAction : Action {
    override fun run() {
    }
}
