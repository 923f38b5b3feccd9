/*
 * Shows a bottom-anchored form where the user enters a text result and picks photos for one check
 * item, then sends it to the server or stores it locally to upload later. The factory methods pack
 * a result type plus either a result id or a problem bean into the arguments. onCreateView unpacks
 * them, and the type then sets the titles, the hints, which views show and whether saving asks for
 * confirmation. saveData(Boolean) validates the input, compresses any photos with Luban, then
 * calls saveLatter, or uploads the photos and calls dealWithData, which picks addRemark or the
 * private saveData(JSONArray?). onSuccess and onError close the progress dialog; on success the
 * matching caller callback runs and the dialog closes.
 */
package com.braberel.manager.ui.check.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.uama.imageeditor.EditImagePagerActivity
import cn.com.uama.imageuploader.LMImageUploader
import cn.com.uama.imageuploader.UploadListener
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.exception.ApiException

import com.luck.picture.lib.compress.Luban
import com.luck.picture.lib.compress.OnMultiCompressListener
import com.braberel.manager.R
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.retrofit.HttpsHelper
import com.braberel.manager.ui.check.api.CheckApi
import com.braberel.manager.ui.check.bean.CheckRectifyProblemBean
import com.braberel.manager.ui.check.bean.CheckResultEnum
import com.braberel.manager.ui.check.bean.ToUploadCheckBean
import com.braberel.manager.ui.supervise.adapter.PhotoShowAdapter
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DateUtils
import com.braberel.manager.uitls.LogUtil
import com.braberel.manager.uitls.Utils
import com.braberel.manager.widget.CustomNormalDialog
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.SelectImageUtils
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe

import java.io.File

import org.json.JSONArray
import org.json.JSONObject

import uama.hangzhou.image.album.Matisse

class RectifyDialog : DialogFragment() {
    /**
     * Null if the "type" argument is missing; every when over it then falls to its else branch and
     * yields an empty string.
     */
    private var type: CheckResultEnum? = null
    private var resultId: String? = null
    /**
     * Set only for types other than REMARK_TYPE; saveLatter and the compression folder name read
     * their ids from it.
     */
    private var checkRectifyProblemBean: CheckRectifyProblemBean? = null
    private var resultListener: (() -> Unit)? = null
    private var latterListener: (() -> Unit)? = null
    private var cancelView: View? = null
    private var etView: EditText? = null
    private var addPicView: ImageView? = null
    private var picListView: RecyclerView? = null
    private var uploadLaterBtn: Button? = null
    private var saveBtn: Button? = null

    /**
     * Request codes that let onActivityResult tell the picker result from the photo-pager result.
     */
    private val requestSelect = 41
    private val requestPhotoPager = 48
    /**
     * Lazy, so the adapter is first built in initView, while the fragment is attached; context!!
     * would throw if it were first touched after detach.
     */
    private val mAdapter: PhotoShowAdapter by lazy {
        PhotoShowAdapter(context!!, 4)
    }

    /**
     * Window settings are applied here, once the dialog's window exists, not in onCreateView.
     */
    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        activity?.windowManager
            ?.defaultDisplay
            ?.getMetrics(dm)
        dialog?.window?.let {
            it.setBackgroundDrawableResource(R.drawable.shape_white_top_r10_bg)
            // Clears the decor padding so the rounded background and the set width reach the
            // screen edges.
            it.decorView.setPadding(0, 0, 0, 0)
            val attributes = it.attributes
            attributes.width = LMmanagerApplication.displayWidth
            it.attributes = attributes
            it.setGravity(Gravity.BOTTOM)
        }
        // Back presses and outside taps do not close the dialog, so it is closed only by the
        // cancel view or by onSuccess.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    companion object {
        /**
         * Used for REMARK_TYPE: only the result id is stored, and onCreateView reads "resultId"
         * only for that type.
         */
        fun getInstance(type: CheckResultEnum, resultId: String?): RectifyDialog {
            val dialog = RectifyDialog()
            val bundle = Bundle()
            bundle.putSerializable("type", type)
            bundle.putString("resultId", resultId)
            dialog.arguments = bundle
            return dialog
        }

        /**
         * Used for the other types; onCreateView takes resultId from the bean instead of from the
         * arguments.
         */
        fun getInstance(type: CheckResultEnum, checkRectifyProblemBean: CheckRectifyProblemBean): RectifyDialog {
            val dialog = RectifyDialog()
            val bundle = Bundle()
            bundle.putSerializable("type", type)
            bundle.putSerializable("checkRectifyProblemBean", checkRectifyProblemBean)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The nullable cast gives null when the argument is absent; a value of another type would
        // throw ClassCastException.
        type = arguments?.getSerializable("type") as CheckResultEnum?
        if (type == CheckResultEnum.REMARK_TYPE) {
            resultId = arguments?.getString("resultId").safe()
        } else {
            checkRectifyProblemBean = arguments?.getSerializable("checkRectifyProblemBean") as CheckRectifyProblemBean?
            resultId = checkRectifyProblemBean?.resultId.safe()
        }
        // Inflated with no parent, so the layout's root size does not decide the width; onStart
        // sets the width.
        val view = inflater.inflate(R.layout.dialog_rectify_layout, null)
        initView(view)
        initListener()
        return view
    }

    private fun initView(contentView: View) {
        contentView.findViewById<TextView>(R.id.tv_title).text = when (type) {
            CheckResultEnum.COMPLETE_TYPE -> getString(R.string.sure_complete)
            CheckResultEnum.REMARK_TYPE -> getString(R.string.add_remark)
            CheckResultEnum.NONE_TYPE -> getString(R.string.none_opinion)
            CheckResultEnum.VERIFY_PASS_TYPE -> getString(R.string.result_pass)
            CheckResultEnum.VERIFY_REFUSE_TYPE -> getString(R.string.result_refuse)
            else -> ""
        }
        contentView.findViewById<TextView>(R.id.tv_result_title).text = when (type) {
            CheckResultEnum.COMPLETE_TYPE -> getString(R.string.rectify_result)
            CheckResultEnum.REMARK_TYPE -> getString(R.string.remark_info)
            CheckResultEnum.NONE_TYPE -> getString(R.string.none_operation_reason)
            CheckResultEnum.VERIFY_PASS_TYPE -> getString(R.string.rectify_result)
            CheckResultEnum.VERIFY_REFUSE_TYPE -> getString(R.string.rectify_result)
            else -> ""
        }
        etView = contentView.findViewById(R.id.et_result)
        etView?.hint = resultHint()
        contentView.findViewById<TextView>(R.id.tv_pic_hint).text = picHint()
        // The photo tip is hidden for remarks because saveData requires photos only for non-remark
        // types.
        contentView.findViewById<TextView>(R.id.tv_pic_tip_hint).visibility = if (type == CheckResultEnum.REMARK_TYPE) {
            View.GONE
        } else {
            View.VISIBLE
        }
        addPicView = contentView.findViewById(R.id.iv_add_pic)
        picListView = contentView.findViewById(R.id.rcv_photo_list)
        // Four columns, which matches the 4 - realItemCount limit used when picking photos.
        picListView?.layoutManager = GridLayoutManager(context, 4)
        picListView?.adapter = mAdapter
        uploadLaterBtn = contentView.findViewById(R.id.btn_upload_later)
        saveBtn = contentView.findViewById(R.id.btn_save)
        cancelView = contentView.findViewById(com.belvabex.common.R.id.tv_cancel)
        // Hidden for remarks because saveLatter copies its ids from checkRectifyProblemBean, which
        // remarks do not have.
        uploadLaterBtn?.visibility = if (type != CheckResultEnum.REMARK_TYPE) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun initListener() {
        cancelView?.clickWithTrigger({
            dismiss()
        })
        addPicView?.clickWithTrigger({
            goToSelectPhoto()
        })
        // The adapter's own add cell opens the same picker as the add icon, which
        // switchPicViewStatus hides once a photo exists.
        mAdapter.setOnAddItemClickListener {
            goToSelectPhoto()
        }
        // Passes the full path list and the tapped index; the pager's returned list replaces the
        // adapter data under requestPhotoPager.
        mAdapter.setOnLookPhotoClickListener { position ->
            val intent = Intent(context, EditImagePagerActivity::class.java)
            intent.putStringArrayListExtra("image_path_list", mAdapter.photoDataList)
            intent.putExtra("index", position)
            startActivityForResult(intent, requestPhotoPager)
        }
        // Every type except REMARK_TYPE asks for confirmation first; remarks, or a null type, go
        // straight to saveData(false).
        saveBtn?.clickWithTrigger({
            when (type) {
                CheckResultEnum.COMPLETE_TYPE -> {
                    showHintDialog(requireContext(), R.string.sure_of_rectify_complete) {
                        saveData(false)
                    }
                }
                CheckResultEnum.NONE_TYPE -> {
                    showHintDialog(requireContext(), R.string.sure_of_rectify_no_opinion) {
                        saveData(false)
                    }
                }
                CheckResultEnum.VERIFY_PASS_TYPE -> {
                    showHintDialog(requireContext(), R.string.sure_of_rectify_pass) {
                        saveData(false)
                    }
                }
                CheckResultEnum.VERIFY_REFUSE_TYPE -> {
                    showHintDialog(requireContext(), R.string.sure_of_rectify_refuse) {
                        saveData(false)
                    }
                }
                else -> {
                    saveData(false)
                }
            }

        })
        // Saving locally always asks for confirmation first, then runs saveData(true).
        uploadLaterBtn?.clickWithTrigger({
            showHintDialog(requireContext(), R.string.sure_of_rectify_upload_latter) {
                saveData(true)
            }
        })
    }

    private fun goToSelectPhoto() {
        // Passes the number of free slots: with one photo already added, 3 is passed.
        SelectImageUtils.goToChooseImageInFragment(this, 4 - mAdapter.realItemCount, false, requestSelect)
    }

    /**
     * The grid and the add icon are never both visible: the icon shows only while the adapter
     * holds no real items.
     */
    private fun switchPicViewStatus() {
        picListView?.visibility = if (mAdapter.realItemCount > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        addPicView?.visibility = if (mAdapter.realItemCount > 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or pager leaves the list as it was, because only RESULT_OK is
        // handled.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestSelect) {
                if (data != null) {
                    val photoList = Matisse.obtainPathResult(data)
                    // Appends the new picks to the existing photos.
                    mAdapter.addData(photoList)
                }
                switchPicViewStatus()
            } else if (requestCode == requestPhotoPager) {
                if (data != null) {
                    val imageUrls = data.getStringArrayListExtra("image_path_list")
                    // Replaces the whole list, since the pager may have removed or edited images.
                    mAdapter.setNewData(imageUrls)
                }
                switchPicViewStatus()
            }
        }
    }

    /**
     * Called after a server save succeeds, before the dialog closes.
     */
    fun setOnResultListener(listener: (() -> Unit)?) {
        this.resultListener = listener
    }

    /**
     * Called after a local save for later upload, in place of resultListener.
     */
    fun setOnLatterListener(listener: (() -> Unit)?) {
        this.latterListener = listener
    }

    private fun resultHint(): String {
        return when (type) {
            CheckResultEnum.COMPLETE_TYPE -> getString(R.string.rectify_result_hint)
            CheckResultEnum.REMARK_TYPE -> getString(R.string.remark_info_hint)
            CheckResultEnum.NONE_TYPE -> getString(R.string.none_operation_reason_hint)
            CheckResultEnum.VERIFY_PASS_TYPE -> getString(R.string.rectify_result_hint)
            CheckResultEnum.VERIFY_REFUSE_TYPE -> getString(R.string.rectify_result_hint)
            else -> ""
        }
    }

    private fun picHint(): String {
        return when (type) {
            CheckResultEnum.COMPLETE_TYPE -> getString(R.string.rectify_pic)
            CheckResultEnum.REMARK_TYPE -> getString(R.string.remark_info_pic)
            CheckResultEnum.NONE_TYPE -> getString(R.string.none_operation_pic)
            CheckResultEnum.VERIFY_PASS_TYPE -> getString(R.string.rectify_pic)
            CheckResultEnum.VERIFY_REFUSE_TYPE -> getString(R.string.rectify_pic)
            else -> ""
        }
    }

    /**
     * Checks run in this order: text is required for every type, then photos for every type except
     * REMARK_TYPE.
     */
    private fun saveData(isLatter: Boolean) {
        val content = etView?.text.toString().trim()
        if (TextUtils.isEmpty(content)) {
            CustomToast.makeToast(context, resultHint())
            return
        }
        val photoList = mAdapter.photoDataList
        if (type != CheckResultEnum.REMARK_TYPE && photoList.isNullOrEmpty()) {
            CustomToast.makeToast(context, "请添加${picHint()}")
            return
        }
        // Without photos, "later" saves with a null picString, and a normal save goes to
        // dealWithData with no picture array.
        if (photoList.isNullOrEmpty()) {
            if (isLatter) {
                saveLatter()
            } else {
                ProgressDialogUtils.showProgress(context, false)
                dealWithData()
            }
        } else {
            // The progress dialog opens before compression; each later failure or success path
            // cancels it.
            ProgressDialogUtils.showProgress(context, false)
            val fileList: ArrayList<File> = arrayListOf()
            for (s in photoList) {
                fileList.add(File(s))
            }
            // The output name is check_<resultId from the bean>_<type value>, the same name
            // onSuccess deletes under filesDir; for remarks the bean is null, so the name becomes
            // check_null_ followed by the type value.
            Luban.compress(context, "check_${checkRectifyProblemBean?.resultId}_${type?.value}", fileList).putGear(4).setMaxSize(1024).launch(object : OnMultiCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(files: MutableList<File>) {
                    // Compressed files become absolute paths; for a later save two files give a
                    // single string such as "/x/a.jpg,/x/b.jpg".
                    val list: List<String> = files.map(File::getAbsolutePath)
                    if (isLatter) {
                        saveLatter(list.joinToString(","))
                    } else {
                        LMImageUploader.upload(list, "device", object : UploadListener {
                            override fun onSuccess(imageUrl: String?) {
                                LogUtil.e("上传图片成功", imageUrl)
                                // An empty upload response still saves the record, just without
                                // picture URLs.
                                if (TextUtils.isEmpty(imageUrl)) {
                                    dealWithData()
                                } else {
                                    try {
                                        // The response is parsed as a JSON array of URLs; if
                                        // parsing fails, the catch block saves without pictures
                                        // rather than aborting.
                                        val jsonArray = JSONArray(imageUrl)
                                        dealWithData(jsonArray)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        dealWithData()
                                    }
                                }
                            }

                            // Upload failure keeps the dialog open with its text and photos, so
                            // the user can try again.
                            override fun onError(errorCode: String?, errorMessage: String?) {
                                CustomToast.makeToast(context, errorMessage)
                                ProgressDialogUtils.cancelProgress()
                            }
                        })
                    }

                }

                // Compression failure also keeps the dialog open and stops the progress indicator.
                override fun onError(e: Throwable?) {
                    ProgressDialogUtils.cancelProgress()
                    CustomToast.makeToast(context, "图片不存在，请修改后再保存！")
                }

            })

        }
    }

    /**
     * Picks the endpoint by type; a null array means the request leaves out its picture field.
     */
    fun dealWithData(jsonArray: JSONArray? = null) {
        if (type == CheckResultEnum.REMARK_TYPE) {
            addRemark(jsonArray)
        } else {
            saveData(jsonArray)
        }
    }

    /**
     * Builds a pending record and writes it with dbUtils.save, then calls onSuccess(isLatter =
     * true), which skips the folder deletion, so the compressed files named in picString stay on
     * disk.
     */
    fun saveLatter(picString: String? = null) {
        val content: String = etView?.text.toString().trim()
        val toUploadCheckBean = ToUploadCheckBean()
        toUploadCheckBean.addTime = DateUtils.getNowDateTime()
        toUploadCheckBean.content = content
        toUploadCheckBean.picString = picString
        // Fields are copied only when the bean exists; inside apply, names such as resultId and
        // taskId resolve to the bean's properties first.
        checkRectifyProblemBean?.apply {
            toUploadCheckBean.resultId = resultId
            toUploadCheckBean.taskId = taskId
            toUploadCheckBean.status = type?.value
            toUploadCheckBean.taskCategory = taskCategory
            // Uses problemPicUrl joined with commas when that list has items; otherwise it falls
            // back to problemPicString.
            if (problemPicUrl.isNullOrEmpty()) {
                toUploadCheckBean.problemPicString = problemPicString
            } else {
                toUploadCheckBean.problemPicString = problemPicUrl?.joinToString(",")
            }
            toUploadCheckBean.problemPosition = problemPosition
            toUploadCheckBean.description = description
            toUploadCheckBean.partitionId = partitionId
            toUploadCheckBean.partitionName = partitionName
        }
        LMmanagerApplication.dbUtils.save(toUploadCheckBean)
        onSuccess(isLatter = true)
    }

    /**
     * Overload chosen by its JSONArray? parameter; it differs from saveData(Boolean), which
     * validates and compresses first.
     */
    private fun saveData(jsonArray: JSONArray?) {
        val content: String = etView?.text.toString().trim()
        val params = JSONObject()
        params.put("dealResult", content)
        params.put("taskResultId", resultId)
        params.put("dealType", type?.value)
        // intime holds the time of sending, not the time the form was opened.
        params.put("intime", DateUtils.getNowDateTime())
        if (jsonArray != null) {
            params.put("dealResultPicUrls", jsonArray)
        }
        CheckApi.getApi()
            .problemDealSave(HttpsHelper.createBody(params.toString()))
            .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
            .subscribe({
                onSuccess()
            }, {
                onError(it)
            }).isDisposed()
    }

    private fun addRemark(jsonArray: JSONArray?) {
        val content: String = etView?.text.toString().trim()
        val params = JSONObject()
        params.put("problemRemark", content)
        params.put("taskResultId", resultId)
        if (jsonArray != null) {
            params.put("remarkPicUrls", jsonArray)
        }
        // The remark request sends only the text, the result id and any picture URLs; it has no
        // deal type.
        CheckApi.getApi()
            .addRemark(HttpsHelper.createBody(params.toString()))
            .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
            .subscribe({
                onSuccess()
            }, {
                onError(it)
            }).isDisposed()
    }

    /**
     * Order matters: the progress dialog is cancelled and the toast shown before the callback, and
     * dismiss runs last.
     */
    private fun onSuccess(isLatter: Boolean? = false) {
        ProgressDialogUtils.cancelProgress()
        CustomToast.makeToast(context, R.string.save_success)
        if (isLatter.safe()) {
            latterListener?.invoke()
        } else {
            // Deletes the compression folder named as in saveData only after a server save, since
            // the uploaded copies are no longer needed.
            Utils.delFolder(requireContext().filesDir.path + File.separator + "check_${checkRectifyProblemBean?.resultId}_${type?.value}")
            resultListener?.invoke()
        }
        dismiss()
    }

    /**
     * An ApiException shows the server's message, and any other error shows a generic network
     * message; either way the dialog stays open.
     */
    private fun onError(e: Throwable) {
        if (e is ApiException) {
            CustomToast.makeToast(context, e.resp?.getMsg()?.safe())
        } else {
            CustomToast.makeToast(context, R.string.no_net_or_net_error)
        }
        ProgressDialogUtils.cancelProgress()
    }

    /**
     * The passed action runs only from the positive button; the negative button's handler is
     * empty.
     */
    private fun showHintDialog(context: Context, messageId: Int, onSureClickListener: (() -> Unit)?) {
        CustomNormalDialog(context).setTitle(R.string.universal_alert_dialog_title)
            .setMessage(messageId)
            .setNegativeButton {
            }
            .setPositiveButton {
                onSureClickListener?.invoke()
            }
    }

}
