/*
 * Shows a list of panels that arrives through an RxBus PanelScanResultEvent. Each new non-empty
 * event replaces the whole list. Tapping an item's to-read action opens PanelFeedBackActivity for
 * a result and remembers the row. A successful result with a PanelBean extra replaces that row in
 * place. The companion's go() stores a static listener before starting the activity. The listener
 * is called on every onResume and cleared when the activity finishes.
 */
package com.braberel.manager.ui.panel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.braberel.manager.model.bean.PanelBean
import com.braberel.manager.ui.panel.adapter.PanelMainAdapter
import com.braberel.manager.ui.panel.event.PanelScanResultEvent
import com.braberel.manager.ui.panel.interfaces.ActivityOnResumeListener
import com.braberel.manager.uitls.DividerItemDecoration
import com.braberel.manager.uitls.RxBus
import com.braberel.manager.uitls.Utils
import com.braberel.manager.widget.Toolbar
import io.reactivex.android.schedulers.AndroidSchedulers

class PanelScanResultListActivity:BaseActivity(){
    val adapter by lazy {
        PanelMainAdapter()
    }
    /**
     * -1 means no row is awaiting a feedback result. It is reset when a new list arrives, so a
     * late result cannot overwrite a row in the replaced data.
     */
    private var inDetailPosition = -1;



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_panel_scan_list)
        init();
    }

    private fun init() {
        Toolbar.create(mContext).run {
            setTitle(R.string.panel_scan_result_list);
            back();
        }

        findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, R.drawable.normal_divider))
            adapter = this@PanelScanResultListActivity.adapter;
        }
        adapter.setToReadClickListener { position, bean ->
            if (Utils.isIndexInvalid(position, adapter.data.size)) return@setToReadClickListener;
            inDetailPosition =  position;
            PanelFeedBackActivity.goForResult(this,bean, REQUEST_CODE_FEED_BACK);
        }

        obsEvent();
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first one after onCreate and the return from
        // the feedback screen.
        mListener?.onResume();
    }

    override fun onDestroy() {
        // The listener is cleared only when the activity is really finishing, so a destroy caused
        // by a configuration change keeps it for the recreated instance.
        if (isFinishing) mListener = null;
        super.onDestroy()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_FEED_BACK && data != null ) {
            val newBean =  (data.getSerializableExtra("panelBean") as PanelBean?) ?: return;
            // This re-checks the index because the list may have been replaced or shrunk while the
            // feedback screen was open.
            if (Utils.isIndexInvalid(inDetailPosition, adapter.data.size)) return;
            adapter.data[inDetailPosition] = newBean;
            adapter.notifyItemChanged(inDetailPosition);
        }
    }

    private fun obsEvent() {
        compositeDisposable.add(
            RxBus.getInstance().toFlowable(PanelScanResultEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe  {
                    val list = it.panelBeanList;
                    // An empty or null list is ignored, keeping the rows already shown.
                    if (list == null || list.isEmpty()) return@subscribe;
                    adapter.setNewData(it.panelBeanList);
                    inDetailPosition = -1;
                    adapter.notifyDataSetChanged();
                }
        );
    }

    companion object  {
        /**
         * A static field that outlives each activity instance. go() overwrites any earlier
         * listener.
         */
        var mListener : ActivityOnResumeListener? = null;
        fun go(context: Context, listener : ActivityOnResumeListener) {
            mListener = listener;
            context.startActivity(Intent(context, PanelScanResultListActivity::class.java));
        }
        const val REQUEST_CODE_FEED_BACK  =  0x3fc;
    }

}
