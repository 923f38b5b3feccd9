/*
 * A form screen that adds or edits a car and returns the result to the caller without saving it.
 * start() launches the screen for a result with ADD_REQUEST, passing the old bean and car id only
 * when editing. setContent reads those extras, wires up the plate scanner, the province picker and
 * the submit button, and then fills the fields from the old bean. On submit the input is checked,
 * and a new CarInfoBean carrying the same carId is sent back with RESULT_OK. Scanned plates come
 * back in onActivityResult and are split into a prefix label and a body by Utils.setPlate.
 */
package com.braberel.manager.ui.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.model.bean.CarInfoBean
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.OCRUtils
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.uitls.Utils
import com.braberel.manager.widget.ShowProvincesDialog
import com.belvabex.common.view.CommonBottomButton

/**
 * 增加实有车辆
 *
 */
class AddNewCarActivity : BaseTitleLoadViewActivity() {
    companion object {
        const val OLDBEAN = "old_bean"
        const val NEWBEAN = "new_bean"
        const val CARID = "car_id"
        /**
         * The caller must match this request code in its own onActivityResult to read NEWBEAN from
         * the returned Intent.
         */
        const val ADD_REQUEST = 42

        @JvmStatic
        /**
         * 如果ownerCarBean是null就是添加新车，否则是编辑车辆
         */
        fun start(
            context: Context,
            ownerCarBean: CarInfoBean? = null
        ) {
            val intent = Intent()
            // When adding, no extras are put, so the screen finds no OLDBEAN and carId stays "".
            if (ownerCarBean != null) {
                intent.putExtra(OLDBEAN, ownerCarBean)
                intent.putExtra(CARID, ownerCarBean.carId)
            }
            intent.setClass(context, AddNewCarActivity::class.java)
            UIHelper.jumpForResult(context, intent, ADD_REQUEST)
        }
    }

    /**
     * The request code for the plate scanner, checked in onActivityResult; it differs from
     * ADD_REQUEST, which the caller receives.
     */
    private val OCR_ARGS = 121

    private var ownerCarBean: CarInfoBean? = null
    /**
     * Copied into the returned bean; it stays empty when adding a car.
     */
    private var carId = ""

    override fun getLayoutResId(): Int {
        return R.layout.et_owner_car
    }

    override fun setContent() {
        // carId is overwritten only when the extra is non-empty.
        if (!TextUtils.isEmpty(intent.getStringExtra(CARID))) {
            carId = intent.getStringExtra(CARID)
        }
        // Whether OLDBEAN is present is the only thing that selects edit or add mode and the
        // heading text.
        if (intent.getSerializableExtra(OLDBEAN) != null) {
            findViewById<TextView>(R.id.et_car_title).text = "修改车辆信息"
            ownerCarBean = intent.getSerializableExtra(OLDBEAN) as CarInfoBean
        } else {
            findViewById<TextView>(R.id.et_car_title).text = "新增车辆信息"
            ownerCarBean = null
        }

        // Two listeners are set on this line: the scan icon starts plate OCR, whose result arrives
        // in onActivityResult, and the submit button validates the input and returns it.
        findViewById<ImageView>(R.id.check_vehicle).setOnClickListener { OCRUtils.scanPlate(this, OCR_ARGS) }; findViewById<CommonBottomButton>(R.id.tv_commit).setButtonClickListener {
            // The province or prefix label is read from its own TextView, apart from the plate
            // body typed in input_car_num1.
            val provinceName =
                findViewById<TextView>(R.id.show_province_name1).text.toString()
            val carPlate = findViewById<EditText>(R.id.input_car_num1).text.toString()
            val plateType = findViewById<EditText>(R.id.input_car_cardType).text.toString().trim { it <= ' ' }
            val plateNum = findViewById<EditText>(R.id.input_car_cardNum).text.toString().trim { it <= ' ' }

            // The body length must be 6 or 7 (until excludes 8). An empty body gets the "enter
            // plate" toast, and any other length, e.g. 5 or 8, gets the "enter a correct plate"
            // toast. In both cases nothing is returned.
            if (!(6 until 8).contains(carPlate.length)) {
                if (carPlate.isEmpty()) {
                    CustomToast.makeToast(mContext, "请输入车牌号")
                    return@setButtonClickListener
                }
                if (carPlate.isEmpty() || carPlate.length > 0) {
                    CustomToast.makeToast(mContext, "请输入正确的车牌号")
                    return@setButtonClickListener
                }
            }
            // Both the park card type and the card number are required on every submit; the check
            // uses the trimmed values.
            if (TextUtils.isEmpty(plateType) || TextUtils.isEmpty(plateNum)) {
                CustomToast.makeToast(mContext, "有车牌号时，必须填写停车卡类型")
                return@setButtonClickListener
            }

            // The stored plate is the prefix plus the body, e.g. "浙" + "A12345" gives "浙A12345";
            // the prefill block below splits it back apart.
            val newBean = CarInfoBean().apply {
                parkCardNumber = plateNum
                plateNumber = provinceName + carPlate
                parkCardType = plateType
                carId = this@AddNewCarActivity.carId
            }

            // The bean goes back only through the result Intent, and finish() closes the form
            // right after.
            val data = Intent()
            data.putExtra(NEWBEAN, newBean)
            setResult(Activity.RESULT_OK, data)
            finish()
        }

        // The keyboard is hidden, then the province dialog opens; the chosen name replaces the
        // prefix label.
        findViewById<LinearLayout>(R.id.show_province_name_btn1).setOnClickListener {
            closeKeyboard()
            ShowProvincesDialog(this).setSelctListener { provinceName ->
                findViewById<TextView>(R.id.show_province_name1).text = provinceName
            }.show()
        }

        // This runs only in edit mode; it fills both card fields and splits the stored plate into
        // a prefix label and a body.
        ownerCarBean?.let {
            findViewById<EditText>(R.id.input_car_cardType).setText(it.parkCardType)
            findViewById<EditText>(R.id.input_car_cardNum).setText(it.parkCardNumber)
            val plateNumber = it.plateNumber
            if (!TextUtils.isEmpty(plateNumber)) {
                // A stored plate starting with "WJ" keeps "WJ" as the prefix label, and the body
                // is taken from index 2 onward.
                val palteStartPrefix = plateNumber!!.substring(0, 2)
                if (palteStartPrefix == "WJ") {
                    findViewById<TextView>(R.id.show_province_name1).text = "WJ"
                    findViewById<EditText>(R.id.input_car_num1).setText(
                        ownerCarBean!!.plateNumber!!.substring(
                            2,
                            plateNumber.length
                        )
                    )
                } else {
                    // Any other plate takes its first character as the prefix, e.g. "浙A12345"
                    // gives "浙" and "A12345".
                    findViewById<TextView>(R.id.show_province_name1).text = plateNumber.substring(0,1)
                    findViewById<EditText>(R.id.input_car_num1).setText(
                        ownerCarBean!!.plateNumber!!.substring(
                            1,
                            plateNumber.length
                        )
                    )
                }
            } else {
                // An empty stored plate falls back to the default prefix with a blank body.
                findViewById<TextView>(R.id.show_province_name1).text = "浙"
                findViewById<EditText>(R.id.input_car_num1).setText("")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked; the parsed plate decides instead, and a null or empty result
        // leaves both plate fields unchanged.
        if (requestCode == OCR_ARGS) {
            val carPlate = OCRUtils.parsePlateScanResult(data)
            if (carPlate != null && carPlate.isNotEmpty()) {
                Utils.setPlate(
                    findViewById<TextView>(R.id.show_province_name1),
                    findViewById<EditText>(R.id.input_car_num1),
                    carPlate
                )
            }
        }
    }

    override fun getTitleString(): String {
        // The screen title is the same in both modes; the et_car_title view in the layout shows
        // the add or edit wording.
        return "编辑车辆"
    }
}
