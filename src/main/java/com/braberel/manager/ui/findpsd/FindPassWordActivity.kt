/*
 * Hosts the password-recovery fragment and acts as its listener, opening SetNewPassWordActivity
 * once the fragment reports a phone and verification code. That activity is started for a result,
 * and a result code of 99, which it sets after a successful change, closes this screen so the user
 * does not return to the recovery step.
 */
package com.braberel.manager.ui.findpsd

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout

import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.braberel.manager.ui.findpsd.fragment.FindPassWordFragment
import com.braberel.manager.ui.findpsd.inter.FindPassWordFragmentListener
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.widget.Toolbar
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class FindPassWordActivity : BaseActivity(), FindPassWordFragmentListener {
    private lateinit var toolbar: Toolbar
    private lateinit var findPassWordFragment: FindPassWordFragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_currency)
        toolbar = Toolbar.create(this)
        toolbar.title_text.text = "找回密码"
        toolbar.setMainBackgroundColor("#2862C7")
        findPassWordFragment = FindPassWordFragment()
        // Registers this activity so the fragment can call toSetNewPassWord.
        findPassWordFragment.setFindPassWordFragment(this)
        supportFragmentManager.beginTransaction().add(R.id.container, findPassWordFragment).commit()
        findViewById<LinearLayout>(R.id.tool_return_btn).setOnClickListener { view ->
            closeKeyboard()
            UIHelper.finish(this)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun toSetNewPassWord(phone: String, verCode: String) {
        val intent = Intent()
        // The extra keys must match those SetNewPassWordActivity reads.
        intent.putExtra("phone", phone)
        intent.putExtra("verCode", verCode)
        intent.setClass(this, SetNewPassWordActivity::class.java)
        closeKeyboard()
        startActivityForResult(intent, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 99 is checked; the request code 0 and any other result leave this
        // screen open.
        if (resultCode == 99){
            finish()
        }
    }
}
