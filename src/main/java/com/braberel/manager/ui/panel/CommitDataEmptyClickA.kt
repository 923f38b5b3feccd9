/*
 * A click handler that does nothing with the clicked view.
 */
package com.braberel.manager.ui.panel

import android.view.View

object CommitDataEmptyClickA : (View) -> Unit {
    override fun invoke(it: View) { }
}
