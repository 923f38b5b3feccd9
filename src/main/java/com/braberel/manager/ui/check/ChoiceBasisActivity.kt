/*
 * Lets the user pick a check standard and hands it back to the calling screen. Standards are
 * loaded by ChoiceBasisViewModel using the communityId, secondCategoryId and basisId extras. Each
 * time mBasisList changes, the list and empty view are refreshed, the swipe is ended, the search
 * box is cleared and the keyboard is hidden. Typing filters the last loaded list locally in a
 * MainScope coroutine, which is cancelled in onDestroy. Tapping an item, or getting data back from
 * AddLocalBasisActivity, sets RESULT_OK and finishes.
 */
package com.braberel.manager.ui.check

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.braberel.manager.core.extension.gone
import com.braberel.manager.ui.check.adapter.ChoiceBasisAdapter
import com.braberel.manager.ui.check.bean.BasisBean
import com.braberel.manager.ui.check.viewmodel.ChoiceBasisViewModel
import com.braberel.manager.ui.supervise.adapter.SuperviseDecoration
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.widget.Toolbar
import com.belvabex.common.utils.afterTextChanged
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.hideInput
import com.belvabex.common.utils.safe
import com.belvabex.common.view.CommonBottomButton
import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * MainScope makes launch run on the main thread; the scope lives until onDestroy cancels it.
 */
class ChoiceBasisActivity : BaseActivity(), CoroutineScope by MainScope() {

    private val mAdapter: ChoiceBasisAdapter by lazy { ChoiceBasisAdapter() }
    private val mModel: ChoiceBasisViewModel by lazy { ChoiceBasisViewModel() }
    private val mEmptyView by lazy {
        EmptyViewHelper.createDefaultEmptyView(this, findViewById<RecyclerView>(R.id.rv_list))
            .also { it.gone() }
    }

    /**
     * initData runs last so the observer and listeners are already registered when the load
     * starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choice_basis)
        initView()
        initCallBack()
        initListener()
        initData()
    }

    private fun initView() {
        //初始化toobar
        val toolbar = Toolbar.create(this)
        toolbar.setTitle(R.string.check_standard)
        toolbar.tool_return_btn.clickWithTrigger { finish() }
        findViewById<RecyclerView>(R.id.rv_list).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_list).addItemDecoration(
            SuperviseDecoration(
                DisplayUtil.dip2px(
                    this,
                    10f
                )
            )
        )
        findViewById<RecyclerView>(R.id.rv_list).adapter = mAdapter
        mAdapter.setEmptyView(mEmptyView)
    }

    private fun initCallBack() {
        mModel.mBasisList.observe(this) {
            mAdapter.setNewData(it)
            // Visibility is based on what the adapter holds after setNewData, not on the raw value
            // passed in.
            mEmptyView.visibility = if (mAdapter.data.size > 0) View.GONE else View.VISIBLE
            findViewById<BaseSwipeRefreshLayout>(R.id.refresh_layout).refreshComplete()
            // Clearing the text after each load keeps the box in step with the unfiltered list
            // just shown.
            findViewById<EditText>(R.id.et_input).setText("")
            findViewById<EditText>(R.id.et_input).hideInput(mContext)
        }
    }

    private fun initData() {
        val communityId = intent.getStringExtra("communityId")
        // communityId and secondCategoryId are passed through even when the extras are absent
        // (null).
        val secondCategoryId = intent.getStringExtra("secondCategoryId")
        val basisId = intent.getStringExtra("basisId").safe()
        mModel.getBasisList(this, communityId, secondCategoryId, basisId)
    }

    private fun initListener() {
        //下拉刷新
        findViewById<BaseSwipeRefreshLayout>(R.id.refresh_layout).initSwipeRefresh { initData() }
        mAdapter.addOnItemClickListener { item: BasisBean ->
            if (item.isChecked) {
                setResult(RESULT_OK)
                finish()
            } else {
                val intent = Intent()
                // putExtra with an object requires BasisBean to be Parcelable or Serializable.
                intent.putExtra("basisBean", item)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        findViewById<EditText>(R.id.et_input).afterTextChanged { afterTextChanged ->
            searchWithLocal(
                afterTextChanged
            )
        }
        findViewById<CommonBottomButton>(R.id.bottom_button).setButtonClickListener {
            val intent =
                Intent(mContext, AddLocalBasisActivity::class.java)
            // Request code 1 is not checked in onActivityResult; any RESULT_OK reply carrying data
            // is forwarded.
            UIHelper.jumpForResult(mContext, intent, 1)
        }
    }

    private fun searchWithLocal(afterTextChanged: String) {
        launch {
            // The filter always starts from the model's full list, not the adapter's current rows.
            // So typing "a" and then "ab" each search every loaded item. An empty query matches
            // everything, because contains("") is true. A null list gives an empty result and
            // shows the empty view.
            var newList: MutableList<BasisBean> = mutableListOf()
            mModel.mBasisList.value?.forEach {
                if (it.standardName.safe().contains(afterTextChanged)
                    || it.standardContent.safe().contains(afterTextChanged)) {
                    newList.add(it)
                }
            }
            // The adapter update is queued on the view's message queue, so it runs after the
            // current input handling finishes.
            findViewById<EditText>(R.id.et_input).post {
                mAdapter.setNewData(newList)
                mEmptyView.visibility = if (mAdapter.data.size > 0) View.GONE else View.VISIBLE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Data from the child screen is returned unchanged. A reply without data, or with a
        // cancelled result, leaves this screen open.
        if (RESULT_OK == resultCode && data != null) {
            setResult(RESULT_OK, data)
            finish()
        }
    }

    override fun finish() {
        // Every way out of the screen passes through here, so the keyboard is closed before the
        // window goes away.
        findViewById<EditText>(R.id.et_input).hideInput(mContext)
        super.finish()
    }

    override fun onDestroy() {
        // Stops any filter coroutine still pending, so it cannot update views after the activity
        // is gone.
        cancel()
        super.onDestroy()
    }
}
