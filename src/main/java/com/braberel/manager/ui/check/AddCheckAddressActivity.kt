/*
 * Lets the user type or pick an inspection location and returns it to the calling screen as the
 * "address" extra of a RESULT_OK intent. Text passed in under "address" fills the field first.
 * Each text change asks the view model for stored addresses that match, and its mAddressList
 * LiveData refreshes the suggestion list. Tapping a suggestion or confirming non-empty typed text
 * both go through backWithResult, which also saves the chosen address.
 */
package com.braberel.manager.ui.check

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.ui.check.adapter.AddressAdapter
import com.braberel.manager.ui.check.viewmodel.AddAddressViewModel
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.widget.Toolbar
import com.belvabex.common.utils.afterTextChanged
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.hideInput
import com.belvabex.common.utils.safe
import kotlinx.android.synthetic.main.activity_add_check_address.*

class AddCheckAddressActivity : BaseActivity() {
    private val mAdapter: AddressAdapter by lazy { AddressAdapter() }
    // Built directly here, so each activity instance gets its own model and its own address list.
    private val mModel: AddAddressViewModel by lazy { AddAddressViewModel() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_check_address)
        initView()
        initViewCallback()
        initListener()
        initData()
    }

    private fun initData() {
        // The result of safe() is used with a plain length call, so a missing extra still gives a
        // String that can place the cursor after the prefilled text.
        val address = intent.getStringExtra("address").safe()
        et_address.setText(address)
        et_address.setSelection(address.length)
    }

    private fun initView(){
        Toolbar.create(this).apply {
            setTitle(R.string.check_issue)
            tool_return_btn.clickWithTrigger {
                et_address.hideInput(this@AddCheckAddressActivity)
                finish()
            }
        }
        rv_list.layoutManager = LinearLayoutManager(this)
        rv_list.adapter = mAdapter
    }

    private fun initViewCallback(){
        mModel.mAddressList.observe(this, Observer {
            mAdapter.setNewData(it)
        })
    }

    private fun initListener(){
        //监听布局发生改变时
        ll_root.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            // 根布局高度变化超过屏幕高度的三分之一时切换确认按钮的显示
            if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > LMmanagerApplication.displayHeight / 3) {
                // Zero bottoms are skipped so the first layout pass is not treated as a change.
                // With a display height of 1800 the threshold is 600, so a bottom that drops from
                // 1800 to 1000 (800 shrink) shows the button, and the same growth back hides it.
                btn_sure.visibility = View.VISIBLE
            } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > LMmanagerApplication.displayHeight / 3) {
                btn_sure.visibility = View.GONE
            }
        }
        // initData runs after this listener is set, so the prefilled text also triggers a query,
        // and suggestions appear at once.
        et_address.afterTextChanged {
            mModel.getLocalAddressList(it)
        }
        et_address.setOnEditorActionListener { _, actionId, _ ->
            if (6 == actionId) {
                clickSure()
            }
            // Returns true for every action id, so the editor action is consumed even when it does
            // not confirm.
            true
        }
        btn_sure.setButtonClickListener {
            clickSure()
        }
        mAdapter.setOnItemClickListener { item, position ->
            backWithResult(item.address.safe())
        }
    }

    private fun clickSure() {
        // Trimmed, so input made only of whitespace counts as empty and shows the prompt instead
        // of returning.
        val address = et_address.text.toString().trim()
        when {
                TextUtils.isEmpty(address) -> {
                    CustomToast.makeToast(mContext, "请输入点位")
                }
                else -> {
                    backWithResult(address)
                }
            }
    }

    private fun backWithResult(address: String) {
        // Both a tapped suggestion and typed text reach this save before the screen finishes.
        mModel.insertAddressToDb(address)
        et_address.hideInput(this)
        val intent = Intent()
        intent.putExtra("address",address)
        setResult(Activity.RESULT_OK,intent)
        finish()
    }

}
