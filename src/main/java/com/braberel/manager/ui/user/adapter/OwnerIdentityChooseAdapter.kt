/*
 * Shows owner identity options as checkable rows, ticking the row equal to selectedIdentity; each
 * row's root view must be a CheckedTextView or the cast in convert fails.
 */
package com.braberel.manager.ui.user.adapter

import android.widget.CheckedTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.uitls.Constant

class OwnerIdentityChooseAdapter(selectedIdentity: Constant.OwnerIdentity, options: List<Constant.OwnerIdentity>)
    : BaseQuickAdapter<Constant.OwnerIdentity>(R.layout.owner_layout_identity_choose_recycler_item, options) {

    /**
     * Mutable so the choice can change, but convert only reads it when a row is bound, so rows
     * already on screen keep their old tick until they are rebound.
     */
    var selectedIdentity = selectedIdentity
    override fun convert(holder: BaseViewHolder, identity: Constant.OwnerIdentity) {
        (holder.itemView as CheckedTextView).let {
            it.text = identity.title
            it.isChecked = identity == selectedIdentity
        }
    }
}
