/*
 * Click handler that hands its feedback bean to the fragment: commitNow when isNow is true,
 * otherwise commitLatter, fixed when constructed.
 */
package com.braberel.manager.ui.panel

import android.view.View

import com.braberel.manager.model.bean.PanelFedBackBean

/**
 * 用于上报数据的点击事件。
 */
class CommitDataToggleClickB(private val isNow: Boolean, private val fragment: SpecialPanelFeedbackFragment, private val fedBackJsonBean: PanelFedBackBean.PanelFedBackJsonBean) : (View) -> Unit {
    override fun invoke(it: View) {
        if (isNow) {
            fragment.commitNow(fedBackJsonBean)
        } else {
            fragment.commitLatter(fedBackJsonBean)
        }
    }
}
