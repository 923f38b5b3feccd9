/*
 * Lets the user type a query, pick a search category from a grid, and show the matching result
 * fragment in search_main_container. Categories come from a fixed list of codes filtered by
 * permission. The chosen code drives both the input hint, through replaceHintText, and which
 * fragment toSearch creates. Focusing the input shows the category grid, while touching the grid
 * hides it and the keyboard. When no category is permitted, a no-permission view replaces the grid
 * and focus changes no longer toggle it.
 */
package com.braberel.manager.ui.search

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.replaceFragment
import com.braberel.manager.core.extension.visible
import com.braberel.manager.ui.search.adapter.SearchKindAdapter
import com.braberel.manager.ui.search.bean.SearchKindBean
import com.braberel.manager.ui.search.fragments.SearchCarFragment
import com.braberel.manager.ui.search.fragments.SearchExpressRecordFragment
import com.braberel.manager.ui.search.fragments.SearchOrderFragment
import com.braberel.manager.ui.search.fragments.SearchOwnerFragment
import com.braberel.manager.ui.search.fragments.SearchSaveFragment
import com.braberel.manager.ui.search.fragments.SearchServiceOrderFragment
import com.braberel.manager.ui.search.fragments.SearchVisitorFragment
import com.braberel.manager.uitls.CustomToast

import kotlinx.android.synthetic.main.activity_new_search_main.*

/**
 * 新版搜索
 */
class SearchActivity : BaseActivity() {

    // Being lazy, this runs on first access, which is in onCreate after setContentView, so the
    // views it touches are already inflated.
    private val searchAdapter: SearchKindAdapter by lazy {
        SearchKindAdapter().apply {
            // 搜索分类，取值含义见 toSearch
            val testList = intArrayOf(6, 0, 3, 2, 1, 4).map { SearchKindBean(it) }.filter { it.hasPermission() }
            setNewData(testList)
            // With no permitted category, only the no-permission layout is shown.
            if (testList.isEmpty()) {
                nopermission_layout.visible()
                search_kind_rc.gone()
            }else{
                nopermission_layout.gone()
                search_kind_rc.visible()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_search_main)
        search_kind_rc.layoutManager = GridLayoutManager(mContext, 3)
        search_kind_rc.adapter = searchAdapter
        // The hint starts from the first permitted category. This is skipped when there is none,
        // so getItem(0) is never called on an empty list.
        if (searchAdapter.data.isNotEmpty()) {
            val item = searchAdapter.getItem(0)
            et_search_comm.setHint(replaceHintText(item.id))
        }
        // Tapping a category always updates the hint, but it runs a search straight away only when
        // the box already has text.
        searchAdapter.setOnItemClickListener { position ->
            val item = searchAdapter.getItem(position)
            et_search_comm.setHint(replaceHintText(item.id))
            // Text made only of whitespace counts as empty here.
            if (et_search_comm.text.toString().trim().isEmpty()) {
                return@setOnItemClickListener
            }
            toSearch(item.id)
        }
        et_search_comm.setOnEditorActionListener { textview, i, _ ->
            if (EditorInfo.IME_ACTION_SEARCH == i) {
                if (et_search_comm.text.toString().trim().isEmpty()) {
                    CustomToast.makeToast(mContext, "请输入搜索内容")
                    return@setOnEditorActionListener true
                }

                // The category comes from the adapter's getCurrentSelectId().
                toSearch(searchAdapter.getCurrentSelectId())

                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        et_search_comm.onFocusChangeListener=View.OnFocusChangeListener { v, hasFocus ->
            if(nopermission_layout.visibility==View.VISIBLE){
                return@OnFocusChangeListener
            }
            if (hasFocus){
                search_kind_layout.visible()
            }else{
                search_kind_layout.gone()
            }
        }
        // Touch restores focusability, because toSearch and touches on the grid set isFocusable to
        // false. Returning false leaves the normal EditText touch handling in place.
        et_search_comm.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                et_search_comm.requestFocus()
                et_search_comm.isFocusableInTouchMode = true
                et_search_comm.isFocusable = true
            }
            return@setOnTouchListener false
        }
        // Clearing focus triggers the focus listener above, which hides the grid. The keyboard is
        // then closed, and returning false does not consume the event.
        search_kind_layout.setOnTouchListener { v, event ->
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                et_search_comm.clearFocus()
                et_search_comm.isFocusable = false
                closeKeyboard()
            }
            return@setOnTouchListener false
        }
        tv_cancel.setOnClickListener { finish() }
    }

    // The untrimmed emptiness check is a last guard, since both callers already reject blank text.
    // It then hides the grid, drops focus and swaps in the fragment for the code. An unlisted code
    // replaces nothing but still closes the keyboard.
    private fun toSearch(kind: Int) {
        val searchTxt = et_search_comm.text.toString()
        if (searchTxt.isEmpty()) {
            CustomToast.makeToast(mContext, "搜索内容不能为空")
            return
        }
        search_kind_layout.visibility = View.GONE
        et_search_comm.isFocusable = false
        when(kind){
            0->replaceFragment(SearchOwnerFragment.newInstance(searchTxt))
            1->replaceFragment(SearchExpressRecordFragment.newInstance(searchTxt))
            2->replaceFragment(SearchCarFragment.getInstance(searchTxt))
            3->replaceFragment(SearchVisitorFragment.newInstance(searchTxt))
            4->replaceFragment(SearchSaveFragment.newInstance(searchTxt))
            5->replaceFragment(SearchServiceOrderFragment.newInstance(searchTxt))
            6->replaceFragment(SearchOrderFragment.newInstance(searchTxt))
        }
        closeKeyboard()
    }

    // Delegates to the extension that replaces the contents of search_main_container.
    private fun replaceFragment(fragment: Fragment) {
        this.replaceFragment(R.id.search_main_container, fragment)
    }

    // Codes 0 to 4 get their own hints, and any other code, including 5 and 6, keeps the default
    // hint.
    private fun replaceHintText(kind: Int): String {
        var text = "输入工单、订单号进行查询"
        when(kind){
            0-> text="输入业主姓名、手机号、房号进行查询"
            1-> text="输入姓名、快递单号进行查询"
            2-> text="输入车牌号进行查询"
            3->text="输入访客姓名、手机号进行查询"
            4->text="输入用户名进行查询"
        }
       return text
    }
}
