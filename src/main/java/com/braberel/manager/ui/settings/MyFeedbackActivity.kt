/*
 * Shows the user's feedback as a list and, on request, one item's details, both as fragments in
 * one container, with the activity loading data for each. setContent creates the loader and adds
 * the list fragment, handing it this activity as its FeedBackListView. toDetail stacks a new
 * detail fragment over the hidden list. Results from load or loadDetail go to the matching
 * fragment's fillData, and errors go to its erro. The toolbar return button and the back key both
 * go through exit, which goes back from detail to list or closes the screen.
 */
package com.braberel.manager.ui.settings

import android.view.KeyEvent
import android.widget.ImageView
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.ui.settings.fragment.FeedBackDetailFragment
import com.braberel.manager.ui.settings.fragment.FeedBackListFragment
import com.braberel.manager.ui.settings.interfaces.FeedBackListView
import com.braberel.manager.ui.settings.interfaces.FeedbackDetailView
import com.braberel.manager.ui.settings.service.FeedbackLoader
import com.braberel.manager.uitls.Utils
import com.belvabex.common.utils.addTo
import io.reactivex.functions.Consumer

class MyFeedbackActivity : BaseTitleLoadViewActivity(),FeedBackListView,FeedbackDetailView {

    /**
     * Created in setContent, so loadList and feedbackDataLoad only work after it, since reading a
     * lateinit before assignment throws.
     */
    lateinit var feedbackLoader: FeedbackLoader
    lateinit var feedBackListFragment: FeedBackListFragment
    /**
     * Assigned only in toDetail, with a new instance on each call; until then it is uninitialized,
     * which exit checks for.
     */
    lateinit var feedBackDetailFragment: FeedBackDetailFragment

    override fun getLayoutResId(): Int {
        return R.layout.layout_container
    }

    override fun getTitleString(): String? {
        return "我的反馈"
    }

    override fun setContent() {
        feedbackLoader= FeedbackLoader()
        // Called once, right after construction and before any load or loadDetail on this loader.
        feedbackLoader.creatFeedbackLoader()

        feedBackListFragment= FeedBackListFragment()
        feedBackListFragment.setFeedBackListView(this)
        supportFragmentManager.beginTransaction().add(R.id.layout_container,
                feedBackListFragment).commitAllowingStateLoss()

        findViewById<ImageView>(R.id.tool_return_btn).setOnClickListener{
            exit()
        }

    }

    override fun loadList() {
        // The !! throws if load returns null. On success the data goes to the list fragment's
        // fillData; on failure erro gets the message, which is null when baseResp is null. The
        // subscription is added to compositeDisposable.
        feedbackLoader.load("2")!!
                .subscribe(Consumer {
                    feedBackListFragment.fillData(it)
                }, object :ErrorConsumer(){
                    override fun onError(baseResp: BaseResp?) {
                        feedBackListFragment.erro(baseResp?.msg)
                    }
                }).addTo(compositeDisposable)
    }

    override fun feedbackDataLoad(adviceId: String) {
        feedbackLoader.loadDetail(adviceId)!!
                .subscribe(Consumer {
                    feedBackDetailFragment.fillData(it)
                }, object : ErrorConsumer(){
                    override fun onError(baseResp: BaseResp?) {
                        feedBackDetailFragment.erro(baseResp?.msg)
                    }
                }).addTo(compositeDisposable)
    }

    override fun toDetail(adviceId: String) {
        // The detail fragment is added on top and the list is only hidden, not removed, so the
        // list keeps its state and exit can show it again.
        feedBackDetailFragment= FeedBackDetailFragment()
        feedBackDetailFragment.setId(adviceId)
        feedBackDetailFragment.setFeedbackDetailView(this)
        supportFragmentManager.beginTransaction()
                .add(R.id.layout_container,feedBackDetailFragment)
                .hide(feedBackListFragment)
                .commitAllowingStateLoss()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit()
            // The key is handled by exit instead of super, so a back press on the detail page
            // returns to the list rather than closing the activity.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    fun exit(){
        // The isInitialized check comes first because, before any toDetail call, touching the
        // lateinit field would throw.
        if (this::feedBackDetailFragment.isInitialized && Utils.isFragmentShowed(feedBackDetailFragment)) {
            supportFragmentManager.beginTransaction()
                    .remove(feedBackDetailFragment)
                    .show(feedBackListFragment)
                    .commitAllowingStateLoss()
        } else {
            finish()
        }
    }


}
