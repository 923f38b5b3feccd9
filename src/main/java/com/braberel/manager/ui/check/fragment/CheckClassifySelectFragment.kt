/*
 * Two-pane category picker: the left list shows first-level categories and the right list shows
 * the second-level categories of whichever left item is checked. Both lists come from a
 * CheckTaskAddIssueViewModel scoped to the host activity, so the data and chosen id are shared
 * with that activity. When first-level data arrives with nothing checked, the first item is
 * checked and its second-level list requested. Tapping a right item stores its id on the shared
 * view model and then asks the host activity to switch to the add-issue fragment.
 */
package com.braberel.manager.ui.check.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braberel.manager.R
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.ui.check.CheckTaskAddIssueActivity
import com.braberel.manager.ui.check.adapter.FirstClassifyAdapter
import com.braberel.manager.ui.check.adapter.SecondClassifyAdapter
import com.braberel.manager.ui.check.viewmodel.CheckTaskAddIssueViewModel

class CheckClassifySelectFragment : BaseFragment() {

    private val mFirstAdapter by lazy { FirstClassifyAdapter() }
    private val mSecondAdapter by lazy { SecondClassifyAdapter() }
    /**
     * Scoped to requireActivity(), not to this fragment, so the stored second category id outlives
     * the switch to another fragment; lazy so the activity is looked up only after attachment.
     */
    private val mViewModel by lazy { ViewModelProvider(requireActivity()).get(CheckTaskAddIssueViewModel::class.java) }


    override fun setContent() {
        requireView().findViewById<RecyclerView>(R.id.rv_left).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_left).adapter = mFirstAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_right).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_right).adapter = mSecondAdapter
        mFirstAdapter.setOnItemClickListener { position, firstCategoryId -> leftItemOpinion(position, firstCategoryId) }
        mSecondAdapter.setOnItemClickListener { secondCategoryId -> rightItemOpinion(secondCategoryId) }
        initCallBack()
    }

    override fun getLayoutResId(): Int = R.layout.fragment_check_classify_select

    private fun initCallBack() {
        // Only a list with no checked item reaches the adapter here; that is where the default
        // selection (first item) is made and its second-level data requested.
        mViewModel.getMFirstCategoryList().observe(this, Observer {
            if (it != null) {
                val currentSelect = it.filter { t -> t.isChecked }
                if (currentSelect.isEmpty()) {
                    it.firstOrNull()?.isChecked = true
                    mFirstAdapter.setNewData(it)
                    it.firstOrNull()?.firstCategoryId?.let { firstCategoryId -> mViewModel.getSecondCategoryDataById(firstCategoryId) }
                }
            }
        })
        mViewModel.getMSecondCategoryList().observe(this, Observer {
            mSecondAdapter.setNewData(it)
        })
    }

    /**
     * Moves the check mark to the tapped item and reloads the right list only if some other item
     * was checked before. Example with three items: item 0 checked, tap 2, so the loop unchecks 0
     * and 1, checks 2, ends with currentIndex 0, and the right list reloads. With item 1 checked
     * and 1 tapped, the loop breaks at index 1 and nothing reloads. With nothing checked, checks
     * still move but nothing is refreshed.
     */
    private fun leftItemOpinion(position: Int, firstCategoryId: String?) {
        var currentIndex = -1
        for (index in 0 until mFirstAdapter.data.size) {
            if (mFirstAdapter.data[index].isChecked) {
                currentIndex = index
            }
            if (currentIndex == position) {
                break
            }
            mFirstAdapter.data[index].isChecked = index == position
        }
        if (currentIndex != -1 && currentIndex != position) {
            mFirstAdapter.notifyDataSetChanged()
            firstCategoryId?.let { mViewModel.getSecondCategoryDataById(it) }
        }
    }

    /**
     * The id is written to the shared view model before the activity switches fragments.
     */
    private fun rightItemOpinion(secondCategoryId: String) {
        mViewModel.setMSecondCategoryId(secondCategoryId)
        (activity as CheckTaskAddIssueActivity?)?.goToAddIssueFragment()
    }

}
