/*
 * Launch screen that reads an incoming https deep link and keeps its targetUrl only when the
 * link's sign matches an MD5 of that URL plus a salt. It then opens the guide, home or login
 * screen, passing that target along, and finishes itself.
 */
package com.braberel.manager.ui

import android.net.Uri
import android.os.Bundle
import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.util.LoginInfoManager
import com.braberel.manager.ui.guide.GuideActivity
import com.braberel.manager.ui.home.HomeActivity
import com.braberel.manager.ui.login.LoginActivity
import com.braberel.manager.uitls.SecureUtils

class SplashActivity : BaseActivity() {
    private var targetUrl:String?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        next()
    }

    private fun next() {
        // Only https links are checked; any other scheme or a missing link leaves targetUrl null.
        val data = intent.data
        if ( data != null && data.scheme == "https") {
            val t = data.getQueryParameter("targetUrl")
            val s = data.getQueryParameter("sign")
            if (!t.isNullOrEmpty() && !s.isNullOrEmpty()) {
                val targetUri = Uri.parse(t)
                // Picks the separator for the salt: a target such as a.example/p gets "?salt=",
                // while a.example/p?x=1 gets "&salt=".
                val existParams = targetUri.fragment != null || targetUri.query != null
                // The digest is lowercased and compared with the sign exactly, so the sign must be
                // sent in lowercase to match.
                val sign = SecureUtils.getMD5("""
                        $targetUri${if (existParams) "&" else "?"}salt=SALT_PLACEHOLDER
                        """.trimIndent()).toLowerCase()
                // A mismatched sign is dropped, and routing continues as if no target had been
                // sent.
                if (s == sign) {
                    targetUrl = t
                }
            }
        }

        // Until the guide has been shown, it comes first, even for logged-in users.
        if (!LMManagerSharePref.getStartGuideStatus()) {
            GuideActivity.start(this, targetUrl)
        } else if (LoginInfoManager.hasLoggedIn()) {
            targetUrl?.run {
                HomeActivity.start(this@SplashActivity, this)
            } ?: run { HomeActivity.start(this@SplashActivity, true) }
        } else {
            // Stored token and default community id are reset to empty before the login screen
            // opens.
            LMManagerSharePref.putToken("")
            LMManagerSharePref.putDefCommunityId("")
            LoginActivity.start(mContext, targetUrl)
        }
        finish()
    }
}
