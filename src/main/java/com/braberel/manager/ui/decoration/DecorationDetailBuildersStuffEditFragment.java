/*
 * Footer for editing a stuff entry, with save and delete buttons. onAttach takes the host context
 * as OnStuffEditListener and fails if it does not implement it. onClick maps tv_stuff_save to
 * onStuffEdit and tv_stuff_delete to onStuffDelete, then records the click for analytics. The
 * listener is cleared in onDetach, so later clicks only get tracked.
 */
package com.braberel.manager.ui.decoration;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class DecorationDetailBuildersStuffEditFragment extends BaseFragment {

    TextView tvStuffSave;
    TextView tvStuffDelete;

    private OnStuffEditListener mListener;


    public DecorationDetailBuildersStuffEditFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment DecorationDetailBuildersStuffEditFragment.
     */
    public static DecorationDetailBuildersStuffEditFragment newInstance() {
        return new DecorationDetailBuildersStuffEditFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnStuffEditListener) {
            mListener = (OnStuffEditListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnStuffEditListener");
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
        return R.layout.layout_decoration_stuff_edit;
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_stuff_save:
                // The unbraced if guards only the onStuffEdit call; break runs either way.
                if (mListener!=null)
                mListener.onStuffEdit();
                break;
            case R.id.tv_stuff_delete:
                if (mListener!=null){
                    mListener.onStuffDelete();
                }
                break;
        }
        // Analytics tracking runs after the switch for every click, whether or not a listener was
        // present.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface OnStuffEditListener {
        void onStuffEdit();

        void onStuffDelete();
    }
}
