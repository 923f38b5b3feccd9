/*
 * Shows a butler ranking list. setContent first builds the RecyclerView adapter and its empty
 * view, then asks LivingPayHelper.getPartitionUserRanking for data and puts the returned list into
 * the adapter. The empty view starts invisible and is only made visible once the callback arrives,
 * so the placeholder does not appear before loading ends. Each row shows a name, a rate with a
 * percent sign and a rank derived from its position, with icon backgrounds for the top three.
 */
package com.braberel.manager.ui.livingpayment

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentRankingBean
import com.braberel.manager.ui.livingpayment.utils.LivingPayHelper
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.UIHelper
import androidx.core.content.ContextCompat
import android.widget.TextView

/**
 * 管家排名
 */
class LivingButlerRankingActivity : BaseTitleLoadViewActivity() {

    override fun getLayoutResId(): Int {
        return R.layout.activity_living_butler_ranking
    }

    override fun getTitleString(): String {
        return "管家排名"
    }

    override fun setContent() {

        // Must run before the request because the callback uses baseQuickAdapter and emptyView,
        // which are lateinit and would throw if read before setAdapter assigns them.
        setAdapter()

        LivingPayHelper.getPartitionUserRanking(this) { list ->
            emptyView.visibility = View.VISIBLE
            // Unchecked cast of the callback's list to the adapter's item type.
            baseQuickAdapter.setNewData(list as List<LivingPaymentRankingBean>)
            baseQuickAdapter.notifyDataSetChanged()
        }

    }

    private lateinit var baseQuickAdapter: BaseQuickAdapter<LivingPaymentRankingBean>
    private lateinit var emptyView: View

    fun setAdapter() {
        findViewById<RecyclerView>(R.id.butlerlist).layoutManager = LinearLayoutManager(this)
        // Starts with null data, so the list is empty until the callback supplies items.
        baseQuickAdapter = object : BaseQuickAdapter<LivingPaymentRankingBean>(R.layout.item_butler_ranking, null) {
            override fun convert(baseViewHolder: BaseViewHolder, bean: LivingPaymentRankingBean) {
                baseViewHolder.setText(R.id.nameTx, bean.userName)
                // The rate is shown with a percent sign appended, e.g. rate "85" is shown as
                // "85%".
                baseViewHolder.setText(R.id.rateTx, bean.rate + "%")

                bean.run {
                    val snTx = baseViewHolder.getView<TextView>(R.id.snTx)
                    // The rank comes from the row position, not from the bean, so the order the
                    // helper returns decides the ranking: position 0 shows "1".
                    val sn = (baseViewHolder.adapterPosition + 1).toString()
                    // Reset on every bind because rows are recycled; otherwise the white text of a
                    // top-three row could stay on a reused row.
                    snTx.setTextColor(ContextCompat.getColor(mContext, R.color.tx_black)) // 默认黑字
                    snTx.text = sn
                    when (sn) {
                        "1" -> {
                            snTx.setBackgroundResource(R.drawable.icon_1st)
                            snTx.setTextColor(ContextCompat.getColor(mContext, R.color.color_white))
                        }
                        "2" -> {
                            snTx.setBackgroundResource(R.drawable.icon_2nd)
                            snTx.setTextColor(ContextCompat.getColor(mContext, R.color.color_white))
                        }
                        "3" -> {
                            snTx.setBackgroundResource(R.drawable.icon_3rd)
                            snTx.setTextColor(ContextCompat.getColor(mContext, R.color.color_white))
                        }
                        else -> {
                            // Clears any medal icon a recycled row kept from ranks 1 to 3.
                            snTx.setBackgroundResource(0)
                        }
                    }
                }

            }
        }
        emptyView = EmptyViewHelper.createDefaultEmptyView(mContext, findViewById<RecyclerView>(R.id.butlerlist))
        emptyView.visibility = View.INVISIBLE
        baseQuickAdapter.emptyView = emptyView
        findViewById<RecyclerView>(R.id.butlerlist).adapter = baseQuickAdapter
    }

    companion object {

        /**
         * Opens the screen with no extras.
         */
        fun start(context: Context) {
            UIHelper.jump(context, LivingButlerRankingActivity::class.java)
        }

    }
}
