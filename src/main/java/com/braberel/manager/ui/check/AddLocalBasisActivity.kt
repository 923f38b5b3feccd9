/*
 * Edits one basis entry (name, clause and content) and returns it to the caller. A BasisBean
 * passed as "basisBean" switches to edit mode: the fields are prefilled, the title changes and the
 * left button becomes delete. Saving requires all three trimmed fields and returns a new bean.
 */
package com.braberel.manager.ui.check

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import java.io.Serializable
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.databinding.ActivityAddLocalBasisBinding
import com.braberel.manager.ui.check.bean.BasisBean
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.widget.CustomNormalDialog

class AddLocalBasisActivity:BaseBindingActivity<ActivityAddLocalBasisBinding>() {
    private var basisBean:BasisBean? = null
    override fun getLayoutId(): Int = R.layout.activity_add_local_basis

    override fun initData() {
        // Null when the extra is absent, and this is what selects add mode for the rest of the
        // screen.
        basisBean = intent.getSerializableExtra("basisBean") as BasisBean?
        basisBean?.let {
            binding.etInputName.setText(it.standardName)
            binding.etInputSerial.setText(it.standardClause)
            binding.etInputContent.setText(it.standardContent)
            binding.bottomButton.setLeftButtonText(R.string.control_delete)
        }
        binding.titleBar.setTitle(if (basisBean!=null) "编辑依据" else "添加依据")
    }

    override fun initListener() {
        binding.bottomButton.setLeftButtonClickListener {
            if (basisBean != null) {
                CustomNormalDialog(mContext).setMessage("操作后将删除该依据").setNegativeButton {

                }.setPositiveButton {
                    // No data intent is set, so a delete gives RESULT_OK with null data, while a
                    // save always attaches basisBean.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            } else {
                finish()
            }
        }
        binding.bottomButton.setRightButtonClickListener {
            val name = binding.etInputName.text.toString().trim()
            val serial = binding.etInputSerial.text.toString().trim()
            val content = binding.etInputContent.text.toString().trim()
            // The checks run in order (name, clause, content) and stop at the first empty field,
            // so each tap shows at most one toast.
            if (TextUtils.isEmpty(name)) {
                CustomToast.makeToast(mContext, "请输入名称")
                return@setRightButtonClickListener
            }
            if (TextUtils.isEmpty(serial)) {
                CustomToast.makeToast(mContext, "请输入条目")
                return@setRightButtonClickListener
            }
            if (TextUtils.isEmpty(content)) {
                CustomToast.makeToast(mContext, "请输入内容")
                return@setRightButtonClickListener
            }
            // A fresh bean is built even in edit mode, so only these three fields are returned.
            val bean = BasisBean()
            bean.standardName = name
            bean.standardClause = serial
            bean.standardContent = content
            val intent = Intent()
            intent.putExtra("basisBean",bean as Serializable)
            setResult(Activity.RESULT_OK,intent)
            finish()
        }
    }
}
