/*
 * Combines a camera-only picture picker with a tappable location line for recording a maintenance
 * site. Tapping the line, or calling startLocation, asks for location permission if needed and
 * then starts a GetLocationHelper. The helper's observers update the text, remember the last good
 * address in LMManagerSharePref, and fall back to it when a fix yields no address or fails. The
 * resolved address is also handed to the picture view, and pictures are read back as a list or a
 * JSON array.
 */
package com.braberel.manager.view

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.braberel.manager.R
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.util.RuntimePermissionHelper
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.GetLocationHelper
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission

class MaintSceneView : LinearLayout {

    private var mLocationView: TextView? = null
    private var mPicView: CommonAddPicView? = null

    /**
     * Created on first use, which happens only after permission is granted; the host context must
     * be a FragmentActivity or the cast throws, and both observers are bound to that activity's
     * lifecycle.
     */
    private val getLocationHelper: GetLocationHelper by lazy {
        GetLocationHelper().apply {
            locationResult.observe(context as FragmentActivity, Observer {
                mLocationInfo = it?.address.safe()
                // An empty address is treated like a miss: the stored nearest location is shown
                // instead and the empty value is not saved.
                if (!TextUtils.isEmpty(mLocationInfo)) {
                    LMManagerSharePref.putNearestLocation(mLocationInfo)
                } else {
                    mLocationInfo = LMManagerSharePref.getNearestLocation()
                }
                mLocationView?.text = if (mLocationInfo.isEmpty()) "获取定位失败" else mLocationInfo
                mPicView?.setLocationInfo(mLocationInfo)
            })
            // On failure only the text is updated; the picture view keeps whatever location it
            // had.
            locationFailure.observe(context as FragmentActivity, Observer {
                mLocationInfo = LMManagerSharePref.getNearestLocation()
                mLocationView?.text = if (mLocationInfo.isEmpty()) "获取定位失败" else mLocationInfo
            })
        }
    }

    private var mLocationInfo: String = ""

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        LayoutInflater.from(context).inflate(R.layout.layout_maint_scene, this, true)
        mPicView = findViewById(R.id.pic_view)
        mPicView?.setOnlySupportCamera(true)
        mPicView?.setCameraAddMark(true)
        mLocationView = findViewById(R.id.tv_location)
        mLocationView?.clickWithTrigger({
            startLocation()
        })
    }

    fun startLocation() {
        // Without permission the request is made and this call returns; the grant callback calls
        // startLocation again, which re-checks before locating.
        if (!RuntimePermissionHelper.hasLocationPermission(context)) {
            requestLocationPermission()
            return
        }
        getLocationHelper.startLocating()
    }

    private fun requestLocationPermission() {
        AndPermission.with(context)
                .runtime()
                .permission(Permission.Group.LOCATION)
                .onGranted {
                    startLocation()
                }
                .onDenied {
                    CustomToast.makeToast(context, context.getString(R.string.locate_current_community_need_location_permission_message))
                }
                .start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mPicView?.onActivityResult(requestCode, resultCode, data)
    }

    fun getCurrentPicList(): ArrayList<String> = mPicView?.imagePaths ?: arrayListOf()

    /**
     * With no picture view, Gson serialises an empty list, giving "[]".
     */
    fun getPicListJson() = mPicView?.imagePaths.let { Gson().toJson(it ?: arrayListOf<String>()) }
}
