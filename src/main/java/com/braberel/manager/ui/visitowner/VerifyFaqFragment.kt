/*
 * Displays a pull-to-refresh list of verification FAQ entries fetched by VerifyFaqModel, and shows
 * an empty view when nothing is listed. loadNetData shows the loading indicator and requests the
 * list, while a swipe refresh repeats the same request without the indicator. The faqList observer
 * replaces the adapter data and toggles the empty view. The status observer calls misLoading, ends
 * the refresh and, on failure, shows the empty view only if the adapter holds no data.
 */
package com.braberel.manager.ui.visitowner

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingFragment
import com.braberel.manager.core.extension.gone
import com.braberel.manager.databinding.FragmentVerifyFaqLayoutBinding
import com.braberel.manager.ui.supervise.adapter.SuperviseDecoration
import com.braberel.manager.ui.visitowner.adapter.VerifyFaqAdapter
import com.braberel.manager.ui.visitowner.model.VerifyFaqModel
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.uitls.EmptyViewHelper
import com.belvabex.common.utils.safe

class VerifyFaqFragment : BaseBindingFragment<FragmentVerifyFaqLayoutBinding>() {
    private val mAdapter by lazy { VerifyFaqAdapter() }
    private val mModel by lazy { VerifyFaqModel() }
    /**
     * Built lazily because it needs binding.rvList, and hidden at creation so it appears only once
     * a result or a failure decides it.
     */
    private val mEmptyView: View by lazy { EmptyViewHelper.createDefaultEmptyView(context, binding.rvList).also { it.gone() } }

    override fun initView() {
        binding.rvList.layoutManager = LinearLayoutManager(context)
        // Spacing of 8dp, converted to pixels for the current display density.
        binding.rvList.addItemDecoration(SuperviseDecoration(DisplayUtil.dip2px(context, 8f)))
        binding.rvList.adapter = mAdapter
        mAdapter.emptyView = mEmptyView
    }

    override fun getLayoutResId() = R.layout.fragment_verify_faq_layout

    override fun initViewModelCallBack() {
        mModel.faqList.observe(this) {
            mAdapter.setNewData(it)
            mEmptyView.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        mModel.status.observe(this) {
            misLoading()
            binding.refreshLayout.refreshComplete()
            // On failure, show the empty view only when there is nothing to display
            if (!it.safe()) {
                mEmptyView.visibility = if (mAdapter.data.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    override fun initListener() {
        binding.refreshLayout.initSwipeRefresh {
            mModel.getVerifyFaqList(requireContext())
        }
    }

    override fun loadNetData() {
        showLoading()
        mModel.getVerifyFaqList(requireContext())
    }
}
