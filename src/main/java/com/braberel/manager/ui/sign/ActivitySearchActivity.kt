/*
 * Implements a page that searches activity sign-ins by participant name. Each text change stores
 * the input in joinUserName, and the keyboard search action then hides the results or calls
 * getSignList. getSignList asks ActivitySignService for the first page and hands the reply to
 * dealResult, which refills resultList and the adapter. Tapping a row opens ActivieSignInActivity
 * for that row's qrCode and closes this page. Tapping the background also closes it.
 */
package com.braberel.manager.ui.sign

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.PagedBean
import cn.com.uama.retrofitmanager.rx.ErrorConsumer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.ioThread
import com.braberel.manager.core.extension.mainThread
import com.braberel.manager.core.extension.pagedListTrans
import com.braberel.manager.core.extension.visible
import com.braberel.manager.ui.sign.adapter.ActivityListAdapter
import com.braberel.manager.ui.sign.api.ActivitySignService
import com.braberel.manager.ui.sign.bean.ActivityBean
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.uitls.Utils
import com.belvabex.common.utils.ProgressDialogUtils
import kotlinx.android.synthetic.main.activity_activity_search.*

class ActivitySearchActivity : BaseActivity(), TextWatcher {
    // Assigned in initContent, so getSignList only works after onCreate has run.
    private lateinit var activitySignService: ActivitySignService
    // Holds the latest text from afterTextChanged and is sent as the search term.
    private var joinUserName: String = ""
    private val adapter: ActivityListAdapter by lazy { ActivityListAdapter() }
    // The click handler reads rows from this list by position, and dealResult refills it before
    // passing it to the adapter, so rows and positions stay in step.
    private val resultList = mutableListOf<ActivityBean>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity_search)
        initContent()
    }

    private fun initContent() {
        activitySignService = RetrofitManager.createService(ActivitySignService::class.java)
        search_input.hint = getString(R.string.activity_search_hint)
        Utils.editAction(search_input, clear_search_input)
        // Registers this activity as the watcher, which keeps joinUserName equal to the current
        // input.
        search_input.addTextChangedListener(this)
        // Only the IME search action starts a query: returning true consumes it, while any other
        // action returns false and goes to the default handling.
        search_input.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // An empty query, for example after clearing the box, hides the results panel
                // instead of calling the server.
                if (joinUserName.isEmpty()) {
                    search_list_layout.gone()
                    adapter.setNewData(null)
                } else {
                    search_list_layout.visible()
                    getSignList()

                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        setAdapter()
        onViewTouch()


    }

    // Touching outside the search area closes the page
    private fun onViewTouch() {
        // ACTION_DOWN on the outer layout closes the page; returning false leaves the event
        // unconsumed.
        search_parent.setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    finish()
                }
            }
            false
        }
    }

    // Only this callback is used; the other two are required by TextWatcher and stay empty.
    override fun afterTextChanged(s: Editable) {
        joinUserName = s.toString()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    private fun getSignList() {

        // The dialog is dismissed in both the success and the error callback.
        ProgressDialogUtils.showProgress(mContext)

        // The request runs on ioThread, and results come back on mainThread so views can be
        // updated. It is registered in compositeDisposable, which is inherited from BaseActivity.
        compositeDisposable.add(
            activitySignService.signList(buildParams()).pagedListTrans().subscribeOn(ioThread)
                .observeOn(mainThread)
                .subscribe(
                    {
                        ProgressDialogUtils.cancelProgress()
                        dealResult(it)
                    }, object : ErrorConsumer() {
                        override fun onError(baseResp: BaseResp?) {
                            ProgressDialogUtils.cancelProgress()
                            // The error toast shows the server's msg when a BaseResp is present.
                            CustomToast.makeNetErrorToast(mContext, baseResp?.msg)

                        }
                    })
        )
    }

    private fun setAdapter() {
        search_list.layoutManager = LinearLayoutManager(this)
        // Binds the shared list once; later searches refill this same list.
        adapter.setNewData(resultList)
        search_list.adapter = adapter
        adapter.notifyDataSetChanged()
        setOnItemClick()
    }

    // Always asks for page 1 with pageSize 20, so a search loads at most one page of matches. A
    // linked map keeps the parameters in insertion order.
    private fun buildParams(): Map<String, Any> {
        val params = linkedMapOf<String, Any>()
        params["joinUserName"] = joinUserName
        params["curPage"] = 1
        params["pageSize"] = 20
        return params
    }

    private fun setOnItemClick() {
        search_list.addOnItemTouchListener(object : OnItemClickListener() {
            override fun SimpleOnItemClick(
                adapter: BaseQuickAdapter<*>?,
                view: View?,
                position: Int
            ) {
                // Ignores positions outside resultList, such as a tap that lands while the list is
                // being replaced.
                if (position < 0 || position >= resultList.size) {
                    return
                }
                if (resultList.size > 0) {
                    val activityBean = resultList.get(position)
                    val intent = Intent(mContext, ActivieSignInActivity::class.java)
                    // Passes the tapped row's qrCode under "code" and false under "from". Calling
                    // finish afterwards means Back does not return to this search page.
                    intent.putExtra("from", false)
                    intent.putExtra("code", activityBean.qrCode)
                    UIHelper.jump(mContext, intent)
                    finish()
                }
            }
        })
    }

    // Replaces the previous results instead of appending to them. An empty reply hides the list
    // and shows a "no related data" toast.
    private fun dealResult(bean: PagedBean<ActivityBean>) {
        resultList.clear()
        resultList.addAll(bean.resultList)
        adapter.setNewData(resultList)
        adapter.notifyDataSetChanged()
        if (resultList.size == 0) {
            search_list.visibility = View.GONE
            CustomToast.makeToast(mContext, "暂无相关数据")
        } else {
            search_list.visibility = View.VISIBLE
        }
    }
}
