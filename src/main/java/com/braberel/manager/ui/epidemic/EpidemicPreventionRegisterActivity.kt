/*
 * Shows a form for recording a person's epidemic-prevention entry or exit, fills it from that
 * person's last record and submits it through the view model. Launch data arrives as intent
 * extras, and the community comes from the current login. The screen reacts to view-model results:
 * validation toasts, a progress dialog, a success dialog, error toasts, and the prefill record.
 * Subclasses that return false from isRegister reuse the same form in a non-register mode: the
 * entry/exit choice is copied from the record instead of reversed, the stored temperature is
 * shown, and back closes without asking.
 */
package com.braberel.manager.ui.epidemic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.core.extension.clicks
import com.braberel.manager.core.extension.observe
import com.braberel.manager.core.util.LoginInfoManager
import com.braberel.manager.ui.epidemic.bean.EpidemicPreventionRecord
import com.braberel.manager.ui.epidemic.viewmodel.EpidemicPreventionRegisterViewModel
import com.braberel.manager.ui.epidemic.widget.EpidemicPreventionSelectTemperatureDialog
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.UIHelper
import com.belvabex.common.utils.ProgressDialogUtils
import kotlinx.android.synthetic.main.epidemic_prevention_activity_register.*

open class EpidemicPreventionRegisterActivity : BaseTitleLoadViewActivity() {

  companion object {
    /**
     * Used only for the record list opened from the success dialog; onActivityResult treats any
     * result for this code as a reason to close this screen.
     */
    private const val REQUEST_CODE_RECORD_LIST = 1

    /**
     * [EpidemicPreventionRegisterActivity] 返回的结果码
     */
    const val RESULT_FINISH = 2

    /**
     * These keys are written by startForResult and read back by the lazy properties below, so both
     * sides must use the same constants.
     */
    private const val EXTRA_USER_NAME = "user_name"
    private const val EXTRA_USER_ID = "user_id"
    private const val EXTRA_USER_PHONE = "user_phone"
    private const val EXTRA_HOUSE_ADDRESS = "house_address"

    /**
     * Tag used when the temperature picker fragment is shown through supportFragmentManager.
     */
    private const val TEMPERATURE_DIALOG_TAG = "temperature_dialog"

    /**
     * 启动此Activity，并获取返回结果
     */
    @JvmStatic
    fun startForResult(context: Context, userName: String, userId: String, userPhone: String,
                       houseAddress: String, requestCode: Int) {
      // All four values are stored as extras even when empty; the readers turn a missing extra
      // into an empty string.
      val intent = Intent(context, EpidemicPreventionRegisterActivity::class.java).apply {
        putExtra(EXTRA_USER_NAME, userName)
        putExtra(EXTRA_USER_ID, userId)
        putExtra(EXTRA_USER_PHONE, userPhone)
        putExtra(EXTRA_HOUSE_ADDRESS, houseAddress)
      }
      UIHelper.jumpForResult(context, intent, requestCode)
    }
  }

  // The observers are attached inside the lazy initializer, so they exist from the first access to
  // viewModel; setContent makes that first access through getLastRecord, before any submit.
  private val viewModel: EpidemicPreventionRegisterViewModel by lazy {
    ViewModelProvider(this).get(EpidemicPreventionRegisterViewModel::class.java).apply {
      this@EpidemicPreventionRegisterActivity.observe(requiredValidationFailure, {
        CustomToast.makeToast(mContext, R.string.epidemic_prevention_form_required_items_validation_tip)
      })
      this@EpidemicPreventionRegisterActivity.observe(submitProgress, {
        // A null value counts as not true, so it hides the progress dialog just as false does.
        if (it == true) ProgressDialogUtils.showProgress(mContext)
        else ProgressDialogUtils.cancelProgress()
      })
      this@EpidemicPreventionRegisterActivity.observe(submitSuccess, {
        // RESULT_OK is set before the dialog is shown, so choosing finish returns OK to the
        // caller. Opening the record list leads to onActivityResult, which replaces it with
        // RESULT_FINISH. The dialog cannot be cancelled, so the user must pick one of the two
        // buttons.
        setResult(Activity.RESULT_OK)
        AlertDialog.Builder(mContext)
                .setMessage(R.string.commit_success)
                .setPositiveButton(R.string.epidemic_prevention_submit_success_dialog_positive_button, { _, _ ->
                  UIHelper.jumpForResult(mContext, EpidemicPreventionRecordListActivity::class.java,
                          REQUEST_CODE_RECORD_LIST)
                })
                .setNegativeButton(R.string.epidemic_prevention_submit_success_dialog_negative_button, { _, _ ->
                  finish()
                })
                .setCancelable(false)
                .show()
      })
      this@EpidemicPreventionRegisterActivity.observe(submitFailure, { errorMessage ->
        CustomToast.makeNetErrorToast(mContext, errorMessage)
      })
      this@EpidemicPreventionRegisterActivity.observe(lastRecord, {
        // A null last record leaves the form at its defaults.
        it?.let { fillForm(it) }
      })
    }
  }

  // Missing extras become empty strings, so labels and submit never receive null.
  private val userName by lazy { intent.getStringExtra(EXTRA_USER_NAME) ?: "" }
  private val userId by lazy { intent.getStringExtra(EXTRA_USER_ID) ?: "" }
  private val userPhone by lazy { intent.getStringExtra(EXTRA_USER_PHONE) ?: "" }
  private val houseAddress by lazy { intent.getStringExtra(EXTRA_HOUSE_ADDRESS) ?: "" }
  private val communityId by lazy {
    LoginInfoManager.getCurrentCommunityId()
  }
  private val communityName by lazy {
    LoginInfoManager.getCurrentCommunityName()
  }

  // Holds the raw value picked in the dialog, not the formatted label text; it stays empty until a
  // value is picked, and submit sends this field.
  private var temperature = ""

  override fun getLayoutResId(): Int = R.layout.epidemic_prevention_activity_register

  override fun getTitleString(): String {
    return getString(R.string.epidemic_prevention_register_title)
  }

  // Drives three behaviours: how the entry/exit choice is prefilled, whether the stored
  // temperature is displayed, and whether back asks for confirmation.
  protected open fun isRegister(): Boolean {
    return true
  }

  override fun barLeftOnClick() {
    // Sends the title-bar back button through onBackPressed, so the exit confirmation also applies
    // to it.
    onBackPressed()
  }

  override fun setContent() {
    // 设置 item 1的带有样式的标题文本内容
    formItem1View.text = SpannableStringBuilder().apply {
      // Each styled run stores the length before appending, then spans [start, length). For
      // example, the star at offset 0 gets span 0..1.
      var start = length
      val starColor = ContextCompat.getColor(mContext, R.color.epidemic_prevention_form_required_item_star)
      val starColorSpan = ForegroundColorSpan(starColor)
      append("*")
      setSpan(starColorSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

      append(getString(R.string.epidemic_prevention_form_item1_part1))

      start = length
      val inOutColor = ContextCompat.getColor(mContext, R.color.epidemic_prevention_form_item1_in_out_text)
      val inOutColorSpan = ForegroundColorSpan(inOutColor)
      append(getString(R.string.epidemic_prevention_form_item1_part2))
      setSpan(inOutColorSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

      append(getString(R.string.epidemic_prevention_form_item1_part3))

      start = length
      // A new span object is needed here: setting the same span object again on a Spannable moves
      // it instead of adding a second coloured range.
      val inOutColorSpanPart2 = ForegroundColorSpan(inOutColor)
      append(getString(R.string.epidemic_prevention_form_item1_part4))
      setSpan(inOutColorSpanPart2, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

      append(getString(R.string.epidemic_prevention_form_item1_part5))
    }.let { SpannedString(it) }

    // 设置 item 2的带有样式的标题文本内容
    formItem2View.text = SpannableStringBuilder().apply {
      val start = length
      val starColor = ContextCompat.getColor(mContext, R.color.epidemic_prevention_form_required_item_star)
      val starColorSpan = ForegroundColorSpan(starColor)
      append("*")
      setSpan(starColorSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

      append(getString(R.string.epidemic_prevention_form_item2))
    }.let { SpannedString(it) }

    // 设置 item 3的带有样式的标题文本内容
    formItem3View.text = SpannableStringBuilder().apply {
      val start = length
      val starColor = ContextCompat.getColor(mContext, R.color.epidemic_prevention_form_required_item_star)
      val starColorSpan = ForegroundColorSpan(starColor)
      append("*")
      setSpan(starColorSpan, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

      append(getString(R.string.epidemic_prevention_form_item3))
    }.let { SpannedString(it) }

    // 将 item 2、item 3 的是/否选项按钮宽度设置为与 [item1InRegOption] 相同
    item1InRegOption.post {
      // Posted so that item1InRegOption has been laid out; before layout its width would still be
      // 0.
      item2YesOption.run {
        layoutParams = layoutParams.apply { width = item1InRegOption.width }
      }
      item2NoOption.run {
        layoutParams = layoutParams.apply { width = item1InRegOption.width }
      }
      item3YesOption.run {
        layoutParams = layoutParams.apply { width = item1InRegOption.width }
      }
      item3NoOption.run {
        layoutParams = layoutParams.apply { width = item1InRegOption.width }
      }
    }

    // Tapping the temperature field opens the picker instead of allowing free text; both click
    // subscriptions are kept in compositeDisposable.
    compositeDisposable.add(formTemperatureInputView.clicks().subscribe {
      showSelectTemperatureDialog()
    })
    compositeDisposable.add(submitButton.clicks().subscribe {
      submit()
    })
    userNameView.text = userName
    userContactView.text = userPhone
    userProjectNameView.text = communityName
    userRoomNumberView.text = houseAddress

    // The reply arrives through the lastRecord observer, which calls fillForm.
    viewModel.getLastRecord(userPhone)
  }

  /**
   * 使用上次登记的登记数据填充表单
   */
  protected fun fillForm(recordData: EpidemicPreventionRecord) {
    // 根据上次记录的出入类型预选本次的出入选项
    if (recordData.accessType == "0") {
      // In register mode, a last record of "0" preselects the out option and "1" the in option, so
      // each new entry defaults to the opposite of the last one. Non-register mode copies the
      // record's direction. Any other value leaves the group unchanged.
      if (isRegister()) {
        formItem1Options.check(R.id.item1OutRegOption)
      } else {
        formItem1Options.check(R.id.item1InRegOption)
      }
    } else if (recordData.accessType == "1") {
      if (isRegister()) {
        formItem1Options.check(R.id.item1InRegOption)
      } else {
        formItem1Options.check(R.id.item1OutRegOption)
      }
    }

    // Only "1" and "0" select an option; any other value, including null, leaves the current
    // selection.
    if (recordData.isTravelFromEpidemicArea == "1") formItem2Options.check(R.id.item2YesOption)
    else if (recordData.isTravelFromEpidemicArea == "0") formItem2Options.check(R.id.item2NoOption)

    if (recordData.isContactWithEpidemicPerson == "1") formItem3Options.check(R.id.item3YesOption)
    else if (recordData.isContactWithEpidemicPerson == "0") formItem3Options.check(R.id.item3NoOption)

    // Null fields clear the input instead of leaving text from before.
    formIdNumberInputView.setText(recordData.idCard ?: "")
    formPlateNumberInputView.setText(recordData.cardLicenseNumber ?: "")
    formFromCityInputView.setText(recordData.backFromCity ?: "")
    formReturnDateInputView.setText(recordData.backDate ?: "")

    if (!isRegister()) {
      // 非登记模式下显示该条记录中登记的温度
      if (recordData.hasTemperature == "y") {
        // A "y" flag shows the formatted temperature, or the format applied to an empty string if
        // temperatureStr is null; any other flag shows the no-data text.
        formTemperatureInputView.text = getString(R.string.epidemic_prevention_temperature_format, recordData
                .temperatureStr ?: "")
      } else {
        formTemperatureInputView.setText(R.string.temporarily_no)
      }
    }
    formRemarkInputView.setText(recordData.remark ?: "")
  }

  private fun showSelectTemperatureDialog() {
    // The callback updates the submitted value and the displayed label together, so the two stay
    // in step.
    val dialog = EpidemicPreventionSelectTemperatureDialog().setCallback {
      temperature = it
      formTemperatureInputView.text = getString(R.string.epidemic_prevention_temperature_format, it)
    }
    dialog.show(supportFragmentManager, TEMPERATURE_DIALOG_TAG)
  }

  private fun submit() {
    // The radio group ids are passed unchanged, so a group with no selection sends -1; the
    // temperature comes from the stored field, not from the label.
    viewModel.submit(
            userName = userName,
            userId = userId,
            userPhone = userPhone,
            roomAddress = houseAddress,
            communityId = communityId,
            communityName = communityName,
            item1CheckedId = formItem1Options.checkedRadioButtonId,
            item2CheckedId = formItem2Options.checkedRadioButtonId,
            item3CheckedId = formItem3Options.checkedRadioButtonId,
            idNumber = formIdNumberInputView.text.toString(),
            plateNumber = formPlateNumberInputView.text.toString(),
            fromCity = formFromCityInputView.text.toString(),
            returnDate = formReturnDateInputView.text.toString(),
            temperature = temperature,
            remark = formRemarkInputView.text.toString()
    )
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // The record list's own result code is ignored; this screen always closes with RESULT_FINISH,
    // which replaces the RESULT_OK set earlier.
    if (requestCode == REQUEST_CODE_RECORD_LIST) {
      setResult(RESULT_FINISH)
      finish()
    }
  }

  override fun onBackPressed() {
    // In register mode the screen closes only after confirmation; confirming returns
    // RESULT_FINISH, while cancelling just dismisses the dialog.
    if (isRegister()) {
      AlertDialog.Builder(this)
              .setMessage(R.string.epidemic_prevention_register_exit_confirm_message)
              .setNegativeButton(R.string.cancel, null)
              .setPositiveButton(R.string.confirm, { _, _ ->
                setResult(RESULT_FINISH)
                finish()
              })
              .show()
    } else super.onBackPressed()
  }

  override fun barLeftBack(): Boolean = false
}
