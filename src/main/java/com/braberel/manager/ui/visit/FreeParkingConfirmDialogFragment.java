/*
 * Dialog that asks the user to confirm free parking and lets them enter a remark. The view is
 * inflated with no title in a custom style, and the keyboard is requested as soon as the dialog's
 * window exists. Cancel only closes the dialog. Confirm closes it and passes the remark text to
 * the listener, if one has been set.
 */
package com.braberel.manager.ui.visit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braberel.manager.R;

public class FreeParkingConfirmDialogFragment extends DialogFragment {

    @BindView(R.id.et_remark)
    EditText editText;

    /**
     * Optional callback; when it is null, a confirm still dismisses but the remark is dropped.
     */
    private Listener listener;

    public static FreeParkingConfirmDialogFragment newInstance() {
        return new FreeParkingConfirmDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style must be set in onCreate, before the dialog is built, for the no-title flag and
        // theme to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FreeParkingDialogStyle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() is ready here, and asking for the soft input state to be visible opens the
        // keyboard for the remark field.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.visitor_inquiry_dialog_fragment_free_parking_confirm, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds editText and the two click handlers to the inflated view.
        ButterKnife.bind(this, view);
    }

    /**
     * Returns this so the listener can be chained onto newInstance().
     */
    public FreeParkingConfirmDialogFragment setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {
        dismiss();
    }

    @OnClick(R.id.tv_confirm)
    public void confirm() {
        dismiss();
        // An empty field gives an empty string here, never null.
        String content = editText.getText().toString();
        if (listener != null) {
            listener.onConfirm(content);
        }
    }

    public interface Listener {
        void onConfirm(String content);
    }

}
