/*
 * Screen for rating a maintenance job. Two rating bars feed quality and speed scores into the view
 * model, and the save button sends them with a trimmed description and the uploaded image paths.
 * Any update to the submit status closes the screen with RESULT_OK. The maintenance log id and the
 * toolbar title come from the launching intent's extras.
 */
package com.braberel.manager.ui.maintain

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.Observer

import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.databinding.ActivityMaintEvaluateBinding
import com.braberel.manager.ui.maintain.model.MaintEvaluateModel
import com.braberel.manager.widget.Toolbar
import com.belvabex.common.utils.formatDecimal
import com.belvabex.common.utils.safe

import kotlin.text.trim

class MaintEvaluateActivity : BaseBindingActivity<ActivityMaintEvaluateBinding>() {
    /**
     * Read from the "maintId" extra in initData and passed through safe() when saving, so a
     * missing extra does not fail at the call site.
     */
    private var maintLogId: String? = null
    override fun setUpBinding(binding: ActivityMaintEvaluateBinding) {
        // mModel is lazy, so this first access creates the view model that the layout binds to.
        binding?.model = mModel
        binding?.lifecycleOwner = this
    }

    private val mModel: MaintEvaluateModel by lazy {
        MaintEvaluateModel()
    }

    override fun initViewModelCallBack() {
        // The emitted value is not inspected; any emission counts as a finished submit.
        mModel.submitStatus.observe(this, Observer {
            setResult(Activity.RESULT_OK)
            finish()
        })
    }

    override fun initData() {
        maintLogId = intent.getStringExtra("maintId")
        Toolbar.create(this).apply { setTitle(intent.getStringExtra("deviceName").safe()); back() }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_maint_evaluate
    }

    override fun initView() {
    }

    override fun initListener() {
        // The fromUser flag is ignored, so rating changes not made by the user also overwrite the
        // stored score.
        binding.qualityRatingBar.setOnRatingBarChangeListener { simpleRatingBar, rating, fromUser ->
            mModel.mQualityScore.value = rating.formatDecimal(1, false)
        }

        binding.speedRatingBar.setOnRatingBarChangeListener { simpleRatingBar, rating, fromUser ->
            mModel.mSpeedScore.value = rating.formatDecimal(1, false)
        }

        binding.btnSave.setButtonClickListener {
            // Trimming happens before toString, so leading and trailing whitespace never reaches
            // the saved description.
            val content = binding.etAddDesc.text.trim().toString()
            val imagePaths = binding.uploadLayout.imagePaths
            mModel.saveEvaluate(mContext, maintLogId.safe(), content, imagePaths)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are forwarded to the upload layout; cancelled or failed results
        // are dropped here.
        if (resultCode == Activity.RESULT_OK) {
            binding.uploadLayout.onActivityResult(requestCode, resultCode, data)
        }
    }
}
