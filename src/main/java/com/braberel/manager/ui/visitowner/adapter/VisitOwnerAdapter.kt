/*
 * Binds one visit record per row of a load-more list, picking texts, badges and tag colours from
 * the record's status codes. Status "2" shows the actual finish time and a pass/fail badge, and
 * any other status shows the planned deadline and an unfinished marker. Every branch sets each
 * view's visibility explicitly, because rows are recycled and a view left untouched would keep the
 * previous record's state.
 */
package com.braberel.manager.ui.visitowner.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.adapter.recyclerAdapter.BaseQuickLoadMoreAdapter
import com.braberel.manager.ui.visitowner.bean.VisitOwnerBean
import com.belvabex.common.utils.safe

class VisitOwnerAdapter(context: Context, recycler: RecyclerView) : BaseQuickLoadMoreAdapter<VisitOwnerBean>(context, recycler, R.layout.item_visit_owner) {
    override fun convert(viewHolder: BaseViewHolder?, bean: VisitOwnerBean) {
        viewHolder?.let {
            //地址
            viewHolder.setText(R.id.item_visit_address, bean.reflectHouse)
            //执行人
            viewHolder.setText(R.id.item_visit_owner_executor, "执行人：" + bean.actualVisitor)
            val tv = viewHolder.getView<TextView>(R.id.item_visit_name)
            // The name line is hidden when byVisitorName is null or empty, and its text is still
            // set.
            tv.visibility = if (TextUtils.isEmpty(bean.byVisitorName)) View.GONE else View.VISIBLE
            tv.text = "被拜访人：${bean.byVisitorName.safe()}"
            if ("2" == bean.visitStatus) {
                viewHolder.setText(R.id.item_visit_owner_planTime, "实际完成时间：" + bean.actualVisitTime)
                // checkResult 1 shows the qualified image and 2 the not-qualified one; any other
                // value, e.g. 0, hides the badge.
                if (bean.checkResult == 2 || bean.checkResult == 1) {
                    //1 合格 2 不合格
                    viewHolder.setVisible(R.id.check_result, true)
                    if (bean.checkResult == 1) {
                        viewHolder.setImageResource(R.id.check_result, R.mipmap.qualified)
                    } else {
                        viewHolder.setImageResource(R.id.check_result, R.mipmap.not_qualified)
                    }
                } else {
                    viewHolder.setVisible(R.id.check_result, false)
                }
                viewHolder.setVisible(R.id.iv_complete_flag, false)

            } else {
                //未完成标志
                viewHolder.setVisible(R.id.iv_complete_flag, bean.completeFlag.safe() != 0 && 1 != bean.completeFlag)
                viewHolder.setVisible(R.id.check_result, false)
                viewHolder.setText(R.id.item_visit_owner_planTime, "计划截止时间：" + bean.planVisitTime)
            }
            val tvVisitRule = viewHolder.getView<TextView>(R.id.tv_visit_rule)
            tvVisitRule.text = bean.visitRuleName.safe()
            // customTask wins over visitRuleStyle: a record with both set to 1 gets the orange
            // background, and only records with neither get the default blue one.
            if (1 == bean.customTask) {
                tvVisitRule.setTextColor(Color.parseColor("#FF9D41"))
                tvVisitRule.setBackgroundResource(R.drawable.visit_rule_orange_bg)
            } else if (1 == bean.visitRuleStyle) {
                tvVisitRule.setTextColor(Color.parseColor("#39BD67"))
                tvVisitRule.setBackgroundResource(R.drawable.visit_rule_green_bg)
            } else {
                tvVisitRule.setTextColor(ContextCompat.getColor(mContext, R.color.main_tint_blue))
                tvVisitRule.setBackgroundResource(R.drawable.visit_family_older_tip_bg)
            }
            //规则名为空时隐藏规则标签及提示
            if (!bean.visitRuleName.isNullOrEmpty()) {
                tvVisitRule.visibility = View.VISIBLE
                viewHolder.setVisible(R.id.tv_visit_rule_hint, true)
            } else {
                tvVisitRule.visibility = View.GONE
                viewHolder.setVisible(R.id.tv_visit_rule_hint, false)
            }
        }
    }
}
