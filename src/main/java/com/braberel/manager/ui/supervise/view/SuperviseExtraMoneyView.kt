package com.braberel.manager.ui.supervise.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet

/**
 * An extra money input of an internal supervise standard: like SuperviseExtraOtherView, but the
 * content is an amount.
 */
class SuperviseExtraMoneyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SuperviseExtraOtherView(context, attrs, defStyleAttr) {

    init {
        contentView.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }
}
