/*
 * Shows the inspection items of one second-level category, lets the user record results, photos, a
 * problem from the local library or a basis for each item, and saves them. The ViewModel loads the
 * items from the intent ids and publishes them and a progress pair through LiveData, which this
 * screen observes to fill the adapter and progress bar. Each adapter callback that opens another
 * screen or dialog first stores the item and its row in mPendingItem and mPendingPosition. The
 * result handler then writes into that same bean, and updateItem recounts progress and redraws the
 * row.
 */
package com.braberel.manager.ui.check

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.uama.imageeditor.EditImagePagerActivity
import com.kernal.passportreader.sdk.ThreadManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.databinding.ActivityCheckRequireItemBinding
import com.braberel.manager.ui.check.adapter.CheckRequireItemAdapter
import com.braberel.manager.ui.check.adapter.OnRequireItemActionListener
import com.braberel.manager.ui.check.bean.BasisBean
import com.braberel.manager.ui.check.bean.CheckRequireItemBean
import com.braberel.manager.ui.check.bean.ProblemBean
import com.braberel.manager.ui.check.dialog.ChooseProblemDialog
import com.braberel.manager.ui.check.viewmodel.CheckRequireItemViewModel
import com.braberel.manager.ui.supervise.adapter.SuperviseDecoration
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.uitls.Utils
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.SelectImageUtils
import com.belvabex.common.utils.UImageUtils
import com.belvabex.common.utils.safe
import uama.hangzhou.image.album.Matisse

/**
 * 巡检要项列表。
 */
class CheckRequireItemActivity : BaseBindingActivity<ActivityCheckRequireItemBinding>(),
    OnRequireItemActionListener {

    internal val mModel: CheckRequireItemViewModel by lazy { CheckRequireItemViewModel() }
    private val mAdapter: CheckRequireItemAdapter by lazy { CheckRequireItemAdapter() }

    /** 当前正在操作的要项（拍照/查看图片/选择问题/选择依据回调时定位）。 */
    private var mPendingItem: CheckRequireItemBean? = null
    /** 当前正在操作的要项 position。 */
    private var mPendingPosition: Int = -1

    override fun getLayoutId(): Int = R.layout.activity_check_require_item

    override fun initView() {
        // The title is the secondCategoryName extra passed by the caller.
        val categoryName = intent.getStringExtra("secondCategoryName").safe()
        binding.titleBar.setTitle(categoryName)
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.addItemDecoration(SuperviseDecoration(DisplayUtil.dip2px(this, 10f), true))
        binding.rvList.adapter = mAdapter
        mAdapter.setOnRequireItemActionListener(this)
    }

    override fun initViewModelCallBack() {
        mModel.mItemList.observe(this) { list -> mAdapter.setNewData(list) }
        // The pair holds the finished count first and the total second, and a null pair shows 0 of
        // 0. For 3 of 8 the bar gets 37, because 37.5 is truncated by toInt. The cap keeps the bar
        // at 100 if finished ever exceeds total.
        mModel.mProgress.observe(this) { p ->
            val selected = p?.first ?: 0
            val total = p?.second ?: 0
            binding.tvProgressCount.text = selected.toString()
            binding.tvTotalCount.text = total.toString()
            val percent = if (total > 0) (selected * 100f / total).toInt() else 0
            binding.pbProgress.progress = percent.coerceAtMost(100)
        }
        mModel.mLoadFailed.observe(this) { failed ->
            if (failed == true) {
                CustomToast.makeToast(mContext, R.string.no_net_or_net_error)
            }
        }
    }

    override fun initData() {
        // planId and taskId must be present, or the !! throws; a missing secondCategoryId becomes
        // 0.
        mModel.initData(
            intent.getStringExtra("planId")!!,
            intent.getStringExtra("taskId")!!,
            intent.getIntExtra("secondCategoryId", 0)
        )
    }

    override fun initListener() {
        binding.btnSave.setButtonClickListener {
            // 保存前校验所有要项是否已填写
            val firstIncomplete = mModel.findFirstUnfinishedIndex()
            // Any value above zero is put into the tip as the first unfinished item and blocks
            // saving; zero or below goes on to save.
            if (firstIncomplete > 0) {
                CustomToast.makeToast(
                    mContext,
                    getString(R.string.check_require_unfinished_tip, firstIncomplete)
                )
            } else {
                mModel.save { finishedCount, totalItem ->
                    // 保存成功后带回完成数与总数
                    val intent = Intent()
                    // The category id goes back with the counts so the calling screen can tell
                    // which category the numbers belong to.
                    intent.putExtra("secondCategoryId", mModel.secondCategoryId)
                    intent.putExtra("finishedCount", finishedCount)
                    intent.putExtra("totalCount", totalItem)
                    setResult(Activity.RESULT_OK, intent)
                    UIHelper.finish(this)
                }
            }
        }
    }

    /* ---------- 要项条目操作回调 ---------- */

    override fun onResultChanged(item: CheckRequireItemBean, position: Int) {
        // 统计由 ViewModel 刷新
        mModel.refreshProgress()
    }

    override fun onContentChanged(item: CheckRequireItemBean, position: Int) {
        // Text edits can change whether an item counts as finished, so progress is recounted as
        // for result changes.
        mModel.refreshProgress()
    }

    override fun onAddPhoto(item: CheckRequireItemBean, position: Int) {
        // The scene description is printed into each photo's watermark, so it must be filled in
        // before photos can be added.
        if (item.newDescription.safe().isBlank()) {
            CustomToast.makeToast(mContext, getString(R.string.check_require_scene_desc_hint))
            return
        }
        // An item holds at most four photos: with one already attached, the picker allows three
        // more.
        val restCount = 4 - item.imageList.size
        mPendingItem = item
        mPendingPosition = position
        SelectImageUtils.goToChooseImageInActivity(this, restCount, false, REQUEST_SELECT_PHOTO)
    }

    override fun onLookPhoto(item: CheckRequireItemBean, position: Int, index: Int) {
        mPendingItem = item
        mPendingPosition = position
        val intent = Intent(mContext, EditImagePagerActivity::class.java)
        // The viewer gets a copy of the item's photos and the tapped index, and its result
        // replaces the whole list, covering edits and deletions.
        intent.putStringArrayListExtra("image_path_list", ArrayList(item.imageList))
        intent.putExtra("index", index)
        UIHelper.jumpForResult(this, intent, REQUEST_PHOTO_PAGER)
    }

    override fun onPickProblem(item: CheckRequireItemBean, position: Int) {
        mPendingItem = item
        mPendingPosition = position
        val problemList = mModel.queryLocalProblemList()
        // When the local library is empty only a toast is shown, though the pending item has
        // already been set.
        if (problemList.isEmpty()) {
            CustomToast.makeToast(mContext, R.string.check_require_empty)
            return
        }
        showChooseProblemDialog(problemList)
    }

    override fun onPickBasis(item: CheckRequireItemBean, position: Int) {
        mPendingItem = item
        mPendingPosition = position
        // A basis with a name but no id was entered locally, so it reopens in the add screen
        // pre-filled. Otherwise the chooser opens with the community, the category and the current
        // basis id.
        if (item.newStandardName != null && item.newStandardId.isNullOrEmpty()) {
            // 有名称但无 id 的本地依据，使用新增界面编辑
            val basisBean = BasisBean()
            basisBean.standardName = item.newStandardName
            basisBean.standardClause = item.newStandardClause
            basisBean.standardContent = item.newStandardContent
            UIHelper.jumpForResult(
                this,
                Intent(mContext, AddLocalBasisActivity::class.java).putExtra("basisBean", basisBean),
                REQUEST_OF_BASIS
            )
        } else {
            UIHelper.jumpForResult(
                this,
                Intent(mContext, ChoiceBasisActivity::class.java)
                    .putExtra("communityId", mModel.communityId)
                    .putExtra("secondCategoryId", item.secondCategoryId?.toString().safe())
                    .putExtra("basisId", item.newStandardId.safe()),
                REQUEST_OF_BASIS
            )
        }
    }

    /* ---------- Result 处理 ---------- */

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled screens leave the pending item untouched.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_SELECT_PHOTO -> handleSelectPhoto(data)
            REQUEST_PHOTO_PAGER -> {
                val item = mPendingItem ?: return
                val paths = data?.getStringArrayListExtra("image_path_list").orEmpty()
                // Photos are kept as one comma-joined string, and an empty result gives an empty
                // string.
                item.newImageUrls = paths.joinToString(",")
                updateItem(item, mPendingPosition)
            }
            REQUEST_OF_BASIS -> {
                // Both basis screens answer with this request code. A result with data copies all
                // four basis fields, and an OK result without data clears them.
                if (data != null) {
                    // The cast expects a BasisBean under this key and throws if it is missing.
                    val basis = data.getSerializableExtra("basisBean") as BasisBean
                    mPendingItem?.newStandardId = basis.standardId
                    mPendingItem?.newStandardName = basis.standardName
                    mPendingItem?.newStandardClause = basis.standardClause
                    mPendingItem?.newStandardContent = basis.standardContent
                } else {
                    mPendingItem?.newStandardId = null
                    mPendingItem?.newStandardName = null
                    mPendingItem?.newStandardClause = null
                    mPendingItem?.newStandardContent = null
                }
                updateItem(mPendingItem, mPendingPosition)
            }
        }
    }

    /**
     * 选择照片后在后台为每张原图加上检查项目/时间/现场描述水印。
     */
    private fun handleSelectPhoto(data: Intent?) {
        val item = mPendingItem ?: return
        val photos = data ?: return
        val origin = Matisse.obtainPathResult(photos)
        if (origin.isNullOrEmpty()) return
        ProgressDialogUtils.showProgress(mContext)
        // One timestamp is taken per batch, so every photo picked together shows the same time.
        val nowDate = Utils.getNowDate("yyyy.MM.dd HH:mm")
        // The description loses its surrounding spaces and newlines and is cut to 50 characters; a
        // 70-character text keeps only its first 50.
        val scene = item.newDescription.safe().trim().replace("\n", "").let {
            if (it.length > 50) it.substring(0, 50) else it
        }
        // Each row is a label and a value printed into the watermark: the community name, the time
        // and the description.
        val markTexts = arrayOf(
            arrayOf("检查项目：", mModel.communityName),
            arrayOf("检查时间：", nowDate),
            arrayOf("现场描述：", scene)
        )
        // The row is copied now because mPendingPosition may change while the background work
        // runs.
        val position = mPendingPosition
        // Drawing and saving the bitmaps is done off the main thread, one photo after another, in
        // the order they were picked.
        ThreadManager.getThreadPool().execute {
            val marked = ArrayList<String>()
            origin.forEachIndexed { index, oriUrl ->
                val bitmap = UImageUtils.createCheckWaterMaskBitmap(mContext, oriUrl, false, markTexts)
                var localSavePath = oriUrl
                // If the watermark cannot be drawn, or the file cannot be saved, the original path
                // is kept, so the photo count always matches the selection.
                if (bitmap != null) {
                    val file = UImageUtils.saveAndGetInternalFile(
                        mContext, bitmap, "check_${mModel.taskId}",
                        "${System.currentTimeMillis()}_$index.jpg"
                    )
                    localSavePath = file?.absolutePath ?: oriUrl
                    marked.add(localSavePath)
                    bitmap.recycle()
                } else {
                    marked.add(localSavePath)
                }
            }
            // Posting to the list view returns to the main thread before the dialog and adapter
            // are touched.
            binding.rvList.post {
                ProgressDialogUtils.cancelProgress()
                // New photos are added after the item's current photos and stored back as one
                // comma-joined string.
                val merged = item.imageList.toMutableList().apply { addAll(marked) }
                item.newImageUrls = merged.joinToString(",")
                updateItem(item, position)
            }
        }
    }

    private fun updateItem(item: CheckRequireItemBean?, position: Int) {
        // A null item is ignored, and a negative row still recounts progress but skips the redraw.
        if (item == null) return
        mModel.refreshProgress()
        if (position >= 0) mAdapter.notifyItemChanged(position)
    }

    /** 从本地问题库选择问题。 */
    private fun showChooseProblemDialog(problemList: List<ProblemBean>) {
        // Choosing a problem replaces the description, advice and photos with the problem's own
        // and clears any basis, since the old basis may not fit.
        val dialog = ChooseProblemDialog(problemList) { selected ->
            mPendingItem?.let { item ->
                item.newDescription = selected.problemDesc
                item.newRectifyAdvice = selected.rectifyIdea
                item.newImageUrls = selected.picString.safe()
                item.newStandardId = null
                item.newStandardName = null
                item.newStandardClause = null
                item.newStandardContent = null
                updateItem(item, mPendingPosition)
            }
        }
        dialog.show(supportFragmentManager, "chooseProblemDialog")
    }

    companion object {
        /**
         * These codes let onActivityResult tell apart the photo picker, the photo viewer and the
         * two basis screens.
         */
        private const val REQUEST_SELECT_PHOTO = 81
        private const val REQUEST_PHOTO_PAGER = 82
        private const val REQUEST_OF_BASIS = 83
    }
}
