/*
 * Binds one row per category group, showing the combined category name and problem count, and
 * hosts a nested CheckIssueAdapter over that group's problems whose item clicks go to the one
 * listener registered here.
 */
package com.braberel.manager.ui.check.adapter

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.check.bean.LocalProblemListBean
import com.braberel.manager.ui.check.bean.ProblemBean

class CheckClassifyListAdapter : BaseQuickAdapter<LocalProblemListBean>(R.layout.item_task_classify_issue, null) {

    /**
     * Read when a click happens, so a listener set after rows are bound still gets clicks;
     * registering again replaces it.
     */
    private var mListener: ((ProblemBean) -> Unit)? = null

    override fun convert(viewHodler: BaseViewHolder?, localProblemListBean: LocalProblemListBean) {

        viewHodler?.apply {
            setText(R.id.tv_classify, localProblemListBean.getCategoryName())
            setText(R.id.tv_issue_num, localProblemListBean.getProblemNumString())
            val recyclerView = getView<RecyclerView>(R.id.rv_issue_list)
            // A new nested adapter is built on every bind, so a recycled row never shows the
            // previous group's problems.
            val adapter = CheckIssueAdapter(localProblemListBean.problemList)
            recyclerView.adapter = adapter
            adapter.addOnItemClickListener {
                mListener?.invoke(it)
            }
        }
    }

    fun addOnItemClickListener(listener: ((ProblemBean) -> Unit)) {
        mListener = listener

    }
}
