/*
 * Edits one check-task issue: form fields are filled from the problem bean held in a view model
 * shared with the host activity, and the user sets address, partition, severity, photos and text,
 * with speech input able to fill either text field. Screens opened for a result return through
 * onActivityResult, which tells them apart by the request-code fields. Picked photos are
 * watermarked on a pool thread before being added to the photo adapter. Submitting hands the
 * assembled bean and photo paths to the view model. Going back to reselect first writes the form
 * into the shared bean so it is kept.
 */
package com.braberel.manager.ui.check.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import cn.com.uama.imageeditor.EditImagePagerActivity
import com.kernal.passportreader.sdk.ThreadManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingFragment
import com.braberel.manager.databinding.FragmentCheckTaskAddIssueBinding
import com.braberel.manager.ui.check.AddCheckAddressActivity
import com.braberel.manager.ui.check.CheckTaskAddIssueActivity
import com.braberel.manager.ui.check.SelectPartitionActivity
import com.braberel.manager.ui.check.bean.CheckPartitionBean
import com.braberel.manager.ui.check.bean.ProblemBean
import com.braberel.manager.ui.check.dialog.CheckPointsDialog
import com.braberel.manager.ui.check.viewmodel.CheckTaskAddIssueViewModel
import com.braberel.manager.ui.supervise.adapter.PhotoShowAdapter
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.uitls.Utils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.SelectImageUtils
import com.belvabex.common.utils.UImageUtils
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe
import uama.hangzhou.image.album.Matisse

class CheckTaskAddIssueFragment : BaseBindingFragment<FragmentCheckTaskAddIssueBinding>() {
    /**
     * Each request code must differ from the others, because onActivityResult picks its branch by
     * comparing requestCode against these four values.
     */
    private val requestSelect = 41 //默认状态选图
    private val requestPhotoPager = 48 //查看/编辑图片
    private val requestOfAddAddress = 50 //添加地址
    private val requestOfPartition = 51 //添加部位

    private var mAnimDrawable: AnimationDrawable? = null
    /**
     * Chooses which text field gets the next speech result: true for the issue description, false
     * for the rectify idea. The speak button that last reported an animation change sets it.
     */
    private var mIsIssue = false

    /**
     * The 4 here matches the grid span set in initView and the 4 used in goToSelectPhoto to count
     * free photo slots.
     */
    private val mPhotoShowAdapter: PhotoShowAdapter by lazy {
        PhotoShowAdapter(requireContext(), 4)
    }

    /**
     * The chosen partition exists only in this field until a save or reselect copies its id and
     * name into the bean. It is set from the observed problem, from the latest saved problem, or
     * from the SelectPartitionActivity result. Null means no partition is chosen.
     */
    private var checkPartition: CheckPartitionBean? = null

    private val mModel: CheckTaskAddIssueViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CheckTaskAddIssueViewModel::class.java)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_check_task_add_issue
    }

    override fun initView() {
        binding.rvPicList.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rvPicList.adapter = mPhotoShowAdapter
        // The cast only allows null. A drawable of any other type would throw here, so anim_speak
        // must stay an animation-list drawable.
        mAnimDrawable =
            ContextCompat.getDrawable(requireContext(), R.drawable.anim_speak) as AnimationDrawable?
        binding.ivAnimShow.background = mAnimDrawable
    }

    override fun initViewModelCallBack() {
        //一个activity中多个fragment ，使用 requireActivity 保证使用同一个viewModel
        mModel.getMLocalProblemBean().observe(this) {
            binding.tvAddress.text = it?.address.safe()
            if (it?.picString.isNullOrEmpty()) {
                mPhotoShowAdapter.setNewData(null)
            } else {
                // Splitting on commas undoes the joinToString(",") used when the form is written
                // back, so a path that contains a comma would become two entries.
                val imgList = it?.picString?.split(",")
                mPhotoShowAdapter.setNewData(imgList)
            }
            // A null or unknown severity selects level 3 through getSelectLevel.
            binding.rgLevelList.check(getSelectLevel(it?.severityLevel))
            binding.etAddDesc.setText(it?.problemDesc.safe())
            binding.etAddIdea.setText(it?.rectifyIdea.safe())
            if (it != null && !it.partitionId.isNullOrEmpty()) {
                checkPartition = CheckPartitionBean()
                checkPartition?.id = it.partitionId
                checkPartition?.partitionName = it.partitionName
                binding.tvPartitionName.text = it.partitionName.safe()
            }
            switchPicViewStatus()
        }
        mModel.getMSelectCategoryTitle().observe(this) {
            binding.tvStandardName.text = it.safe()
        }
        mModel.getMSpeakResult().observe(this) {
            if (mIsIssue) {
                // Speech text is appended to the trimmed current text, with no separator. For
                // example, "wall " plus "cracked" gives "wallcracked".
                binding.etAddDesc.setText(binding.etAddDesc.text.toString().trim().safe() + it.safe())
                // The cursor goes to the end of the trimmed text. If the speech result ends in
                // whitespace, the cursor lands just before that whitespace.
                binding.etAddDesc.setSelection(binding.etAddDesc.text.toString().trim().safe().length)
            } else {
                binding.etAddIdea.setText(binding.etAddIdea.text.toString().trim().safe() + it.safe())
                binding.etAddIdea.setSelection(binding.etAddIdea.text.toString().trim().safe().length)
            }
        }
        mModel.getMSpeakStop().observe(this) {
            // Both speak buttons are enabled again for every stop code. Code 0 also hides the
            // speaking animation and code 2 shows a failure toast. Any other code only re-enables
            // the buttons.
            binding.tvSpeakIssue.setCanSpeak(true)
            binding.tvSpeakIdea.setCanSpeak(true)
            when (it.safe()) {
                0 -> {
                    switchSpeakAnim(false)
                }
                2 -> {
                    CustomToast.makeToast(requireContext(), "语音转换失败，请稍后再试")
                }
            }
        }
    }

    override fun initData() {
        //问题id
        val problemId = arguments?.getString("problemId", "").safe()
        // A non-empty problemId means an existing local problem is edited. An empty one means a
        // new issue is being added.
        if (!TextUtils.isEmpty(problemId)) {
            //查询本地保存的问题
            mModel.getLocalProblemData(problemId)
        } else {
            //初始进入本页面，查找该检查组件下最近保存的数据（复用其中一部分公共字段显示）
            val localProblem = mModel.getLatestProblemData()
            if (localProblem != null) {
                // Address and partition are copied from the latest saved problem only when nothing
                // is set yet, so a value already on screen is never replaced.
                if (binding.tvAddress.text.toString().trim().isEmpty()) {
                    //地址没选择则复用
                    binding.tvAddress.text = localProblem.address.safe()
                }
                if (checkPartition == null && !localProblem.partitionId.isNullOrEmpty()) {
                    //保持部位一致性
                    checkPartition = CheckPartitionBean()
                    checkPartition?.id = localProblem.partitionId
                    checkPartition?.partitionName = localProblem.partitionName
                    binding.tvPartitionName.text = localProblem.partitionName.safe()
                }
            }
        }
        mModel.getSelectCategoryData()
        //初始化语音服务
        mModel.initSpeakRecord(requireContext())

    }

    override fun initListener() {
        binding.tvReselect.clickWithTrigger {
            // The bean already in the LiveData is reused and changed in place. A new bean is
            // created only when the LiveData is empty.
            val problemToSave = mModel.getMLocalProblemBean().value ?: ProblemBean()
            problemToSave.address = binding.tvAddress.text.toString().trim()
            problemToSave.severityLevel = getLevelString()
            problemToSave.problemDesc = binding.etAddDesc.text.toString().trim()
            problemToSave.rectifyIdea = binding.etAddIdea.text.toString().trim()
            problemToSave.basisJson = ""
            // An empty photo list is stored as an empty string. Any other list is stored as
            // comma-joined paths, which the observer splits again.
            if (mPhotoShowAdapter.getPhotoDataList().isEmpty()) {
                problemToSave.picString = ""
            } else {
                problemToSave.picString = mPhotoShowAdapter.getPhotoDataList().joinToString(",")
            }
            problemToSave.partitionId = checkPartition?.id
            problemToSave.partitionName = checkPartition?.partitionName
            // Assigning the value notifies every observer, including this fragment's own, before
            // the activity pops back to the classify screen.
            mModel.getMLocalProblemBean().value = problemToSave
            (activity as CheckTaskAddIssueActivity?)?.popToClassifyFragment()
        }
        binding.tvLookCheckStandard.clickWithTrigger {
            val standardDialogFragment =
                CheckPointsDialog.getInstance(mModel.getMKeyPointContent().safe())
            standardDialogFragment.show(childFragmentManager, "checkPointsDialog")
        }
        binding.tvAddress.clickWithTrigger {
            val intent = Intent(requireContext(), AddCheckAddressActivity::class.java)
            // The current address is sent along under the "address" key. The result comes back
            // under the same key in onActivityResult.
            intent.putExtra("address", it.text.toString().trim())
            UIHelper.jumpForResult(requireContext(), intent, requestOfAddAddress)
        }
        binding.tvPartitionName.clickWithTrigger {
            val intent = Intent(requireContext(), SelectPartitionActivity::class.java)
            // The partition extra is attached only when one is chosen.
            if (checkPartition != null) {
                intent.putExtra("checkPartitionBean", checkPartition)
            }
            UIHelper.jumpForResult(requireContext(), intent, requestOfPartition)
        }
        binding.rgLevelList.setOnCheckedChangeListener { _, checkId ->
            binding.tvLevelImportantTip.visibility =
                (if (R.id.rb_level_4 == checkId || R.id.rb_level_5 == checkId) View.VISIBLE else View.GONE)
        }
        binding.ivAddPic.clickWithTrigger {
            goToSelectPhoto()
        }
        // The add icon and the adapter's add item both go through goToSelectPhoto, so both get the
        // same checks and the same photo limit.
        mPhotoShowAdapter.setOnAddItemClickListener {
            goToSelectPhoto()
        }
        mPhotoShowAdapter.setOnLookPhotoClickListener {
            // The pager gets the whole photo list plus the clicked index. Its returned list
            // replaces the adapter data in onActivityResult.
            val intent = Intent(requireContext(), EditImagePagerActivity::class.java)
            intent.putStringArrayListExtra(
                "image_path_list",
                mPhotoShowAdapter.getPhotoDataList()
            )
            intent.putExtra("index", it)
            UIHelper.jumpForResult(requireContext(), intent, requestPhotoPager)
        }
        binding.tvSpeakIssue.setSpeakRecordAnimListener {
            // `it` is true while recording. The other button is disabled for that time, and
            // mIsIssue sends results to the description field.
            binding.tvSpeakIdea.setCanSpeak(!it)  //一个在运行，另外一个就不能用
            mIsIssue = true
            switchSpeakAnim(it)
        }
        binding.tvSpeakIdea.setSpeakRecordAnimListener {
            binding.tvSpeakIssue.setCanSpeak(!it)
            mIsIssue = false
            switchSpeakAnim(it)
        }
        // Unlike the reselect path, picString is not set on the bean here. The photo paths go to
        // saveProblem as a separate list.
        binding.btnSubmit.setButtonClickListener {
            val problemToSave = mModel.getMLocalProblemBean().value ?: ProblemBean()
            problemToSave.address = binding.tvAddress.text.toString().trim()
            problemToSave.severityLevel = getLevelString()
            problemToSave.problemDesc = binding.etAddDesc.text.toString().trim()
            problemToSave.partitionId = checkPartition?.id
            problemToSave.partitionName = checkPartition?.partitionName
            problemToSave.rectifyIdea = binding.etAddIdea.text.toString().trim()
            problemToSave.basisJson = ""
            mModel.saveProblem(
                requireContext(),
                problemToSave,
                mPhotoShowAdapter.getPhotoDataList()
            )
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK are ignored in every branch, so the photo views are not
        // refreshed after a cancelled pager either.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestSelect) {
                if (data != null) {
                    val photoPathList = Matisse.obtainPathResult(data)
                    ProgressDialogUtils.showProgress(requireContext())
                    //添加水印
                    val date = Utils.getNowDate("yyyy.MM.dd HH:mm")
                    var address = binding.tvAddress.text.toString().trim().replace("\n", "")
                    // The address is cut to its first 30 characters and the description to 50,
                    // after line breaks are removed. For example, a 42-character address keeps
                    // characters 0 to 29. The row "检查部位：" holds the address text.
                    address = if (address.length > 30) address.substring(0, 30) else address
                    var detail = binding.etAddDesc.text.toString().trim().replace("\n", "")
                    detail = if (detail.length > 50) detail.substring(0, 50) else detail
                    val showWatermaskList = arrayOf(
                        arrayOf("检查项目：", mModel.getCommunityName()),
                        arrayOf("检查时间：", date),
                        arrayOf("检查部位：", address),
                        arrayOf("问题描述：", detail)
                    )
                    // 在后台线程生成水印图片
                    ThreadManager.getThreadPool().execute {
                        val resultList = mutableListOf<String>()
                        // Every picked path adds exactly one entry, in the same order. The
                        // original path is used when either the watermark bitmap or the saved file
                        // is null.
                        photoPathList.forEach { photoPath ->
                            val resultBitmap = UImageUtils.createCheckWaterMaskBitmap(
                                context,
                                photoPath,
                                2 == mModel.getType(),
                                showWatermaskList
                            )
                            resultBitmap?.let {
                                // Files go under a name built from "check_" and the task id, each
                                // named with the current time in milliseconds plus ".jpg".
                                val insetFile = UImageUtils.saveAndGetInternalFile(
                                    context,
                                    resultBitmap,
                                    "check_" + mModel.getMTaskId(),
                                    System.currentTimeMillis().toString() + ".jpg"
                                )
                                if (insetFile != null) {
                                    resultList.add(insetFile.absolutePath)
                                } else {
                                    //万一没生成、则使用原路径
                                    resultList.add(photoPath)
                                }
                                // The bitmap is recycled only after it has been saved to a file.
                                resultBitmap.recycle()
                            } ?: kotlin.run {
                                resultList.add(photoPath)
                            }
                        }
                        // The progress dialog opened before the pool task is closed here. New
                        // paths are added to any photos already shown.
                        binding.ivAddPic.post {
                            ProgressDialogUtils.cancelProgress()
                            mPhotoShowAdapter.addData(resultList)
                            switchPicViewStatus()
                        }
                    }
                }
            } else if (requestCode == requestPhotoPager) {
                if (data != null) {
                    val fullList =
                        data.getStringArrayListExtra("image_path_list")
                    // A missing list extra passes null, which clears the adapter just as the
                    // observer does for an empty picString.
                    mPhotoShowAdapter.setNewData(fullList)
                }
                switchPicViewStatus()
            } else if (requestCode == requestOfAddAddress) {
                if (data != null) {
                    binding.tvAddress.text = data.getStringExtra("address").safe()
                }
            } else if (requestCode == requestOfPartition) {
                if (data != null) {
                    checkPartition =
                        data.getSerializableExtra("checkPartitionBean") as CheckPartitionBean
                    binding.tvPartitionName.text = checkPartition?.partitionName
                }
            }
        }

    }

    /**
     * 获取风险等级字符串数据
     */
    private fun getLevelString(): String {
        // Maps the checked button to "1" to "5". With no button checked (id -1) it returns an
        // empty string. This is the inverse of getSelectLevel except for that default.
        val id = when (binding.rgLevelList.checkedRadioButtonId) {
            R.id.rb_level_1 -> {
                "1"
            }
            R.id.rb_level_2 -> {
                "2"
            }
            R.id.rb_level_3 -> {
                "3"
            }
            R.id.rb_level_4 -> {
                "4"
            }
            R.id.rb_level_5 -> {
                "5"
            }
            else -> {
                ""
            }
        }
        return id
    }

    /**
     * Any value other than "1" to "5", such as null or "7", selects level 3.
     */
    private fun getSelectLevel(level: String?): Int {
        return when (level) {
            "1" -> R.id.rb_level_1
            "2" -> R.id.rb_level_2
            "3" -> R.id.rb_level_3
            "4" -> R.id.rb_level_4
            "5" -> R.id.rb_level_5
            else -> R.id.rb_level_3//默认级别
        }
    }

    /**
     * 前往选择图片
     */
    private fun goToSelectPhoto() {
        //选图前需要填写位置和问题描述
        val address = binding.tvAddress.text.toString().trim()
        val desc = binding.etAddDesc.text.toString().trim()
        // Both fields must be filled because their trimmed text is written into each photo's
        // watermark after selection.
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(desc)) {
            CustomToast.makeToast(requireContext(), "请先填写位置/问题描述")
        } else {
            SelectImageUtils.goToChooseImageInFragment(
                this@CheckTaskAddIssueFragment,
                4 - mPhotoShowAdapter.getRealItemCount(),
                false,
                requestSelect
            )
        }

    }

    private fun switchPicViewStatus() {
        // With no photos the grid is hidden and the add icon is shown instead. With one or more
        // photos it is the other way round.
        binding.rvPicList.visibility = if (mPhotoShowAdapter.getRealItemCount() <= 0) View.GONE else View.VISIBLE
        binding.ivAddPic.visibility = if (mPhotoShowAdapter.getRealItemCount() <= 0) View.VISIBLE else View.GONE
    }

    /**
     * 这个动画是在外面组件播放
     */
    private fun switchSpeakAnim(status: Boolean) {
        // The view model animates the outer container, while the frame animation on ivAnimShow is
        // started or stopped here.
        mModel.animToView(binding.clAnimShow, status)
        if (status) {
            mAnimDrawable?.start()
        } else {
            mAnimDrawable?.stop()
        }
    }

    companion object {
        // newInstance模式启用fragment
        fun getInstance(problemId: String): CheckTaskAddIssueFragment {
            // The id is stored under "problemId", which initData reads back. An empty id means a
            // new issue.
            val fragment = CheckTaskAddIssueFragment()
            val bundle = Bundle()
            bundle.putString("problemId", problemId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
