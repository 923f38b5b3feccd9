/*
 * Lets the user pick a body temperature with two pickers, an integer part from 35 to 42 and a
 * tenth digit from 0 to 9, and reports it as a string such as "36.5". The pickers' listeners write
 * the chosen positions into fields, and the confirm button reads those fields back when tapped.
 * The callback must be set through setCallback before confirm is tapped, or the value is dropped.
 */
package com.braberel.manager.ui.epidemic.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.braberel.manager.R
import com.braberel.manager.core.extension.clicks
import kotlinx.android.synthetic.main.epidemic_prevention_dialog_fragment_select_temperature.view.*

class EpidemicPreventionSelectTemperatureDialog : DialogFragment() {

    private var callback: ((String) -> Unit)? = null
    // The range 35..42 gives eight entries at positions 0 to 7, and the selection fields index
    // into these lists rather than holding degree values.
    private val intDegreeData = (35..42).toList()
    private val decimalDegreeData = (0..9).toList()
    // Position 1 maps to 36 and decimal position 5 maps to 5, so the dialog opens on 36.5.
    private var selectedIntDegreePosition = 1
    private var selectedDecimalPosition = 5

    // Returns the dialog itself so the call can be chained after construction, before the dialog
    // is shown.
    fun setCallback(callback: (String) -> Unit) = apply {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.EpidemicPreventionTemperatureDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.epidemic_prevention_dialog_fragment_select_temperature, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化温度
        requireView().intDegreePicker.data = intDegreeData
        requireView().intDegreePicker.setSelectedItemPosition(selectedIntDegreePosition, false)
        requireView().intDegreePicker.setOnItemSelectedListener { _, _, position ->
            selectedIntDegreePosition = position
        }

        // 初始化温度小数
        requireView().decimalDegreePicker.data = decimalDegreeData
        requireView().decimalDegreePicker.setSelectedItemPosition(selectedDecimalPosition, false)
        requireView().decimalDegreePicker.setOnItemSelectedListener { _, _, position ->
            selectedDecimalPosition = position
        }

        // 取消按钮
        requireView().cancelButton.clicks().subscribe {
            dismiss()
        }.isDisposed

        // 确定按钮
        requireView().confirmButton.clicks().subscribe {
            // getOrElse guards against an out-of-range position: a bad integer position gives -1,
            // which suppresses the callback, and a bad decimal position falls back to 0. For
            // example, positions 2 and 7 produce "37.7".
            val intDegree = intDegreeData.getOrElse(selectedIntDegreePosition) { -1 }
            val decimalDegree = decimalDegreeData.getOrElse(selectedDecimalPosition) { 0 }
            if (intDegree != -1) {
                callback?.invoke("$intDegree.$decimalDegree")
            }
            // The dialog closes whether or not the callback fired.
            dismiss()
        }.isDisposed
    }

}
