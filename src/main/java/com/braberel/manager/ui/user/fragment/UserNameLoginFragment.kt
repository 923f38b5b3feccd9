/*
 * Runs a username/password sign-in screen. setContent fills in the saved username, wires the
 * sign-in, eye and clear buttons, and calls setUI to attach text and focus listeners to both
 * fields. A tap on sign-in checks the trimmed inputs in order: empty username, then empty
 * password, then length. Only a pair that passes reaches the hosting SignInActivity through
 * UserLoginListener.signIn. The showPWD flag is shared by the eye button and showPassWord, which
 * together set the field masking and the eye icon. setRelogin must be called before setContent to
 * take effect.
 */
package com.braberel.manager.ui.user.fragment

import androidx.core.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View

import com.belsano.callphone.CallLibrary
import com.braberel.manager.R
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.ui.user.SignInActivity
import com.braberel.manager.ui.user.view.UserLoginListener
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.SecureUtils

import kotlinx.android.synthetic.main.fragment_userlogin.*

class UserNameLoginFragment : BaseFragment() {

    // setContent reassigns this from the hosting activity, so a listener passed to
    // setUserLoginListener earlier is replaced at that point.
    private lateinit var userLoginListener: UserLoginListener
    // Read only once, in setContent, so setting it after that call has no effect.
    private var relogin = false
    // Kept as a field so that the last chosen visibility is applied again by showPassWord whenever
    // setContent runs.
    var showPWD = false

    override fun getLayoutResId(): Int = R.layout.fragment_userlogin

    fun setRelogin(relogin: Boolean) {
        this.relogin = relogin
    }

    fun setUserLoginListener(userLoginListener: UserLoginListener) {
        this.userLoginListener = userLoginListener
    }

    override fun setContent() {

        val userName = LMManagerSharePref.getLoginUsername()

        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // SignInActivity.
        userLoginListener = (activity as SignInActivity)

        showPassWord(showPWD)

        // When a saved name exists, the cursor goes to its end and focus moves straight to the
        // password field.
        if (!TextUtils.isEmpty(userName)) {
            uname_edit.setText(userName)
            uname_edit.setSelection(userName.length)
            passd_word_edit.requestFocus()
        }

        signin_btn.setOnClickListener {
            // The trim predicate removes spaces and control characters from both ends, so "  bob
            // \n" becomes "bob"; the password is trimmed the same way.
            val allName = uname_edit.text.toString().trim { it <= ' ' }
            val pwd = passd_word_edit.text.toString().trim { it <= ' ' }

            if (TextUtils.isEmpty(allName)) {

                uname_edit.error = resources.getString(R.string.sign_null_uname)

                uname_edit.requestFocus()

            } else if (TextUtils.isEmpty(pwd)) {

                passd_word_edit.error = resources.getString(R.string.sign_null_pwd)

                passd_word_edit.requestFocus()

            } else if (pwd.length < 6 || pwd.length > 12) {

                // Reached when the trimmed password is outside 6..12 characters inclusive, for
                // example 5 or 13 characters; nothing is sent to the listener.
                CustomToast.makeToast(mContext, R.string.user_login_password_illegal_hint)

            } else {

                // signIn receives the result of SecureUtils.getMD5 on the trimmed password, not
                // the typed text, together with the literal "password".
                userLoginListener.signIn(allName, SecureUtils.getMD5(pwd), "password")
            }
        }

        // Runs after the prefill above, so the username text watcher never sees that setText.
        setUI()

        pass_word_eye.setOnClickListener {
            showPWD = !showPWD

            showPassWord(showPWD)
        }

        // Calls CallLibrary.sdkFinish only when setRelogin(true) was called before this method.
        if (relogin) {
            CallLibrary.sdkFinish()
        }

        user_name_clear.setOnClickListener { uname_edit.setText("") }
        pwd_clear.setOnClickListener { passd_word_edit.setText("") }
    }

    fun setUI() {

        if (!TextUtils.isEmpty(uname_edit.text)) {
            passd_word_edit.requestFocus()
        } else {
            uname_edit.requestFocus()
        }

        uname_edit.addTextChangedListener(object : TextWatcher {
            // This callback sees the old text and its result is overwritten by the two later
            // callbacks, which see the new text, so the button ends visible only when the field is
            // non-empty.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                if (TextUtils.isEmpty(s.toString())) {
                    user_name_clear.visibility = View.GONE
                } else {
                    user_name_clear.visibility = View.VISIBLE
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s.toString())) {
                    user_name_clear.visibility = View.GONE
                } else {
                    user_name_clear.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s.toString())) {
                    user_name_clear.visibility = View.GONE
                } else {
                    user_name_clear.visibility = View.VISIBLE
                }
            }
        })

        // Hides the clear button whenever the username field loses focus, even if it still holds
        // text; the next edit shows it again through the watcher.
        uname_edit.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->

            user_name_clear.visibility = if (hasFocus && !TextUtils.isEmpty(uname_edit.text)) {
                View.VISIBLE
            } else
                View.GONE
        }

        passd_word_edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                pwd_clear.visibility = if (!TextUtils.isEmpty(s.toString())) {
                    View.VISIBLE
                } else
                    View.GONE
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                pwd_clear.visibility = if (!TextUtils.isEmpty(s.toString())) {
                    View.VISIBLE
                } else
                    View.GONE
            }

            override fun afterTextChanged(s: Editable?) {
                pwd_clear.visibility = if (!TextUtils.isEmpty(s.toString())) {
                    View.VISIBLE
                } else
                    View.GONE
            }
        })

        // Sets the starting state of the password clear button, because the watcher only reacts to
        // later edits.
        if (passd_word_edit.hasFocus() && !TextUtils.isEmpty(passd_word_edit.text)) {
            pwd_clear.visibility = View.VISIBLE
        }

        passd_word_edit.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            pwd_clear.visibility = if (hasFocus && !TextUtils.isEmpty(passd_word_edit.text)) {
                View.VISIBLE
            } else
                View.GONE
        }
    }

    // When isShow is true, shows plain text with the open-eye icon; otherwise masks the input with
    // the closed-eye icon.
    private fun showPassWord(isShow: Boolean) {
        if (isShow) {
            pass_word_eye.background = ContextCompat.getDrawable(mContext, R.drawable.pwd_open_icon_white)
            passd_word_edit.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            pass_word_eye.background = ContextCompat.getDrawable(mContext, R.drawable.pwd_close_icon_white)
            passd_word_edit.transformationMethod = PasswordTransformationMethod.getInstance()
        }

        // Keep the cursor at the end of the password after switching visibility
        if (!TextUtils.isEmpty(passd_word_edit.text)) {
            passd_word_edit.setSelection(passd_word_edit.text!!.length)
        } else {
            passd_word_edit.setSelection(0)
        }

    }


}
