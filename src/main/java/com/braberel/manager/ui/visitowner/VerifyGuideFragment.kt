/*
 * Lets the user pick one of several verification guides by title and renders the chosen guide's
 * content in a web view. When VerifyGuideModel publishes guideList, the titles are copied into
 * selectList, each tagged with its index as type, and the first guide is pushed into guideBean.
 * The guideBean observer updates the title label and loads the guide's content into the web view.
 * Both the default choice and later picks from the bottom dialog are rendered this way.
 */
package com.braberel.manager.ui.visitowner

import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingFragment
import com.braberel.manager.databinding.FragmentVerifyGuideBinding
import com.braberel.manager.model.bean.NormalBottomSelectBean
import com.braberel.manager.ui.notification.bean.CommonWebInfo
import com.braberel.manager.ui.notification.utils.WebViewTemplateUtils
import com.braberel.manager.ui.visitowner.model.VerifyGuideModel
import com.braberel.manager.widget.NormalBottomSelectDialog
import com.belvabex.common.utils.clickWithTrigger

class VerifyGuideFragment : BaseBindingFragment<FragmentVerifyGuideBinding>() {

    private val mModel by lazy { VerifyGuideModel() }
    /**
     * Index of the guide currently shown. It stays -1 until a non-empty list arrives and is passed
     * to the dialog as its preselected entry.
     */
    private var mPosition = -1
    private val selectList = arrayListOf<NormalBottomSelectBean>()

    override fun getLayoutResId() = R.layout.fragment_verify_guide

    override fun initView() {
        // Prepares the web view before any guide content reaches it through setH5Data.
        WebViewTemplateUtils.initWebview(requireContext(), binding.webView, null)
    }

    override fun initViewModelCallBack() {
        mModel.guideList.observe(this) { list ->
            selectList.clear()
            // Select the first guide by default
            val init = list?.firstOrNull()
            init?.let {
                mPosition = 0
                mModel.guideBean.value = it
            }
            list?.forEachIndexed { index, visitVerifyGuide ->
                selectList.add(NormalBottomSelectBean(index, visitVerifyGuide.title))
            }
        }
        mModel.guideBean.observe(this) {
            binding.tvChooseVersion.text = it.title
            val info = CommonWebInfo()
            info.content = it.content
            WebViewTemplateUtils.setH5Data(context, binding.webView, info)
        }
        mModel.status.observe(this) {
            misLoading()
        }
    }

    override fun initListener() {
        binding.tvChooseVersion.clickWithTrigger {
            NormalBottomSelectDialog.getInstance("版本列表", mPosition, selectList)
                .setOnSelectListener {
                    // Picking the guide already shown does nothing. For example, with three
                    // guides, choosing type 2 stores 2 and shows list[2].
                    if (it.type == mPosition) return@setOnSelectListener
                    mPosition = it.type
                    val list = mModel.guideList.value
                    if (list != null && it.type >= 0 && it.type < list.size) {
                        mModel.guideBean.value = list[it.type]
                    }
                }.show(childFragmentManager, "bottomDialog")
        }
    }

    override fun loadNetData() {
        showLoading()
        mModel.getVerifyGuideList(requireContext())
    }
}
