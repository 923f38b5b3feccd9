/*
 * Shows owner visit records in two swipeable tabs: the first tab is "未拜访" and the second is "已拜访".
 * setContent reads an optional "roomIds" extra and an optional "selectedIndex" extra. It builds
 * both fragments for the same rooms, binds them to the ViewPager and the tab strip, and opens the
 * requested tab. The right bar button opens the search screen for a result. A RESULT_OK from
 * search or from the add-record screen makes whichever fragment is visible reload.
 */
package com.braberel.manager.ui.visitowner

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.braberel.manager.R
import com.braberel.manager.adapter.FragmentAdapter
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.ui.visitowner.fragment.VisitOwnerDoFragment
import com.braberel.manager.ui.visitowner.fragment.VisitOwnerUndoFragment
import com.braberel.manager.uitls.UIHelper
import com.belvabex.common.utils.safe

class VisitOwnerActivity: BaseTitleLoadViewActivity() {

    companion object {
        private const val REQUEST_CODE_SEARCH = 1

        fun startForResult(context: Context, requestCode: Int) {
            UIHelper.jumpForResult(context, VisitOwnerActivity::class.java, requestCode)
        }
    }

    private lateinit var visitOwnerUndoFragment: VisitOwnerUndoFragment
    private lateinit var visitOwnerDoFragment: VisitOwnerDoFragment
    private var viewPager: ViewPager? = null
    private var tabLayout: SlidingTabLayout? = null
    private var roomIds: String? = null
    override fun getTitleString(): String {
        return "业主拜访"
    }

    override fun getBarRightResId(): Int {
        return R.drawable.search_icon
    }

    override fun barRightOnclick() {
        UIHelper.jumpForResult(mContext, SearchVisitOwnerActivity::class.java, REQUEST_CODE_SEARCH)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_visit_owner
    }

    override fun setContent() {
        roomIds = intent.getStringExtra("roomIds")
        val selectedIndex = intent.getIntExtra("selectedIndex", 0)
        viewPager = findViewById(com.belvabex.common.R.id.view_pager)
        tabLayout = findViewById(R.id.tabLayout)
        val strings = arrayOf("未拜访", "已拜访")
        val fragments = ArrayList<Fragment>()
        visitOwnerDoFragment = VisitOwnerDoFragment.getInstance(roomIds.safe())
        visitOwnerUndoFragment = VisitOwnerUndoFragment.getInstance(roomIds.safe())
        // Insertion order fixes page order, so the undo fragment is page 0 under strings[0] and
        // the do fragment is page 1 under strings[1].
        fragments.add(visitOwnerUndoFragment)
        fragments.add(visitOwnerDoFragment)
        viewPager?.adapter = FragmentAdapter(supportFragmentManager, fragments)
        tabLayout?.setViewPager(viewPager, strings)
        // Only 0 or 1 is applied; for example, an index of 2 or -1 leaves the pager on page 0,
        // which is also the default when the extra is missing.
        if (selectedIndex in 0 until fragments.size) {
            viewPager?.currentItem = selectedIndex
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Search results and new-record results both trigger the same refresh; any other
                // code, or any result that is not OK, is ignored.
                REQUEST_CODE_SEARCH, AddNewVisitOwnerRecordActivity.REQUEST_CODE -> refreshFragments()
                else -> {
                }
            }

        }
    }

    private fun refreshFragments(){
        // Both lateinit fragments are assigned in setContent, so this relies on setContent having
        // run before a result arrives; a fragment that is not visible is not reloaded.
        if (visitOwnerDoFragment.isVisible){
            visitOwnerDoFragment.doRefresh()
        }

        if (visitOwnerUndoFragment.isVisible){
            visitOwnerUndoFragment.doRefresh()
        }
    }
}
