/*
 * Shows a full-width dialog anchored to the bottom of the screen that lists options and reports
 * the row the user taps. A caller uses one of two getInstance overloads. One stores a built-in
 * type code; the other stores a title plus its own list. onCreateView finds the views and wires
 * the adapter, then initData reads the arguments to choose the title and the rows. A tap passes
 * the bean to the listener set through setOnSelectListener and then dismisses the dialog.
 */
package com.braberel.manager.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.braberel.manager.R
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.model.bean.NormalBottomSelectBean
import com.braberel.manager.widget.adapter.NormalBottomSelectAdapter
import com.belvabex.common.utils.linearLayoutManagerWithMaxHeight
import com.belvabex.common.utils.safe

class NormalBottomSelectDialog : DialogFragment() {

    /**
     * Codes 1 to 10 each select one built-in option list in initData, and any other value falls
     * through to the caller-supplied title and list.
     */
    companion object {
        const val identifyType = 1  // 身份
        const val maritalType = 2   // 婚姻状态
        const val occupationType = 3    // 职业
        const val importanceType = 4    // 小区话语权
        const val dwellType = 5     // 居住状态
        const val petType = 6   // 宠物
        const val healthType = 7    // 健康状态
        const val cardType = 8  // 证件类型
        const val politicsType = 9  // 政治面貌
        const val liveType = 10     // 是否常住
        /**
         * Takes one of the type constants. No title or list is stored, so both come from the
         * matching branch in initData.
         */
        fun getInstance(type: Int, dataType: Int): NormalBottomSelectDialog {
            val dialog = NormalBottomSelectDialog()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("dataType", dataType)
            dialog.arguments = bundle
            return dialog
        }

        /**
         * No "type" key is stored, so getInt("type") in initData returns 0. That matches no
         * constant and takes the else branch, which reads this title and list. An ArrayList is
         * taken because putSerializable needs a Serializable value.
         */
        fun getInstance(title: String, dataType: Int,dataList:ArrayList<NormalBottomSelectBean>): NormalBottomSelectDialog {
            val dialog = NormalBottomSelectDialog()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putInt("dataType", dataType)
            bundle.putSerializable("dataList", dataList)
            dialog.arguments = bundle
            return dialog
        }
    }

    private val mAdapter by lazy { NormalBottomSelectAdapter() }
    private var mTitleView: TextView? = null
    private var mTipView: TextView? = null
    private var mRvList: RecyclerView? = null
    /**
     * Set only by setOnSelectListener. If it is null, a tap still dismisses the dialog but reports
     * nothing.
     */
    private var mListener: ((data: NormalBottomSelectBean) -> Unit)? = null

    /**
     * The dialog window exists by onStart. Decor padding is cleared so the top-rounded background
     * reaches the edges, and width plus bottom gravity make the sheet span the screen at its lower
     * edge.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setBackgroundDrawableResource(R.drawable.shape_white_top_r10_bg)
            decorView.setPadding(0, 0, 0, 0)
            setWindowAnimations(R.style.popup_anim_filter)
            attributes = attributes.apply {
                width = LMmanagerApplication.displayWidth
            }
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val cView = inflater.inflate(R.layout.dialog_normal_bottom_select, container, false)
        mTitleView = cView.findViewById(R.id.tv_title)
        mTipView = cView.findViewById(R.id.tv_tip)
        mRvList = cView.findViewById(R.id.rv_list)
        // Passes 65% of displayHeight, truncated to an Int, as the height limit. For example, a
        // 2000-pixel display gives 1300.
        val screenHeight = LMmanagerApplication.displayHeight * 0.65
        mRvList?.layoutManager = linearLayoutManagerWithMaxHeight(requireContext(), screenHeight.toInt())
        mRvList?.adapter = mAdapter
        // The listener runs before dismiss, so the caller receives the item while the dialog is
        // still shown.
        mAdapter.setOnItemClickListener { item, _ ->
            mListener?.invoke(item)
            dismiss()
        }
        // Must run after the findViewById calls above, because initData writes the title and tip
        // through those fields.
        initData()
        return cView
    }

    private fun initData() {
        // A missing dataType key reads as -1. If arguments itself is null, safe() gets -1 as its
        // fallback.
        mAdapter.setDataType(safe(arguments?.getInt("dataType",-1), -1))
        // Each branch builds beans with ids from 1 in display order. The listener receives the
        // whole bean, so callers can read the id rather than the row position.
        val listData = when (arguments?.getInt("type")) {
            identifyType -> {
                mTitleView?.text = "身份"
                mutableListOf(
                        NormalBottomSelectBean(1, "业主"),
                        NormalBottomSelectBean(2, "家庭成员"),
                        NormalBottomSelectBean(3, "租客")
                )
            }
            maritalType -> {
                mTitleView?.text = "婚姻状态"
                mutableListOf(
                        NormalBottomSelectBean(1, "已婚"),
                        NormalBottomSelectBean(2, "未婚"),
                        NormalBottomSelectBean(3, "丧偶"),
                        NormalBottomSelectBean(4, "离异"),
                        NormalBottomSelectBean(5, "未知")
                )
            }
            occupationType -> {
                mTitleView?.text = "职业"
                mutableListOf(
                        NormalBottomSelectBean(1, "政府"),
                        NormalBottomSelectBean(2, "企业"),
                        NormalBottomSelectBean(3, "事业"),
                        NormalBottomSelectBean(4, "自由职业"),
                        NormalBottomSelectBean(5, "退休人员"),
                        NormalBottomSelectBean(6, "其他")
                )
            }
            importanceType -> {
                mTitleView?.text = "小区话语权 ( 小区内有影响力的人 ）"
                mutableListOf(
                        NormalBottomSelectBean(1, "是"),
                        NormalBottomSelectBean(2, "否")
                )
            }
            dwellType -> {
                mTitleView?.text = "居住状态"
                mutableListOf(
                        NormalBottomSelectBean(1, "独居（常住为一位老人）"),
                        NormalBottomSelectBean(2, "空巢（常住为两位老人）"),
                        NormalBottomSelectBean(3, "其他")
                )
            }
            petType -> {
                mTitleView?.text = "宠物"
                mutableListOf(
                        NormalBottomSelectBean(1, "无"),
                        NormalBottomSelectBean(2, "宠物猫"),
                        NormalBottomSelectBean(3, "宠物狗"),
                        NormalBottomSelectBean(4, "其他")
                )
            }
            healthType -> {
                mTitleView?.text = "健康状态"
                mutableListOf(
                        NormalBottomSelectBean(1, "无明显疾病"),
                        NormalBottomSelectBean(2, "行动不便（肢体/五官）"),
                        NormalBottomSelectBean(3, "心脑血管疾病"),
                        NormalBottomSelectBean(4, "老年痴呆等精神疾病"),
                        NormalBottomSelectBean(5, "其他基础病")
                )
            }
            cardType -> {
                mTitleView?.text = "证件类型"
                mutableListOf(
                        NormalBottomSelectBean(1, "居民身份证"),
                        NormalBottomSelectBean(2, "港澳台居民居住证"),
                        NormalBottomSelectBean(3, "护照"),
                        NormalBottomSelectBean(4, "港澳居民来往内地通行证"),
                        NormalBottomSelectBean(5, "台湾居民来往内地通行证"),
                        NormalBottomSelectBean(6, "外国人永久居留身份证")
                )
            }
            politicsType -> {
                mTitleView?.text = "政治面貌"
                mutableListOf(
                        NormalBottomSelectBean(1, "共产党员"),
                        NormalBottomSelectBean(2, "共青团员"),
                        NormalBottomSelectBean(3, "少先队员"),
                        NormalBottomSelectBean(4, "群众"),
                        NormalBottomSelectBean(5, "民主党派")
                )
            }
            liveType -> {
                mTitleView?.text = "是否常住本小区"
                // Only this branch sets and shows the tip view. For every other type, the tip
                // keeps whatever visibility the layout gives it.
                mTipView?.text = "注：一年内住满6个月属于常住"
                mTipView?.visibility = View.VISIBLE
                mutableListOf(NormalBottomSelectBean(1, "常住"),
                        NormalBottomSelectBean(2, "不常住"),
                        NormalBottomSelectBean(3, "不住"),
                        NormalBottomSelectBean(4, "出租")
                )
            }
            else -> {
                // With no title stored, the text is whatever safe() returns for null. With no
                // dataList, listData is null, and that null is passed to setNewData.
                mTitleView?.text = safe(arguments?.getString("title"))
                // The cast is unchecked, so the list stored by the second getInstance is read back
                // as it was put in.
                arguments?.getSerializable("dataList") as ArrayList<NormalBottomSelectBean>?
            }
        }
        mAdapter.setNewData(listData)
    }

    fun setOnSelectListener(listener: (item: NormalBottomSelectBean) -> Unit): NormalBottomSelectDialog {
        this.mListener = listener
        return this
    }
}
