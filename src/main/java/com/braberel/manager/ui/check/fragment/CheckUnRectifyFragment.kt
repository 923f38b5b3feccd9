/*
 * Shows the paged list of unrectified check problems for one task. Each page comes from the
 * network when connected and from the local store otherwise. getInstance puts the task id and deal
 * way into the arguments, initView reads them, and initData requests the first page. Observers on
 * the sub view model then replace or append adapter rows depending on mUnDealPage. Row actions
 * open a RectifyDialog whose result either removes the row and its local record or updates its
 * stored status, then posts a refresh event. The filter fields set by the public refreshData
 * overload are reused by every later refresh and load-more.
 */
package com.braberel.manager.ui.check.fragment

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingFragment
import com.braberel.manager.core.extension.gone
import com.braberel.manager.databinding.FragmentCheckRectifyBinding
import com.braberel.manager.ui.check.RemarkListActivity
import com.braberel.manager.ui.check.adapter.CheckRectifyAdapter
import com.braberel.manager.ui.check.bean.CheckRectifyProblemBean
import com.braberel.manager.ui.check.bean.CheckRectifyProblemBean_Table
import com.braberel.manager.ui.check.bean.CheckResultEnum
import com.braberel.manager.ui.check.dialog.RectifyDialog
import com.braberel.manager.ui.check.event.RectifyProblemRefresh
import com.braberel.manager.ui.check.viewmodel.CheckRectifySubViewModel
import com.braberel.manager.ui.core.SSWebView
import com.braberel.manager.ui.supervise.adapter.SuperviseDecoration
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.NetUtils
import com.braberel.manager.uitls.UIHelper
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.safe
import org.greenrobot.eventbus.EventBus

class CheckUnRectifyFragment :BaseBindingFragment<FragmentCheckRectifyBinding>() {

    private var mTaskId:String?=null
    /**
     * Current page number. A value of 1 makes the next delivered list replace the adapter data
     * instead of appending, which is why refreshData resets it before requesting.
     */
    var mUnDealPage = 1
    private val mAdapter by lazy {
        CheckRectifyAdapter()
    }

    private val mSubModel by lazy {
        CheckRectifySubViewModel()
    }

    /**
     * Created lazily because it needs binding.rvList. It is hidden when created and shown only by
     * the status observer when the adapter holds no rows.
     */
    private val mEmptyView by lazy {
        EmptyViewHelper.createDefaultEmptyView(requireContext(), binding.rvList).also { it.gone() }
    }

    companion object {
        /**
         * Stores taskId and dealWay in the arguments bundle so initView can read them. dealWay
         * goes through safe() before putInt, which takes a non-null Int.
         */
        fun getInstance(taskId: String?, dealWay: Int?=null): Fragment {
            val fragment = CheckUnRectifyFragment()
            val data = Bundle()
            data.putString("taskId", taskId)
            data.putInt("dealWay", dealWay.safe())
            fragment.arguments = data
            return fragment
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_check_rectify
    }

    override fun initView() {
        mTaskId = arguments?.getString("taskId")
        // A dealWay of 2 turns on the adapter's setIsLvZhongDeal mode. Any other value, including
        // the default 0 when the argument is absent, passes false.
        val dealWay  = arguments?.getInt("dealWay", 0).safe()
        mAdapter.setIsLvZhongDeal(2 == dealWay)
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.addItemDecoration(SuperviseDecoration(DisplayUtil.dip2px(requireContext(), 10f),true))
        binding.rvList.adapter = mAdapter
        mAdapter.emptyView = mEmptyView
        mAdapter.openLoadMore(20)
    }

    override fun initData() {
        refreshData(true)
    }

    override fun initListener() {
        //刷新
        binding.refreshLayout.initSwipeRefresh {
            refreshData()
        }
        //加载
        mAdapter.setOnLoadMoreListener {
            // The page is incremented before the request, so the list observer sees a page above 1
            // and appends the results.
            mUnDealPage += 1
            if (NetUtils.hasNetwork(requireContext())) {
                // The online load-more request sends the category ids and the address,
                // description and partition filters, as refreshData does.
                mSubModel.getUnDealData(requireContext(), mTaskId.safe(), mUnDealPage, mFirstCategoryId,mSecondCategoryId, mAddress, mDesc, mPartitionId)
            } else {
                // Offline load-more filters local data by category names rather than ids, matching
                // the parameters the local query takes.
                mSubModel.getUnDealDataWithLocal(mTaskId.safe(), mUnDealPage,mFirstCategoryName,mSecondCategoryName)
            }
        }
        //过程-驳回任务
        mAdapter.addOnRefuseOperationListener { position, bean ->
            showDialog(CheckResultEnum.VERIFY_REFUSE_TYPE,bean,position)
        }
        //过程-整改答复/复核拒绝
        mAdapter.addOnNoneOperationListener { position, bean ->
            showDialog(CheckResultEnum.NONE_TYPE,bean,position)
        }
        //过程-完结（整改结果合格） /复核通过
        mAdapter.addOnSureCompleteListener { position, bean, isVerifyPass ->
            showDialog(
                if (isVerifyPass) CheckResultEnum.VERIFY_PASS_TYPE else CheckResultEnum.COMPLETE_TYPE,
                bean,
                position
            )
        }
        //过程-立即上传
        mAdapter.addOnUploadListener {
            CustomToast.makeToast(requireContext(),getString(R.string.upload_data_hint))
        }
        //其他部门显示H5页面，否则查看整改备注
        mAdapter.addOnLookRemarkListener { checkDetailBean, isOtherDept ->
            if(isOtherDept){
                // Progress stays up until the URL callback returns. A null URL closes the progress
                // without opening any page.
                ProgressDialogUtils.showProgress(requireContext())
                mSubModel.getOtherDetailUrl(requireContext(),checkDetailBean.resultId.safe()){ url->
                    ProgressDialogUtils.cancelProgress()
                    url?.let {
                        val intent = Intent(requireContext(), SSWebView::class.java)
                        intent.putExtra("h5Url", it)
                        intent.putExtra("notNeedBaseParams",true)
                        UIHelper.jump(requireContext(), intent)
                    }
                }
            }else{
                //查看整改备注
                val intent = Intent(requireContext(), RemarkListActivity::class.java)
                intent.putExtra("resultId", checkDetailBean.resultId)
                UIHelper.jump(requireContext(), intent)
            }
        }
    }

    override fun initViewModelCallBack() {
        // Reads mUnDealPage at delivery time. Page 1 replaces the adapter data as a refresh does,
        // and any higher page appends.
        mSubModel.mUnDealList.observe(this) { datas ->
            if (mUnDealPage == 1) {
                mAdapter.setNewData(datas)
            } else {
                mAdapter.addData(datas)
            }
        }

        // Each status delivery ends the pull-to-refresh spinner, and a false value also ends the
        // load-more state. The empty view is then shown only if the adapter holds no rows.
        mSubModel.mUnDealStatus.observe(this) {
            binding.refreshLayout.refreshComplete()
            if (!it) mAdapter.loadComplete()
            mEmptyView.isVisible = mAdapter.data.isEmpty()
        }
    }


    /**
     * The result listener applies the outcome to the row at the position captured when the dialog
     * opened. The later listener only redraws that row, leaving its data unchanged.
     */
    private fun showDialog(type:CheckResultEnum,bean:CheckRectifyProblemBean,position:Int){
        val dialog = RectifyDialog.getInstance(type,bean)
        dialog.setOnResultListener {
            initUnDealData(type,position,bean)
        }
        dialog.setOnLatterListener {
            mAdapter.notifyItemChanged(position)
        }
        dialog.show(childFragmentManager, "rectifyDialog")
    }

    /**
     * For every type except VERIFY_REFUSE_TYPE, the row is removed from the adapter and its local
     * record, matched by task id and result id, is deleted. For a refusal, the row stays and its
     * status is rewritten instead. In both cases RectifyProblemRefresh is posted afterwards so
     * other subscribers can reload.
     */
    private fun initUnDealData(type:CheckResultEnum,position:Int,bean:CheckRectifyProblemBean){
        if(type!=CheckResultEnum.VERIFY_REFUSE_TYPE){
            //非复核驳回时直接移除item
            mAdapter.remove(position)
            SQLite.delete()
                .from(CheckRectifyProblemBean::class.java)
                .where(CheckRectifyProblemBean_Table.taskId.eq(mTaskId))
                .and(CheckRectifyProblemBean_Table.resultId.eq(bean.resultId))
                .execute()
        }
        else{
            //更新检查项状态
            bean.status = "12"
            // Setting the status on both the in-memory bean and the stored record keeps the
            // redrawn row consistent with later offline loads of the same task.
            SQLite.update(CheckRectifyProblemBean::class.java).set(CheckRectifyProblemBean_Table.status.eq("12"))
                .where(CheckRectifyProblemBean_Table.taskId.eq(mTaskId))
                .and(CheckRectifyProblemBean_Table.resultId.eq(bean.resultId))
                .execute()
            mAdapter.notifyItemChanged(position)
        }
        //发通知刷新列表数据
        EventBus.getDefault().post(RectifyProblemRefresh())

    }


    /**
     * showLoading is true only from initData, so the blocking progress appears on the first load
     * and not on pull-to-refresh. The offline branch ends the refresh spinner itself, while online
     * this is left to the mUnDealStatus observer.
     */
    private fun refreshData(showLoading: Boolean = false) {
        mUnDealPage = 1
        if (NetUtils.hasNetwork(requireContext())) {
            if(showLoading){
                ProgressDialogUtils.showProgress(requireContext())
            }
            mSubModel.getUnDealData(requireContext(), mTaskId.safe(), mUnDealPage, mFirstCategoryId,mSecondCategoryId, mAddress, mDesc, mPartitionId){
                if(showLoading){
                    ProgressDialogUtils.cancelProgress()
                }
            }
        } else {
            mSubModel.getUnDealDataWithLocal(mTaskId.safe(), mUnDealPage,mFirstCategoryName,mSecondCategoryName)
            binding.refreshLayout.refreshComplete()
        }
    }


    /**
     * Filter state written by the public refreshData overload and read by both the refresh and
     * load-more paths. A null value sends no filter for that field.
     */
    private var mFirstCategoryId:String?=null
    private var mFirstCategoryName:String?=null

    private var mSecondCategoryId:String?=null
    private var mSecondCategoryName:String?=null

    private var mAddress:String?=null
    private var mDesc:String?=null
    private var mPartitionId:String?=null

    /**
     * Normalises the filter arguments: blank strings become null, an id of "-1" becomes null, and
     * a second category name equal to the label compared below also becomes null. For example,
     * firstCategoryId "-1" with address " " leaves both mFirstCategoryId and mAddress null. The
     * first category name gets no "-1" or label check, only the blank check.
     */
    fun refreshData(firstCategoryId: String,firstCategoryName:String,secondCategoryId: String,secondCategoryName:String,address:String="",desc:String="",partitionId:String="") {
        mFirstCategoryId = if ("-1"==firstCategoryId) null else firstCategoryId.ifBlank { null }
        mFirstCategoryName = firstCategoryName.ifBlank { null }
        mSecondCategoryId = if ("-1"==secondCategoryId) null else secondCategoryId.ifBlank { null }
        mSecondCategoryName = if ("全部"==secondCategoryName) null else secondCategoryName.ifBlank { null }
        mAddress = address.ifBlank { null }
        mDesc = desc.ifBlank { null }
        mPartitionId = partitionId.ifBlank { null }

        // Reloads from page 1 without the progress dialog, using the filters just stored.
        refreshData()
    }



}
