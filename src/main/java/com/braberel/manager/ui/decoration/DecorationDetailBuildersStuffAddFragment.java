/*
 * Footer of a decoration detail screen with two buttons, tv_stuff_commit and tv_stuff_commit_add.
 * Clicks on them reach onClick, which forwards each one to the host's matching callback and then
 * records the click for analytics. onAttach requires the host context to implement
 * OnStuffAddListener, and the listener is held only until onDetach.
 */
package com.braberel.manager.ui.decoration;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class DecorationDetailBuildersStuffAddFragment extends BaseFragment {
    TextView tvStuffCommit;
    TextView tvStuffCommitAdd;
    LinearLayout llStuffAdd;

    private OnStuffAddListener mListener;

    public DecorationDetailBuildersStuffAddFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment DecorationDetailBuildersStuffAddFragment.
     */
    public static DecorationDetailBuildersStuffAddFragment newInstance() {
        return new DecorationDetailBuildersStuffAddFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnStuffAddListener) {
            mListener = (OnStuffAddListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnStuffAddListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    protected void setContent() {

    }

    @Override
    protected void refresh() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_decoration_stuff_add;
    }


    public void onClick(View view) {
        // Only tv_stuff_commit and tv_stuff_commit_add map to callbacks; any other view id calls
        // nothing.
        switch (view.getId()) {

            case R.id.tv_stuff_commit:
                // After onDetach the listener is null, so the callback is skipped, but the click
                // is still tracked below.
                if (mListener !=null){
                    mListener.onStuffCommit();
                }
                break;
            case R.id.tv_stuff_commit_add:
                if (mListener !=null){
                    mListener.onStuffCommitAdd();
                }
                break;
        }
        // Tracking runs for every click that reaches this method, including ids that match neither
        // case.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    public interface OnStuffAddListener {
        void onStuffCommit();

        void onStuffCommitAdd();
    }
}
