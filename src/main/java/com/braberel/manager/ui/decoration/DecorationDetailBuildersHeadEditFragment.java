/*
 * Shows the header action of a decoration detail screen as one button whose label and callback
 * depend on a status tag. newInstance stores the tag in the arguments, setContent reads it back
 * and labels the button, and onClick uses the same tag to call onHeadSave or onHeadCommit on the
 * host. onAttach requires the host to implement OnHeadSave. Views are bound in onCreateView and
 * unbound in onDestroyView.
 */
package com.braberel.manager.ui.decoration;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseFragment;

public class DecorationDetailBuildersHeadEditFragment extends BaseFragment {

    /**
     * Tag values for newInstance: SAVE labels the button 保存 and routes clicks to onHeadSave, while
     * COMMIT labels it 提交 and routes them to onHeadCommit.
     */
    public static final String SAVE = "1";
    public static final String COMMIT = "2";
    private static String PARAMS_TAG = "PARAMS_TAG";
    TextView tvCommit;
    LinearLayout llHeadSave;

    private String params_tag;

    private OnHeadSave mListener;

    public DecorationDetailBuildersHeadEditFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment DecorationDetailBuildersHeadEditFragment.
     */
    public static DecorationDetailBuildersHeadEditFragment newInstance(String status) {
        DecorationDetailBuildersHeadEditFragment fragment = new DecorationDetailBuildersHeadEditFragment();
        Bundle args = new Bundle();
        // The tag travels in the arguments bundle rather than a field, so it is still there when
        // the system recreates the fragment through the empty constructor.
        args.putString(PARAMS_TAG, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attaching context is the only source of the listener; a context lacking OnHeadSave
        // fails at once with a RuntimeException.
        if (context instanceof OnHeadSave) {
            mListener = (OnHeadSave) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnHeadSave");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    protected void setContent() {
        if (getArguments() != null) {
            params_tag = getArguments().getString(PARAMS_TAG);
        }
        // A missing or empty tag, or any value other than SAVE or COMMIT, leaves the button with
        // its layout text.
        if (!TextUtils.isEmpty(params_tag)) {
            switch (params_tag) {
                case SAVE:
                    tvCommit.setText("保存");
                    break;
                case COMMIT:
                    tvCommit.setText("提交");
                    break;
            }

        }
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_decoration_head_edit;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void onClick() {
        // Clicks after onDetach are dropped because the listener has been cleared.
        if (mListener == null) return;
        switch (params_tag) {
            case SAVE:
                mListener.onHeadSave();
                break;
            case COMMIT:
                mListener.onHeadCommit();
                break;
        }

    }

    public interface OnHeadSave {
        void onHeadSave();

        void onHeadCommit();
    }
}
