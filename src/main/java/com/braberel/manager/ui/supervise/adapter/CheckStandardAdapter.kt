/*
 * Binds StandardBean rows for the check standard list and passes row actions out through callbacks
 * set by the owner. How a row looks depends on the supervise type given to setSuperviseType:
 * INTERNAL hides the arrow and the import-history button. The arrow opens a small popup with an
 * uninvolved action, plus a check action for items whose customCheck is 0. Both actions report to
 * mListener with the row position and an action code. The type is read on each bind, so rows bound
 * before setSuperviseType keep their old look until they are rebound.
 */
package com.braberel.manager.ui.supervise.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.supervise.bean.StandardBean
import com.braberel.manager.uitls.DisplayUtil
import com.belvabex.common.constant.SuperviseType
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.formatDecimal
import com.belvabex.common.utils.safe

class CheckStandardAdapter : BaseQuickAdapter<StandardBean>(R.layout.item_check_standard, null) {
    /**
     * Arguments are the bean, its layout position at click time, and the action code: 0 for
     * uninvolved, 1 for check.
     */
    var mListener: ((StandardBean, Int, Int) -> Unit)? = null
    private var mLookImportHistoryListener: ((StandardBean) -> Unit)? = null
    private var mAddRecordListener: ((StandardBean) -> Unit)? = null
    private var mType = SuperviseType.QUALITY.value

    override fun convert(holder: BaseViewHolder?, bean: StandardBean) {
        holder?.apply {
            val isInternal = SuperviseType.INTERNAL.value == mType
            getView<ImageView>(R.id.iv_arrow).apply {
                visibility = if (isInternal) View.GONE else View.VISIBLE
            }
            // An empty score is shown through safe("0.0"); any other score must parse as a float
            // or toFloat throws NumberFormatException, and is then formatted with formatDecimal(2,
            // false).
            getView<TextView>(R.id.tv_standard_score).text = if (TextUtils.isEmpty(bean.score)) bean.score.safe("0.0") else bean.score.safe("0").toFloat().formatDecimal(2, false)
            getView<TextView>(R.id.tv_standard_content).text = bean.content.safe()
            getView<TextView>(R.id.tv_key_mark).visibility = if (bean.keyPoint.safe() == 1) View.VISIBLE else View.GONE
            getView<ImageView>(R.id.iv_checked).visibility = if (bean.customCheck.safe() == 1) View.VISIBLE else View.GONE
            getView<Button>(R.id.btn_import_history_list).apply {
                // Shown only when the type is not INTERNAL and the bean has history.
                visibility = if (isInternal || !bean.hasHistory) View.GONE else View.VISIBLE
                clickWithTrigger { mLookImportHistoryListener?.invoke(bean) }
            }
            getView<View>(R.id.btn_add_record).clickWithTrigger { mAddRecordListener?.invoke(bean) }
            getView<ImageView>(R.id.iv_arrow).clickWithTrigger {
                // The check option is offered only when customCheck is 0, so items already marked
                // checked get only the uninvolved option.
                showPopup(
                        it,
                        bean.customCheck.safe() == 0,
                        {
                            // layoutPosition is read when the popup action is clicked, so it
                            // reflects the row's current place rather than its place at bind time.
                            mListener?.invoke(bean, layoutPosition, 0)
                        }, {
                    mListener?.invoke(bean, layoutPosition, 1)
                }
                )
            }
        }
    }

    fun setOnSwitchStandardListener(listener: ((StandardBean, Int, Int) -> Unit)?) {
        mListener = listener
    }

    fun setOnAddRecordListener(listener: ((StandardBean) -> Unit)?) {
        mAddRecordListener = listener
    }

    fun setOnLookImportHistoryListener(listener: ((StandardBean) -> Unit)?) {
        mLookImportHistoryListener = listener
    }

    fun setSuperviseType(type: Int) {
        this.mType = type
    }


    /**
     * A new popup is built on every arrow click. Its height is 121dp when the check option and its
     * divider are visible and 70dp when only the uninvolved option remains.
     */
    private fun showPopup(anchorView: View, showCheck: Boolean, onUninvolvedListener: (() -> Unit)?, onCheckedListener: (() -> Unit)?) {
        val popupWindow = PopupWindow(mContext)
        val v = LayoutInflater.from(mContext).inflate(R.layout.popup_setting_standard_view, null)
        v.findViewById<View>(R.id.setting_to_uninvolved).clickWithTrigger {
            onUninvolvedListener?.invoke()
            popupWindow.dismiss()
        }
        v.findViewById<View>(R.id.setting_to_check).apply {
            clickWithTrigger {
                onCheckedListener?.invoke()
                popupWindow.dismiss()
            }
            visibility = if (showCheck) View.VISIBLE else View.GONE
        }
        v.findViewById<View>(R.id.view_line).visibility = if (showCheck) View.VISIBLE else View.GONE
        popupWindow.contentView = v
        popupWindow.width = DisplayUtil.dip2px(mContext, 135f)
        popupWindow.height = DisplayUtil.dip2px(mContext, if (showCheck) 121f else 70f)
        // The transparent background and outside touchability let a tap outside the popup dismiss
        // it.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true

        // The popup opens below the arrow, aligned to its end edge and shifted 10dp horizontally.
        popupWindow.showAsDropDown(anchorView, DisplayUtil.dip2px(mContext, 10f), 0, Gravity.END)
    }
}
