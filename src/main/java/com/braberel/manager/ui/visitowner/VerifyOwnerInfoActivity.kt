/*
 * Shows the people registered under one room as a two-column card grid, with a coloured summary
 * line of the total, elderly and child counts, and lets the user add, edit, delete and finally
 * submit them. The intent extras read in initData set the room, the caller and whether editing is
 * allowed, and the model then loads the list. The model's LiveData drives the title, the grid, the
 * empty view and the summary through the observers. Add, edit and restore screens are opened for a
 * result, and onActivityResult reloads the list when one returns OK. The submit confirmation
 * branches on the caller value: it submits through the model itself, or through another activity
 * that is currently running.
 */
package com.braberel.manager.ui.visitowner

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.util.tester.ApiEnvManager
import com.braberel.manager.databinding.ActivityVerifyOwnerInfoBinding
import com.braberel.manager.listener.InspectionOptimizeListener
import com.braberel.manager.ui.core.SSWebView
import com.braberel.manager.ui.inspection.InspectionFeedbackActivity
import com.braberel.manager.ui.visitowner.adapter.VerifyOwnerInfoAdapter
import com.braberel.manager.ui.visitowner.model.VerifyOwnerInfoModel
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.GridSpaceItemDecoration
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.widget.CustomNormalDialog
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.safe
import com.belvabex.common.view.CommonTitleBar

/**
 * The base class is expected to call setUpBinding, initView, initViewModelCallBack, initListener
 * and initData. initData must run before any listener fires, because the listeners read roomId and
 * mFrom, which it sets.
 */
class VerifyOwnerInfoActivity : BaseBindingActivity<ActivityVerifyOwnerInfoBinding>() {

    /**
     * Created lazily so that the grid, the listeners and the delete handlers all share one adapter
     * instance.
     */
    internal val mAdapter by lazy { VerifyOwnerInfoAdapter() }
    internal val mModel by lazy { VerifyOwnerInfoModel() }
    /**
     * The empty view starts hidden and is also handed to the adapter. Each observer and delete
     * handler then sets its visibility from whether the adapter's data is empty.
     */
    internal val mEmptyView by lazy {
        EmptyViewHelper.createDefaultEmptyView(mContext, binding.rvList).apply {
            gone()
        }
    }
    /**
     * Request codes for the add/edit screen and the restore web page. onActivityResult reloads the
     * list for either code when the result is OK.
     */
    private val requestOfOperation = 1000
    private val requestOfRestore = 2000
    /**
     * Both fields stay null until initData reads them from the launching intent.
     */
    private var roomId: String? = null
    private var mFrom: String? = null

    companion object {
        const val fromOfClient = "fromOfClient"
        const val fromOfPatrol = "fromOfPatrol"
        const val fromOfVisit = "fromOfVisit"

        /**
         * Opens the screen without waiting for a result. Note that its parameter order (roomId,
         * then from) differs from startForResult.
         */
        fun start(
            context: Context,
            ownerInfoCanEdit: Boolean,
            roomId: String,
            from: String
        ) {
            val intent = Intent(context, VerifyOwnerInfoActivity::class.java)
            intent.putExtra("ownerInfoCanEdit", ownerInfoCanEdit)
            intent.putExtra("roomId", roomId)
            intent.putExtra("from", from)
            UIHelper.jump(context, intent)
        }

        /**
         * Same extras as start, but the caller receives a result through requestCode. The screen
         * sets RESULT_OK only on the paths shown in onBackPressed and submitData.
         */
        fun startForResult(
            context: Context,
            ownerInfoCanEdit: Boolean,
            from: String,
            roomId: String,
            requestCode: Int
        ) {
            val intent = Intent(context, VerifyOwnerInfoActivity::class.java)
            intent.putExtra("ownerInfoCanEdit", ownerInfoCanEdit)
            intent.putExtra("from", from)
            intent.putExtra("roomId", roomId)
            UIHelper.jumpForResult(context, intent, requestCode)
        }
    }

    /**
     * Giving the layout the model and this lifecycle owner lets data-bound views follow the
     * model's LiveData.
     */
    override fun setUpBinding(binding: ActivityVerifyOwnerInfoBinding) {
        binding?.model = mModel
        binding?.lifecycleOwner = this
    }

    override fun getLayoutId() = R.layout.activity_verify_owner_info

    /**
     * A 2-column grid whose 10 dp spacing is converted to pixels before it reaches the decoration.
     */
    override fun initView() {
        binding.rvList.layoutManager = GridLayoutManager(mContext, 2)
        binding.rvList.addItemDecoration(
            GridSpaceItemDecoration(DisplayUtil.dip2px(mContext, 10f), 2, true)
        )
        binding.rvList.adapter = mAdapter
        mAdapter.emptyView = mEmptyView
    }

    override fun initViewModelCallBack() {
        // In edit mode the title and the right button change, and the introduction block is shown.
        // Nothing here hides that block again if the value later turns false.
        mModel.ownerInfoCanEdit.observe(this, Observer {
            findViewById<CommonTitleBar>(R.id.title_bar).setTitle(
                if (it.safe()) "核实用户资料" else "查看用户资料"
            )
            findViewById<CommonTitleBar>(R.id.title_bar).setRightBtnVisibility(
                if (it.safe()) View.VISIBLE else View.GONE
            )
            if (it.safe()) {
                binding.llIntroduce.visibility = View.VISIBLE
            }
        })
        // Each new list replaces the adapter data, sets the empty view and rebuilds the summary
        // counts.
        mModel.verifyInfoList.observe(this, Observer {
            mAdapter.setNewData(it)
            mEmptyView.visibility = if (!it.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.tvTopInfo.text = getVerifyInfoString()
        })
        // Ends the pull-to-refresh and the loading state on every status update. Only when the
        // status is not true is the empty view recomputed from whatever data the adapter already
        // holds.
        mModel.status.observe(this, Observer {
            binding.refreshLayout.refreshComplete()
            misLoading()
            if (!it.safe()) {
                mEmptyView.visibility = if (!mAdapter.data.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
        // The update guide dialog appears only when editing is allowed and the model asks for it.
        mModel.dialogShow.observe(this, Observer {
            if (mModel.ownerInfoCanEdit.value.safe() && it.safe()) {
                showUpdateGuideDialog()
            }
        })
    }

    override fun initListener() {
        findViewById<CommonTitleBar>(R.id.title_bar).setBackClickListener {
            onBackPressed()
        }
        findViewById<CommonTitleBar>(R.id.title_bar).setRightMoreIconClickListener {
            UIHelper.jump(mContext, VerifyFaqActivity::class.java)
        }
        // Opens the restore page for this room with requestOfRestore, so an OK result triggers a
        // reload.
        findViewById<CommonTitleBar>(R.id.title_bar).setRightIconClickListener {
            val intent = Intent(mContext, SSWebView::class.java)
            intent.putExtra(
                "h5Url",
                ApiEnvManager.restoreDataListUrl(roomId.safe())
            )
            UIHelper.jumpForResult(mContext, intent, requestOfRestore)
        }
        binding.refreshLayout.initSwipeRefresh {
            mModel.getOwnerInfoList(mContext, roomId.safe())
        }
        // Left bottom button: opens the editor in "add" mode, passing the caller and room, and
        // expects a result.
        binding.clBottomContent.setLeftButtonClickListener {
            val intent = Intent(mContext, VerifyOwnerInfoEditActivity::class.java)
            intent.putExtra("operation", "add")
            intent.putExtra("from", mFrom)
            intent.putExtra("roomId", roomId)
            UIHelper.jumpForResult(mContext, intent, requestOfOperation)
        }
        binding.clBottomContent.setRightButtonClickListener {
            // Right bottom button: the confirmation shows the submit variant of the summary. Its
            // positive action depends on mFrom, and a null or unknown value does nothing.
            CustomNormalDialog(mContext).setMessage(getVerifyInfoString(true)).setNegativeButton(textColor = R.color.color_black1).setPositiveButton({
                mFrom?.let {
                    when (it) {
                        // Client flow: shows progress, then submits with optType 2. submitData
                        // cancels the progress when the model answers.
                        fromOfClient -> {
                            ProgressDialogUtils.showProgress(mContext)
                            submitData(2)
                        }
                        // Patrol flow: finds the running InspectionFeedbackActivity through the
                        // application. If it is not found, no progress is shown and nothing is
                        // submitted. Otherwise that activity's summitData is handed a listener.
                        fromOfPatrol -> {
                            (LMmanagerApplication.context as LMmanagerApplication?)?.getActivityByClazz(
                                InspectionFeedbackActivity::class.java
                            )?.let { context ->
                                ProgressDialogUtils.showProgress(mContext)
                                (context as InspectionFeedbackActivity).summitData(mContext,
                                    object : InspectionOptimizeListener {
                                        // After the feedback activity reports success, the check
                                        // is submitted here with optType 3.
                                        override fun submitSuccess() {
                                            submitData(3)
                                        }

                                        // On this callback, progress is shown again and the
                                        // feedback activity's commitNow runs.
                                        override fun reportSuccess() {
                                            ProgressDialogUtils.showProgress(mContext)
                                            context.commitNow()
                                        }
                                    })
                            }
                        }
                        // Visit flow: delegates to a running AddNewVisitOwnerRecordActivity. It
                        // cancels progress when that activity answers and closes this screen only
                        // on true.
                        fromOfVisit -> {
                            (LMmanagerApplication.context as LMmanagerApplication?)?.getActivityByClazz(
                                AddNewVisitOwnerRecordActivity::class.java
                            )?.let { context ->
                                ProgressDialogUtils.showProgress(mContext)
                                (context as AddNewVisitOwnerRecordActivity).submitData {
                                    ProgressDialogUtils.cancelProgress()
                                    if (it) {
                                        finish()
                                    }
                                }
                            }
                        }
                    }
                }
            }, textColor = R.color.main_tint_blue)
        }
        // With editing allowed, a tap opens the editor in "edit" mode for a result. Otherwise it
        // opens the read-only detail screen, which returns no result, so no reload follows.
        mAdapter.setOnItemClickListener { data, _ ->
            if (mModel.ownerInfoCanEdit.value.safe()) {
                val intent = Intent(mContext, VerifyOwnerInfoEditActivity::class.java)
                intent.putExtra("operation", "edit")
                intent.putExtra("pk", data.pk)
                intent.putExtra("roomId", roomId)
                intent.putExtra("from", mFrom)
                UIHelper.jumpForResult(mContext, intent, requestOfOperation)
            } else {
                val intent = Intent(mContext, VerifyOwnerInfoDetailActivity::class.java)
                intent.putExtra("pk", data.pk)
                UIHelper.jump(mContext, intent)
            }
        }
        // A delete needs one confirmation. When the person has parking or vehicle entries, a
        // second confirmation follows before the model is called.
        mAdapter.setOnDeleteClickListener { data, position ->
            val isHasParkingCar = !data.carInfoList.isNullOrEmpty()
            CustomNormalDialog(mContext).setMessage("请谨慎操作，删除操作将被记录，公司将对客户核实，请确认是否删除！").setNegativeButton(
                null,
                "取消删除",
                17f,
                R.color.color_black1,
                Typeface.DEFAULT
            ).setPositiveButton("确认删除") {
                // The operation type sent with the delete: patrol gives 3, client gives 2, and any
                // other caller, including a null one, gives 1.
                val optType = when (mFrom) {
                    fromOfPatrol -> 3
                    fromOfClient -> 2
                    else -> 1
                }
                // The car check was computed from the tapped item before the dialog opened.
                if (isHasParkingCar) {
                    //用户有车位车辆信息时需再次确认，删除成功后跳转车位车辆页面
                    CustomNormalDialog(mContext).setMessage("当前用户有车位车辆信息，确认操作后，将取消关联，且会跳转车位车辆应用需确认是否需要关闭").setNegativeButton(
                        null,
                        "取消操作",
                        17f,
                        R.color.color_black1,
                        Typeface.DEFAULT
                    ).setPositiveButton("确认操作") {
                        mModel.deleteOwnerInfo(
                            mContext,
                            data.pk.safe(),
                            optType
                        ) {
                            if (it) {
                                CustomToast.makeToast(mContext, "删除成功")
                                mAdapter.data.remove(data)
                                mAdapter.notifyItemRemoved(position)
                                binding.tvTopInfo.text = getVerifyInfoString()
                                mEmptyView.visibility = if (!mAdapter.data.isNullOrEmpty()) View.GONE else View.VISIBLE
                                // The page receives a JSON array of the person's mobileNums
                                // photo_num values. An empty or null list gives "[]", so the URL
                                // always carries an array.
                                val carList = data.mobileNums
                                val phoneStr = if (carList.isNullOrEmpty()) Gson().toJson(emptyList<String>()) else Gson().toJson(
                                    carList.map { it.photo_num }
                                )
                                val intent = Intent(mContext, SSWebView::class.java)

                                intent.putExtra(
                                    "h5Url",
                                    ApiEnvManager.parkingVehicleListUrl(
                                        roomId,
                                        data.userName.safe(),
                                        phoneStr
                                    )
                                )
                                UIHelper.jump(mContext, intent)

                            }
                        }
                    }
                } else {
                    // Same success handling as the car path, but no parking page is opened. The
                    // row is removed by object, and the position used for the animation is the one
                    // captured when the row was tapped.
                    mModel.deleteOwnerInfo(
                        mContext,
                        data.pk.safe(),
                        optType
                    ) {
                        if (it) {
                            CustomToast.makeToast(mContext, "删除成功")
                            mAdapter.data.remove(data)
                            mAdapter.notifyItemRemoved(position)
                            binding.tvTopInfo.text = getVerifyInfoString()
                            mEmptyView.visibility = if (!mAdapter.data.isNullOrEmpty()) View.GONE else View.VISIBLE
                        }
                    }
                }
            }
        }
        // Opens the same editor in "edit" mode as the item tap, but does not check whether editing
        // is allowed.
        mAdapter.setOnEditClickListener { data, position ->
            val intent = Intent(mContext, VerifyOwnerInfoEditActivity::class.java)
            intent.putExtra("operation", "edit")
            intent.putExtra("pk", data.pk)
            intent.putExtra("roomId", roomId)
            intent.putExtra("from", mFrom)
            UIHelper.jumpForResult(mContext, intent, requestOfOperation)
        }
    }

    /**
     * Loading is shown before the fetch, and the status observer clears it. The edit flag goes
     * into both the model (for the observers) and the adapter, which receives the value read from
     * the extra with false as the default.
     */
    override fun initData() {
        showLoading()
        roomId = intent.getStringExtra("roomId")
        mFrom = intent.getStringExtra("from")
        mModel.ownerInfoCanEdit.value = intent.getBooleanExtra("ownerInfoCanEdit", false)
        mAdapter.setOwnerInfoCanEdit(mModel.ownerInfoCanEdit.value.safe())
        mModel.getOwnerInfoList(mContext, roomId.safe())
    }

    /**
     * Results other than RESULT_OK are ignored. A refresh runs only for this screen's own two
     * request codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK != resultCode) {
            return
        }
        if (requestCode == requestOfOperation || requestCode == requestOfRestore) {
            showLoading()
            mModel.getOwnerInfoList(mContext, roomId.safe())
        }
    }

    /**
     * Only callers of the client type get RESULT_OK when the user backs out. Every other caller
     * gets the default result.
     */
    override fun onBackPressed() {
        if (fromOfClient == mFrom) {
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    /**
     * Counts the whole list, entries whose ageScope is 1, and entries whose ageScope is 2. With no
     * list, all three counts are 0. The three numbers are then coloured inside the chosen
     * sentence.
     */
    private fun getVerifyInfoString(isSubmit: Boolean = false): SpannableString {
        val list = mModel.verifyInfoList.value
        val personNum = list?.size ?: 0
        val oldManNum = list?.filter { it.ageScope == 1 }?.size ?: 0
        val childrenNum = list?.filter { it.ageScope == 2 }?.size ?: 0
        val infoString =
            if (isSubmit) "经核实，该房号下共有${personNum}人，其中${oldManNum}个老人，${childrenNum}个儿童，确认无误后请提交" else "目前，该房号下共${personNum}人，其中${oldManNum}个老人，${childrenNum}个儿童"
        val spannableString = SpannableString(infoString)
        // The fixed prefixes are 10 characters long in the submit text and 8 in the display text,
        // so the first span starts at the total's first digit. For 12 people in display mode it
        // covers characters 8 to 10.
        val startPosition = if (isSubmit) 10 else 8
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.main_tint_blue)),
            startPosition,
            startPosition + personNum.toString().length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // This span starts 2 characters after the marker that precedes the elderly count, and
        // covers that count's digits.
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.main_tint_blue)),
            infoString.indexOf("其中") + 2,
            infoString.indexOf("其中") + 2 + oldManNum.toString().length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The child count is the last number in both sentences, so lastIndexOf finds it. For
        // counts 5, 2 and 2, the last "2" is the child count, not the elderly one.
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.main_tint_blue)),
            infoString.lastIndexOf(childrenNum.toString()),
            infoString.lastIndexOf(childrenNum.toString()) + childrenNum.toString().length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * 开始提交
     */
    internal fun submitData(optType: Int) {
        // When the model answers, progress is cancelled. A patrol caller gets RESULT_OK and the
        // screen closes whatever the outcome. A client caller does so only on success. Any other
        // caller stays on the screen.
        mModel.checkAllOwnerInfo(mContext, roomId.safe(), optType) {
            ProgressDialogUtils.cancelProgress()
            if (mFrom == fromOfPatrol) {
                setResult(Activity.RESULT_OK)
                finish()
            } else if (mFrom == fromOfClient && it) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Declining is not possible, because the dialog is not cancelable. The positive button opens
     * the FAQ screen, but whether the dialog closes then depends on the dialog class.
     */
    private fun showUpdateGuideDialog() {
        CustomNormalDialog(mContext).setTitle("提示").setMessage("本功能已更新，请详细查看操作指引后再进行操作哦")
            .setPositiveButton("去查看") {
                val intent = Intent(mContext, VerifyFaqActivity::class.java)
                UIHelper.jump(mContext, intent)
            }.setCancelable(false)
    }
}
