/*
 * Click handler that passes the JSON object captured at construction, together with true, to the
 * activity's submitData.
 */
package com.braberel.manager.ui.visitowner

import android.view.View

import org.json.JSONObject

class SubmitClickListener(private val activity: VerifyOwnerInfoEditActivity, private val jsonObject: JSONObject) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.submitData(jsonObject, true)
    }
}
