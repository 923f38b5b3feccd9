/*
 * Boolean callback that dismisses the progress dialog whatever result it receives.
 */
package com.braberel.manager.ui.visitowner

import com.belvabex.common.utils.ProgressDialogUtils

object CancelProgressCallback : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        ProgressDialogUtils.cancelProgress()
    }
}
