/*
 * Binds one check-requirement question per row: its 1-based index and the list total, the check
 * item, the basis, a photo grid and two mutually exclusive result options. Tapping an option goes
 * through toggleResult, which rewrites item.newCheckResult and rebinds the row, so convert then
 * recomputes which detail sections are visible. The two text fields write edits straight back into
 * the bean through bindEditText. Every user action is reported to the single optional listener,
 * and the adapter itself changes only newCheckResult, newDescription and newRectifyAdvice.
 */
package com.braberel.manager.ui.check.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.check.bean.CheckRequireItemBean
import com.braberel.manager.ui.check.bean.CheckRequireResultEnum
import com.braberel.manager.ui.supervise.adapter.PhotoShowAdapter
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe

class CheckRequireItemAdapter : BaseQuickAdapter<CheckRequireItemBean>(
    R.layout.item_check_require_question,
    null
) {
    /**
     * Only one listener is held, and while it is null every action callback is silently dropped.
     */
    private var mListener: OnRequireItemActionListener? = null

    fun setOnRequireItemActionListener(listener: OnRequireItemActionListener?) {
        mListener = listener
    }

    override fun convert(helper: BaseViewHolder?, item: CheckRequireItemBean) {
        if (helper == null) {
            return
        }
        with(helper) {
            val context = itemView.context
            val currentPosition = layoutPosition
            // The index is shown 1-based, so layoutPosition 0 shows 1, and the total is the
            // adapter's whole data size.
            setText(R.id.tv_index, context.getString(R.string.check_require_question_index, currentPosition + 1))
            setText(R.id.tv_total_tag, context.getString(R.string.check_require_question_total, data.size))
            setText(R.id.tv_check_item, item.checkItem.safe())

            val problemOption = getView<View>(R.id.ll_problem_option)
            val noProblemOption = getView<View>(R.id.ll_no_problem_option)
            val contentInfoLayout = getView<View>(R.id.cl_content_info)
            val problemDescLayout = getView<View>(R.id.cl_pick_problem)
            val issueLayout = getView<View>(R.id.cl_problem_other_layout)
            val descriptionEditText = getView<EditText>(R.id.et_problem_scene_desc)
            val issueEditText = getView<EditText>(R.id.et_problem_issue)
            // The false/true flag picks the field, so the description box maps to newDescription
            // and the issue box maps to newRectifyAdvice.
            bindEditText(descriptionEditText, item, currentPosition, false)
            bindEditText(issueEditText, item, currentPosition, true)

            setText(R.id.tv_basis, item.newStandardName.safe())
            val problemPicView = getView<RecyclerView>(R.id.rv_problem_pic)
            val addPicView = getView<ImageView>(R.id.iv_problem_add_pic)
            // A fresh photo adapter and a four-column grid are built on every bind, so the grid
            // reflects item.imageList as it is at bind time.
            val photoAdapter = PhotoShowAdapter(context, 4)
            photoAdapter.setNewData(item.imageList)
            problemPicView.layoutManager = GridLayoutManager(context, 4)
            problemPicView.adapter = photoAdapter
            // These photo callbacks read layoutPosition when the click happens, not the position
            // captured at bind.
            photoAdapter.setOnAddItemClickListener { mListener?.onAddPhoto(item, layoutPosition) }
            photoAdapter.setOnLookPhotoClickListener { position -> mListener?.onLookPhoto(item, layoutPosition, position) }
            addPicView.clickWithTrigger { mListener?.onAddPhoto(item, layoutPosition) }
            // With at least one photo the grid shows and the standalone add button hides, and with
            // zero photos only the add button shows.
            val picCount = photoAdapter.realItemCount
            problemPicView.visibility = if (picCount > 0) View.VISIBLE else View.GONE
            addPicView.visibility = if (picCount > 0) View.GONE else View.VISIBLE

            val problemValue = CheckRequireResultEnum.PROBLEM.value
            // A null result leaves both options unselected.
            problemOption.isSelected = item.newCheckResult?.let { problemValue == it } ?: false
            val noProblemValue = CheckRequireResultEnum.NO_PROBLEM.value
            noProblemOption.isSelected = item.newCheckResult?.let { noProblemValue == it } ?: false
            // PROBLEM shows all three sections, NO_PROBLEM shows only the content info, and any
            // other value, NONE or null included, hides all three.
            when (item.newCheckResult) {
                CheckRequireResultEnum.PROBLEM.value -> {
                    contentInfoLayout.visibility = View.VISIBLE
                    problemDescLayout.visibility = View.VISIBLE
                    issueLayout.visibility = View.VISIBLE
                }
                CheckRequireResultEnum.NO_PROBLEM.value -> {
                    contentInfoLayout.visibility = View.VISIBLE
                    problemDescLayout.visibility = View.GONE
                    issueLayout.visibility = View.GONE
                }
                else -> {
                    contentInfoLayout.visibility = View.GONE
                    problemDescLayout.visibility = View.GONE
                    issueLayout.visibility = View.GONE
                }
            }

            problemOption.clickWithTrigger {
                toggleResult(helper, item, currentPosition, CheckRequireResultEnum.PROBLEM.value)
            }
            noProblemOption.clickWithTrigger {
                toggleResult(helper, item, currentPosition, CheckRequireResultEnum.NO_PROBLEM.value)
            }
            getView<TextView>(R.id.tv_pick_problem).clickWithTrigger {
                mListener?.onPickProblem(item, currentPosition)
            }
            getView<TextView>(R.id.tv_basis).clickWithTrigger {
                mListener?.onPickBasis(item, currentPosition)
            }
        }
    }

    /**
     * Tapping the already selected option clears the result to NONE, and tapping the other option
     * selects it. For example, PROBLEM tapped again becomes NONE, while NO_PROBLEM tapped from
     * PROBLEM becomes NO_PROBLEM. When isInitialResultLocked is true, tapping the selected option
     * does nothing and sends no callback, but switching to the other option still works.
     */
    private fun toggleResult(
        helper: BaseViewHolder,
        item: CheckRequireItemBean,
        position: Int,
        target: Int
    ) {
        val selected = item.newCheckResult?.let { target == it } ?: false
        if (selected && item.isInitialResultLocked()) {
            return
        }
        item.newCheckResult = if (selected) CheckRequireResultEnum.NONE.value else target
        // Rebinding reruns convert, which refreshes the selection state and the section
        // visibility.
        notifyItemChanged(helper.layoutPosition)
        mListener?.onResultChanged(item, position)
    }

    /**
     * The current watcher is kept in the view's tag. Removing it before setText stops a recycled
     * view's old watcher from writing this row's text into the previous item. The new watcher is
     * attached only after setText, so binding itself never fires onContentChanged.
     */
    private fun bindEditText(editText: EditText, item: CheckRequireItemBean, position: Int, isIssue: Boolean) {
        (editText.tag as TextWatcher?)?.let { editText.removeTextChangedListener(it) }
        editText.setText(if (isIssue) item.newRectifyAdvice.safe() else item.newDescription.safe())
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is stored as an empty string.
                val content = s?.toString() ?: ""
                if (isIssue) {
                    item.newRectifyAdvice = content
                } else {
                    item.newDescription = content
                }
                mListener?.onContentChanged(item, position)
            }
        }
        editText.tag = watcher
        editText.addTextChangedListener(watcher)
    }
}
