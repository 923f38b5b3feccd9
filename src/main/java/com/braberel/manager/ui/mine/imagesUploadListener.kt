package com.braberel.manager.ui.mine

import cn.com.uama.imageuploader.UploadListener
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer

import com.braberel.manager.core.util.UserInfoManager
import com.braberel.manager.ui.home.mine.event.UserAvatarChangeEvent
import com.braberel.manager.ui.mine.service.MineLoader
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.RxBus

import org.json.JSONArray

/**
 * The head image MineActivity picked is uploaded: its URL (the first of the result) becomes the
 * user's head image on the server, then in the stored profile and the profile fragment.
 */
class imagesUploadListener(private val activity: MineActivity) : UploadListener {

    override fun onSuccess(imageUrls: String) {
        val url = JSONArray(imageUrls).getString(0)
        val mineLoader = MineLoader()
        mineLoader.creatMineLoader()
        mineLoader.changeHeadImg(url)!!.subscribe({ simpleResp ->
            UserInfoManager.updateUserAvatarUrl(simpleResp.data)
            CustomToast.makeToast(activity, "设置成功")
            RxBus.getInstance().send(UserAvatarChangeEvent())
            if (!activity.isFinishing) activity.mineFragment?.setHeadImage(simpleResp.data)
        }, object : ErrorConsumer() {
            override fun onError(baseResp: BaseResp?) {
                CustomToast.showError(activity, baseResp?.getMsg())
            }
        })
    }

    override fun onError(errorCode: String, errorMessage: String) {
        CustomToast.makeNetErrorToast(activity, errorMessage, "提交失败")
    }
}
