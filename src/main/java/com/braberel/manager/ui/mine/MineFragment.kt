/*
 * Shows the current user's profile: setContent binds each row's tap to an analytics event plus a
 * MineMainView callback, then fills every field from UserInfoManager. The setters write the views
 * and also cache the state that later taps pass on: the gender index, the birthday parts and
 * whether the phone row may be tapped. The host can call the setters again to refresh single
 * fields after an edit.
 */
package com.braberel.manager.ui.mine

import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.braberel.manager.R
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.util.UserInfoManager
import com.braberel.manager.ui.mine.inter.MineMainView
import com.braberel.manager.uitls.BuriedPointUtils
import com.braberel.manager.uitls.DateUtils
import kotlinx.android.synthetic.main.fragment_mine.*
import java.util.Calendar

class MineFragment : BaseFragment() {

    /**
     * Replaced in setContent by the hosting activity cast to MineActivity, so a view set earlier
     * through setMineMainView is overwritten, and any other host activity throws
     * ClassCastException.
     */
    private lateinit var mineMainView: MineMainView
    var isCanClickPhone: Boolean = false
    /**
     * The picker index: 0 for gender "1" and 1 for gender "2". Any other value leaves the previous
     * index, which starts at 0.
     */
    private var sexItem: Int = 0
    /**
     * These are the defaults handed to the birthday picker while no birthday is set. The month is
     * zero-based, like Calendar.MONTH.
     */
    var year = 1980
    var month: Int = 0
    var day = 1

    fun setMineMainView(mineMainView: MineMainView) {
        this.mineMainView = mineMainView
    }

    override fun setContent() {
        mineMainView = activity as MineActivity
        mine_change_psd_layout.setOnClickListener {
            BuriedPointUtils.onEvent(mContext, "mine_personal_info_password_click")
            mineMainView.mineMainChangePassWord()
        }
        mine_change_head_layout.setOnClickListener {
            BuriedPointUtils.onEvent(mContext, "mine_personal_info_portrait_click")
            mineMainView.mineMainChangeHeadImage()
        }
        mine_change_phone_layout.setOnClickListener {
            BuriedPointUtils.onEvent(mContext, "mine_personal_info_phone_number_click")
            // The event is logged even when the tap is ignored.
            if (isCanClickPhone)
                mineMainView.mineMainChangePhoneNum()
        }
        mine_change_birthday_layout.setOnClickListener {
            BuriedPointUtils.onEvent(mContext, "mine_personal_info_birthday_click")
            mineMainView.mineChangeBirthday(year, month, day)
        }
        mine_change_sex_layout.setOnClickListener {
            BuriedPointUtils.onEvent(mContext, "mine_personal_info_gender_click")
            mineMainView.mineSelectSex(sexItem)
        }
        // Runs after the listeners are bound, so the flags and values they read are filled before
        // any tap.
        fillData()
    }

    fun setSex(sex: String) {
        if (sex == "1") {
            sexItem = 0
            sexTv.text = "男"
        } else if (sex == "2") {
            sexItem = 1
            sexTv.text = "女"
        } else {
            sexTv.text = "未设置"
        }
    }

    fun setHeadImage(photoPath: String) {
        Glide.with(mContext)
                .load(photoPath)
                .centerCrop()
                .placeholder(R.drawable.default_head_img)
                .dontAnimate()
                .error(R.drawable.default_head_img)
                .into(mine_head_image)
    }

    fun setBirthdayTv(userBirthday: String) {
        if (!TextUtils.isEmpty(userBirthday)) {
            birthdayTv.text = userBirthday
            // The picker fields are updated only for a non-empty birthday. An empty one keeps the
            // values from before.
            val calendar = DateUtils.getCalendarFromString(userBirthday)
            year = calendar.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, so a March birthday stores 2. This matches the 0
            // default above.
            month = calendar.get(Calendar.MONTH)
            day = calendar.get(Calendar.DAY_OF_MONTH)
        } else {
            birthdayTv.text = "未设置"
        }
    }

    fun setName(name: String) {
        mine_nameTv.text = name
    }

    fun setPhoneNum(phone: String) {
        mine_change_phone_layout.visibility = View.VISIBLE
        mine_phone_right.visibility = View.VISIBLE
        var phoneStar = LMManagerSharePref.isShowPhone()

        // There are three cases. With the flag on, the full number shows with the arrow and taps
        // are enabled, even for an empty number. With the flag off and a number present, the
        // number shows with no arrow and taps are disabled. With the flag off and no number, the
        // whole row is hidden and isCanClickPhone keeps its old value.
        if (phoneStar) {
            //全显
            mine_phoneTv.text = phone
            isCanClickPhone = true
        } else {
            if (!TextUtils.isEmpty(phone)) {
                mine_phoneTv.text = phone
                mine_phone_right.visibility = View.GONE
                isCanClickPhone = false
            } else {
                mine_change_phone_layout.visibility = View.GONE
            }
        }
    }

    fun setActor(userActor: String) {
        userActorTv.text = userActor
    }

    private fun fillData() {
        setBirthdayTv(UserInfoManager.getUserBirthday())
        setHeadImage(UserInfoManager.getUserAvatarUrl())
        setSex(UserInfoManager.getUserGender())
        setName(UserInfoManager.getUserName())
        setPhoneNum(UserInfoManager.getUserPhone())
        val userActor = UserInfoManager.getUserActor()
        // An empty role falls back to the not-set label.
        if (!TextUtils.isEmpty(userActor)) {
            setActor(userActor)
        } else {
            setActor("未设置")
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_mine


    }
}
