/*
 * Confirms an item-out registration that was reached by scanning a code. The static start call
 * fetches the record by qrCode before any screen exists, and only a non-null result launches this
 * activity with the bean in its intent. refresh reads that bean back, and setupViews fills the
 * views and stores goodsOutId and ownerMobile in fields. The submit button sends goodsOutId plus
 * an optional edited remark through sureToOut; on success it goes to ItemOutMainActivity and
 * finishes. Tapping the name dials the stored phone number.
 */
package com.braberel.manager.ui.itemout

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.TypedValue
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer

import com.bumptech.glide.Glide
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.visible
import com.braberel.manager.ui.itemout.api.ItemOutService
import com.braberel.manager.ui.itemout.bean.ItemOutBean
import com.braberel.manager.ui.query.DisplayActivity
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DialogManager
import com.braberel.manager.uitls.UIHelper

import java.util.HashMap

/**
 * 物品放行登记
 */
class ItemOutDetailForScanActivity : BaseTitleLoadViewActivity() {

    companion object {

        private const val ID_CODE = "idCode"
        private const val RESULT_BEAN = "result_bean"

        @JvmStatic
        fun start(context: Context, idCode: String = "") {
            val intent = Intent()
            intent.putExtra(ID_CODE, idCode)
            // The value is read back from the intent extra, so the request carries idCode under
            // the key qrCode.
            val map = hashMapOf<String, String>("qrCode" to (intent.getStringExtra(ID_CODE) ?: ""))
            // The request runs before the activity exists; a response without data is filtered
            // out, and then nothing opens.
            RetrofitManager.createService(ItemOutService::class.java)
                    .getItemOutDetail(map)
                    .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                    .filter { it.data != null }
                    .map { it.data }
                    .doAfterTerminate { }
                    .subscribe({ result ->
                        result?.let {
                            // The fetched bean travels in the same intent, which only gets its
                            // target class at this point.
                            intent.putExtra(RESULT_BEAN, it)
                            intent.setClass(context, ItemOutDetailForScanActivity::class.java)
                            UIHelper.jump(context, intent)
                        } ?: Unit

                    }, object : ErrorConsumer() {
                        override fun onError(baseResp: BaseResp?) {
                            // Errors are shown against the caller's context, since no detail
                            // screen has been created yet.
                            CustomToast.makeNetErrorToast(context, baseResp?.msg)
                        }
                    })
        }
    }

    private val apiService: ItemOutService by lazy { RetrofitManager.createService(ItemOutService::class.java) }
    /**
     * Filled by setupViews; sureToOut sends it as goodsOutId.
     */
    private var id = ""
    /**
     * The number DialogManager.sendCall dials when the name is tapped.
     */
    private var userPhone = ""


    override fun getTitleString(): String = getString(R.string.item_out_main_title)

    override fun getLayoutResId(): Int = R.layout.item_out_activity_detail_for_scan

    override fun setContent() {
        findViewById<TextView>(R.id.submitButton).setOnClickListener {
            val hashMap: HashMap<String, String> = hashMapOf()
            // The remark key is added only when the field is non-empty, so an empty field sends no
            // remark at all.
            if (!TextUtils.isEmpty(findViewById<EditText>(R.id.remarkView).text.toString()))
                hashMap["remark"] = findViewById<EditText>(R.id.remarkView).text.toString()
            sureToOut(hashMap)
        }

        findViewById<TextView>(R.id.nameView).setOnClickListener {
            // userPhone stays empty until refresh has run setupViews.
            DialogManager.sendCall(mContext, userPhone)
        }
    }


    private fun sureToOut(hashMap: HashMap<String, String>) {
        showLoading()
        // goodsOutId is added to the same map that may already hold the remark.
        hashMap["goodsOutId"] = id

        apiService.sureToOut(hashMap)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .doAfterTerminate { misLoading() }
                .subscribe({
                    CustomToast.makeToast(mContext, R.string.item_out_register_success)
                    // The confirmed screen is finished after the jump, so going back does not
                    // return to it.
                    UIHelper.jump(mContext, ItemOutMainActivity::class.java)
                    finish()
                }, object : ErrorConsumer() {
                    override fun onError(baseResp: BaseResp?) {
                        CustomToast.makeNetErrorToast(mContext, baseResp?.msg, getString(R.string.item_out_register_failed))
                    }
                })


    }


    override fun refresh() {
        // This makes no network request: it re-reads the bean that start placed in the intent, and
        // the cast expects it to be there.
        setupViews(intent.getSerializableExtra(RESULT_BEAN) as ItemOutBean)
    }

    private fun setupViews(itemOutBean: ItemOutBean) {
        // Both values are read from the bean with non-null assertions and kept for sureToOut and
        // the call action.
        id = itemOutBean.goodsOutId!!
        userPhone = itemOutBean.ownerMobile!!

        findViewById<TextView>(R.id.dormView).text = itemOutBean.roomAddress ?: ""
        findViewById<TextView>(R.id.nameView).text = itemOutBean.ownerName ?: ""
        findViewById<TextView>(R.id.registerItemView).text = itemOutBean.goods ?: ""
        // The existing remark is prefilled into the editable field with no default text, so
        // leaving it unchanged makes submit send it as is.
        findViewById<EditText>(R.id.remarkView).setText(itemOutBean.remark?.takeUnless { it.isEmpty() } ?: "")

        // Capped at four URLs; the same capped list goes to DisplayActivity.
        val picUrls = (itemOutBean.imageUrls ?: listOf()).take(4)
        if (picUrls.isEmpty()) {
            findViewById<LinearLayout>(R.id.picsLayout).gone()
            return
        }
        findViewById<LinearLayout>(R.id.picsLayout).visible()
        // Existing thumbnails are removed before new ones are added, so calling this again does
        // not duplicate them.
        findViewById<LinearLayout>(R.id.picsLayout).removeAllViews()

        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22f, resources.displayMetrics).toInt()

        val dp = resources.getDimensionPixelSize(R.dimen.margin_large)
        // Same sizing as the read-only detail screen: four squares and three 22dp gaps inside the
        // screen width minus margin_large on both sides.
        val itemSize = (resources.displayMetrics.widthPixels - dp * 2 - padding * 3) / 4

        picUrls.forEachIndexed { index, s ->
            val img = ImageView(this)
            val lp = LinearLayout.LayoutParams(itemSize, itemSize)
            // The first thumbnail sits flush left; each later one is offset by one gap.
            if (index > 0) lp.leftMargin = padding
            img.layoutParams = lp
            findViewById<LinearLayout>(R.id.picsLayout).addView(img)

            Glide.with(this)
                    .load(s)
                    .placeholder(R.drawable.item_out_no_pic_placeholder)
                    .error(R.drawable.item_out_no_pic_placeholder)
                    .centerCrop()
                    .into(img)
            img.setOnClickListener {
                // Opens the viewer at the tapped thumbnail's position in the capped list.
                DisplayActivity.start(this, index, picUrls)
            }
        }
    }
}
