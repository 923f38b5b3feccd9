/*
 * Renders a check task's problems as one fixed header row followed by a flat mixed list of
 * classify headers and problem entries. The header shows four strings filled by setPlanData and
 * setTaskData, and each of these refreshes only position 0, while setNewData replaces the body and
 * redraws every row. Adapter position p maps to items[p - 1], so the header is present even when
 * the body is empty. Taps on problem rows go to one optional callback.
 */
package com.braberel.manager.ui.check.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.braberel.manager.R
import com.braberel.manager.ui.check.bean.CheckClassifyHeadBean
import com.braberel.manager.ui.check.bean.ProblemBean
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe

class CheckProblemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_HEADER_VIEW = 0

        private const val TYPE_CLASSIFY_HEADER = 1

        private const val TYPE_PROBLEM = 2
    }

    private var mListener: ((ProblemBean) -> Unit)? = null

    /**
     * The header strings start empty and stay non-null, because the setters pass their inputs
     * through safe().
     */
    private var planName = ""

    private var communityName = ""

    private var inspectionTimes = ""

    private var period = ""

    /**
     * Holds only CheckClassifyHeadBean and ProblemBean entries; any other type makes
     * getItemViewType throw once that row is laid out.
     */
    private val items = mutableListOf<Any>()

    override fun getItemViewType(position: Int): Int {
        // Position 0 is always the header; every later position is shifted by one, e.g. position 3
        // reads items[2].
        return if (position == 0) {
            TYPE_HEADER_VIEW
        } else {
            when (items[position - 1]) {
                is CheckClassifyHeadBean -> TYPE_CLASSIFY_HEADER
                is ProblemBean -> TYPE_PROBLEM
                else -> throw IllegalArgumentException("Unknown item type")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER_VIEW -> HeaderViewHolder(inflater.inflate(R.layout.item_check_task_head, parent, false))
            TYPE_CLASSIFY_HEADER -> ClassifyHeaderViewHolder(inflater.inflate(R.layout.item_task_classify_issue_header, parent, false))
            else -> ProblemViewHolder(inflater.inflate(R.layout.item_check_issue, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The view type is recomputed here, so each holder cast matches the class that
        // onCreateViewHolder built for that type.
        when (getItemViewType(position)) {
            TYPE_HEADER_VIEW -> {
                with(holder as HeaderViewHolder) {
                    tvTitle.text = planName
                    tvProjectName.text = communityName
                    tvSubTitle.text = this@CheckProblemAdapter.inspectionTimes
                    tvPlanCycle.text = this@CheckProblemAdapter.period
                }
            }
            TYPE_CLASSIFY_HEADER -> {
                with(holder as ClassifyHeaderViewHolder) {
                    val bean = items[position - 1] as CheckClassifyHeadBean
                    tvClassify.text = bean.classifyName
                    // The count is followed by a fixed suffix, e.g. count 3 is shown as "3个问题".
                    tvIssueNum.text = "${bean.count}个问题"
                }
            }
            TYPE_PROBLEM -> {
                with(holder as ProblemViewHolder) {
                    val bean = items[position - 1] as ProblemBean
                    tvAddress.text = bean.address
                    tvContent.text = bean.problemDesc
                    // Visibility is set on every bind, so a recycled row never keeps the divider
                    // or partition label of an earlier item; a null or empty partitionId hides
                    // both.
                    val hasPartition = !TextUtils.isEmpty(bean.partitionId)
                    viewLine.isVisible = hasPartition
                    tvPartitionName.isVisible = hasPartition
                    tvPartitionName.text = "所属分区：${bean.partitionName}"
                    // A new click handler is attached on each bind and captures this row's bean,
                    // so a recycled view reports the item it currently shows.
                    holder.itemView.clickWithTrigger({
                        mListener?.invoke(bean)
                    })
                }
            }
        }
    }

    /**
     * One extra row for the header, so an empty body still yields a count of 1.
     */
    override fun getItemCount() = items.size + 1

    fun setPlanData(planName: String?, communityName: String?) {
        this.planName = planName.safe()
        this.communityName = communityName.safe()
        // Only the header row is redrawn; body rows are untouched.
        notifyItemChanged(0)
    }

    fun setTaskData(inspectionTimes: String?, period: String?) {
        this.inspectionTimes = inspectionTimes.safe()
        this.period = period.safe()
        notifyItemChanged(0)
    }

    /**
     * The list is copied into items, so later changes to the caller's list don't reach the adapter
     * without another call.
     */
    fun setNewData(data: List<Any>) {
        items.clear()
        items.addAll(data)
        // The whole adapter is invalidated, which also rebinds the header.
        notifyDataSetChanged()
    }

    fun hasProblems(): Boolean {
        // Classify headers count too, so this is true whenever the body has any entry at all.
        return items.isNotEmpty()
    }

    /**
     * Passing null clears the callback, and taps on problem rows then do nothing.
     */
    fun addOnItemClickListener(listener: ((ProblemBean) -> Unit)?) {
        mListener = listener
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val tvSubTitle: TextView = itemView.findViewById(R.id.tv_sub_title)
        val tvPlanCycle: TextView = itemView.findViewById(R.id.tv_plan_cycle)
        val tvProjectName: TextView = itemView.findViewById(R.id.tv_project_name)
    }

    class ClassifyHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvClassify: TextView = itemView.findViewById(R.id.tv_classify)
        val tvIssueNum: TextView = itemView.findViewById(R.id.tv_issue_num)
    }

    class ProblemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvAddress: TextView = itemView.findViewById(R.id.tv_address)
        val tvContent: TextView = itemView.findViewById(R.id.tv_content)
        val viewLine: View = itemView.findViewById(R.id.view_line)
        val tvPartitionName: TextView = itemView.findViewById(R.id.tv_partition_name)
    }
}
