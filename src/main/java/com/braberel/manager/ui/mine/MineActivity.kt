/*
 * Hosts the personal-profile screen and serves as the callback view for its two fragments. Through
 * them the user can choose an avatar, pick a sex on a wheel dialog, pick a birthday or change the
 * phone number with an SMS code. Each server call goes through mineLoader and is subscribed to
 * here. A status of "100" counts as success, and the subscription is kept in compositeDisposable.
 * The phone-change fragment is stacked on top of the profile fragment in one container, and exit()
 * unwinds that stack before the activity finishes, resetting the toolbar title to match.
 */
package com.braberel.manager.ui.mine

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.com.uama.imageuploader.LMImageUploader
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer

import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.braberel.manager.core.util.UserInfoManager
import com.braberel.manager.ui.mine.inter.ChangePhoneView
import com.braberel.manager.ui.mine.inter.MineMainView
import com.braberel.manager.ui.mine.service.MineLoader
import com.braberel.manager.ui.settings.ChangePswActivity
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.uitls.Utils
import com.braberel.manager.view.WheelView

import io.reactivex.functions.Consumer

import me.iwf.photopicker.utils.PhotoPickerIntent

class MineActivity : BaseActivity(), MineMainView, ChangePhoneView {

    /**
     * Assigned in onCreate before the profile fragment is added, so it is ready before any
     * fragment callback can reach it.
     */
    private lateinit var mineLoader: MineLoader

    /**
     * Matched in onActivityResult to tell the photo picker's result apart from any other.
     */
    private val REQUEST_PICK_PHOTO = 44
    /**
     * Initial date-picker values; overwritten by mineChangeBirthday and again by
     * onDateSetListener. mMonth is zero-based, as DatePickerDialog expects.
     */
    var mYear: Int = 1980
    var mMonth: Int = 0
    var mDay: Int = 0
    var mineFragment: MineFragment? = null
    /**
     * Stays null until the phone change is first opened; a new instance is made on every open.
     */
    private var changePhoneFragment: ChangePhoneFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_currency)
        mineLoader = MineLoader()
        mineLoader.creatMineLoader()

        mineFragment = MineFragment()
        mineFragment!!.setMineMainView(this)
        val transaction = supportFragmentManager.beginTransaction()
        // commitAllowingStateLoss lets the commit run even after state is saved, at the risk that
        // the change is lost on restore.
        transaction.add(R.id.container, mineFragment as Fragment).commitAllowingStateLoss()
        val title = findViewById<View>(R.id.tool_title) as TextView
        title.text = "个人资料"

        (findViewById<View>(R.id.tool_return_btn) as LinearLayout).setOnClickListener {
            // The toolbar back button uses the same exit() as the hardware back key, so an open
            // phone-change page closes before the activity does.
            exit()
        }
    }

    /**
     * 选择头像
     */
    override fun mineMainChangeHeadImage() {
        val photoPickerIntent = PhotoPickerIntent(this@MineActivity)
        // Limits the picker to one photo; the chosen path comes back through onActivityResult with
        // REQUEST_PICK_PHOTO.
        photoPickerIntent.setPhotoCount(1)
        photoPickerIntent.putExtra("show_delete", true)
        startActivityForResult(photoPickerIntent, REQUEST_PICK_PHOTO)
    }

    /**
     * 修改电话号码
     */
    override fun mineMainChangePhoneNum() {
        changePhoneFragment = ChangePhoneFragment()
        changePhoneFragment!!.setChangePhoneView(this)
        // Adds on top and hides, rather than replacing, so mineFragment keeps its state and exit()
        // can show it again.
        supportFragmentManager.beginTransaction()
                .add(R.id.container, changePhoneFragment as Fragment)
                .hide(mineFragment as Fragment)
                .commitAllowingStateLoss()
        val title = findViewById<View>(R.id.tool_title) as TextView
        title.text = "修改手机号码"
    }

    /**
     * 修改密码
     */
    override fun mineMainChangePassWord() {
        UIHelper.jump(mContext, ChangePswActivity::class.java)
    }

    /**
     * 选择性别
     */
    override fun mineSelectSex(sexInt: Int) {
        var sex = "男"
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.dailog_sex_choose, null)
        val wheelView = view.findViewById<View>(R.id.wheel_view) as WheelView
        val sexList = ArrayList<String>()
        sexList.add("男")
        sexList.add("女")
        wheelView.setItems(sexList)
        wheelView.setSeletion(sexInt)
        // Seeds sex from the initial selection so that confirming without scrolling submits the
        // shown value; sexInt must be 0 or 1 or the lookup throws.
        sex = sexList[sexInt]
        wheelView.setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
            override fun onSelected(selectedIndex: Int, item: String) {
                sex = item
            }
        })
        // On confirm the label maps to a server code: "男" becomes "1" and anything else "2". An
        // empty value falls back to the first item and "1". For example, sexInt 1 with no
        // scrolling gives "女" and uploads "2".
        AlertDialog.Builder(this)
                .setTitle("选择性别")
                .setView(view)
                .setPositiveButton("确定") { dialogInterface, i ->
                    val sex2: String
                    if (TextUtils.isEmpty(sex)) {
                        sex = sexList[0]
                        sex2 = "1"
                        upLoadSex(sex2)
                    } else {
                        if (sex == "男") {
                            sex2 = "1"
                        } else {
                            sex2 = "2"
                        }
                        upLoadSex(sex2)
                    }
                }.show()
    }

    /**
     * 选择生日
     */
    override fun mineChangeBirthday(year: Int, month: Int, day: Int) {
        mYear = year
        mMonth = month
        mDay = day
        // Only shows the dialog; the chosen date is handled and uploaded in onDateSetListener.
        val datePickerDialog = DatePickerDialog(this@MineActivity, onDateSetListener, mYear, mMonth, mDay)
        datePickerDialog.show()
    }

    /**
     * 选择性别后，返回给服务器
     */
    private fun upLoadSex(sex: String) {
        // The code "1" or "2", not the label, is what reaches the server, the fragment and
        // UserInfoManager on success.
        val changeSex = mineLoader.changeSex(sex)
        val disposable = changeSex!!.subscribe(object : Consumer<SimpleResp<Boolean>> {
            override fun accept(simpleResp: SimpleResp<Boolean>) {
                if (simpleResp.getStatus() == "100") {
                    CustomToast.makeToast(mContext, "设置成功")
                    mineFragment!!.setSex(sex)
                    UserInfoManager.updateUserGender(sex)
                } else {
                    CustomToast.makeToast(mContext, simpleResp.getMsg())
                }
            }
        }, object : ErrorConsumer() {
            override fun onError(baseResp: BaseResp?) {
                CustomToast.showError(mContext, baseResp?.getMsg())
            }
        })
        // Kept with the other requests in compositeDisposable rather than left unreferenced.
        compositeDisposable.add(disposable)
    }

    /**
     * 选择照片后，处理本地压缩和上传服务器
     */
    fun setImages(photos: String) {
        val imagePaths = ArrayList<String>()
        imagePaths.add(photos)
        // Wraps the single path in a list for the uploader under "user"; the outcome is delivered
        // to the listener built from this activity.
        LMImageUploader.compressAndUpload(this, imagePaths, "user", imagesUploadListener(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK picker result is used, and only its first path. Missing data or an
        // empty list is ignored.
        if (resultCode == Activity.RESULT_OK) {
            var photos: List<String>? = null
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS")
            }
            if (requestCode == REQUEST_PICK_PHOTO) {
                if (photos != null && !photos.isEmpty()) {
                    setImages(photos[0])
                }
            }
        }
    }

    /**
     * 验证码
     */
    override fun changePhoneGetCode(newPhoneNum: String) {
        val smsCode = mineLoader.getSmsCode(newPhoneNum)
        val disposable = smsCode!!.subscribe(object : Consumer<SimpleResp<Boolean>> {
            override fun accept(simpleResp: SimpleResp<Boolean>) {
                if (simpleResp.getStatus() == "100") {
                    CustomToast.makeToast(mContext, "发送成功")
                    if (changePhoneFragment != null) {
                        // The countdown starts only after the server confirms the code was sent.
                        changePhoneFragment!!.startCountDown()
                    }
                } else {
                    CustomToast.makeToast(mContext, simpleResp.getMsg())
                }
            }
        }, object : ErrorConsumer() {
            override fun onError(baseResp: BaseResp?) {
                CustomToast.showError(mContext, baseResp?.getMsg())
            }
        })
        compositeDisposable.add(disposable)
    }

    /**
     * 修改电话号码
     */
    override fun changePhoneNum(oldPhoneNum: String, newPhoneNum: String, code: String) {
        // The loader takes the new number first, then the old one, unlike this method's own
        // parameter order.
        val changePhoneNum = mineLoader.changePhoneNum(newPhoneNum, oldPhoneNum, code)
        val disposable = changePhoneNum!!.subscribe(object : Consumer<SimpleResp<Boolean>> {
            override fun accept(simpleResp: SimpleResp<Boolean>) {
                if (simpleResp.getStatus() == "100") {
                    CustomToast.makeToast(mContext, "修改成功")
                    UserInfoManager.updateUserPhone(newPhoneNum)
                    // exit() runs first so the phone-change fragment is removed and mineFragment
                    // shown again; the number is then written into the now-visible profile.
                    this@MineActivity.exit()
                    if (mineFragment != null) {
                        mineFragment!!.setPhoneNum(newPhoneNum)
                    }
                } else {
                    CustomToast.makeToast(mContext, simpleResp.getMsg())
                }
            }
        }, object : ErrorConsumer() {
            override fun onError(baseResp: BaseResp?) {
                CustomToast.showError(mContext, baseResp?.getMsg())
            }
        })
        compositeDisposable.add(disposable)
    }


    /**
     * Built as a property so the same listener serves every DatePickerDialog opened from
     * mineChangeBirthday.
     */
    private val onDateSetListener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
        mYear = year
        mMonth = monthOfYear
        mDay = dayOfMonth

        val birthday: String
        // Formats the date as year-MM-dd, padding month+1 and day to two digits. For example, 1990
        // with monthOfYear 2 and day 5 gives "1990-03-05"; monthOfYear 10 and day 21 give
        // "1990-11-21".
        if (mMonth + 1 < 10) {
            if (mDay < 10) {
                birthday = StringBuffer().append(mYear).append("-").append("0").append(mMonth + 1).append("-").append("0").append(mDay).append("").toString()
            } else {
                birthday = StringBuffer().append(mYear).append("-").append("0").append(mMonth + 1).append("-").append(mDay).append("").toString()
            }
        } else {
            if (mDay < 10) {
                birthday = StringBuffer().append(mYear).append("-").append(mMonth + 1).append("-").append("0").append(mDay).append("").toString()
            } else {
                birthday = StringBuffer().append(mYear).append("-").append(mMonth + 1).append("-").append(mDay).append("").toString()
            }
        }
        val finalBirthday = birthday
        val changeBirthday = mineLoader.changeBirthday(finalBirthday)
        val disposable = changeBirthday!!.subscribe(object : Consumer<SimpleResp<Boolean>> {
            // A successful reply does nothing here; a failure status or an error is shown to the user.
            override fun accept(simpleResp: SimpleResp<Boolean>) {
                if (simpleResp.getStatus() != "100") {
                    CustomToast.makeToast(mContext, simpleResp.getMsg())
                }
            }
        }, object : ErrorConsumer() {
            override fun onError(baseResp: BaseResp?) {
                CustomToast.showError(mContext, baseResp?.getMsg())
            }
        })
        compositeDisposable.add(disposable)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // For back, super is skipped, so default back handling does not run and exit() alone
        // decides whether to pop the phone page or finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 按返回键返回
     */
    fun exit() {
        closeKeyboard()
        // The phone-change fragment is checked first so it closes before the profile. If neither
        // fragment is shown, back does nothing.
        if (Utils.isFragmentShowed(changePhoneFragment)) {
            supportFragmentManager.beginTransaction()
                    .remove(changePhoneFragment as Fragment)
                    .show(mineFragment as Fragment)
                    .commitAllowingStateLoss()
            val title = findViewById<View>(R.id.tool_title) as TextView
            title.text = "个人资料"
        } else if (Utils.isFragmentShowed(mineFragment)) {
            finish()
        }
    }

    companion object {

        /**
         * Entry point used to open this screen from another context via UIHelper.
         */
        fun start(context: Context) {
            val intent = Intent(context, MineActivity::class.java)
            val startIntent = intent
            UIHelper.jump(context, startIntent)
        }
    }
}
