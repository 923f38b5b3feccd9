/*
 * A LinearLayout that collects a three-part address (building, entrance, room) in three EditTexts,
 * and can build a bottom dialog whose custom KeyboardView types into those fields. The editTexts
 * array and the shared index field connect the dialog's key, delete and complete handlers to the
 * current field, and changeKeyboardMsg refreshes the prompt, button label and focus whenever index
 * changes. Finishing, either from the room field's search action or from the dialog's last step,
 * calls the registered BuildCompleteCallback. The getters return trimmed text, with or without a
 * per-field suffix.
 */
package com.braberel.manager.view.buildInputView;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.manager.R;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DisplayUtil;
import com.braberel.manager.view.baseKeyboardView.KeyboardView;
import com.braberel.manager.view.baseKeyboardView.OnKeyClickListener;

public class BuildInputView extends LinearLayout {

    private ViewHolder viewHolder;
    private Context mContext;
    private BuildKeyDialog dialog;
    private BuildCompleteCallback completeCallback;

    public BuildInputView(Context context) {
        this(context, null);
    }

    public BuildInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View view = View.inflate(mContext, R.layout.layout_build_input, null);
        viewHolder = new ViewHolder(view);
        // The order building, entrance, room must match the indices 0 to 2 used by getSuffix and
        // by the index field.
        editTexts = new EditText[3];
        editTexts[0] = viewHolder.etBuild;
        editTexts[1] = viewHolder.etEntrance;
        editTexts[2] = viewHolder.etRoom;

        // The soft input mode is only set when the view sits directly in an Activity context; it
        // starts hidden and pans rather than resizes.
        if (context instanceof Activity) {
            ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        setView();
        addView(view);
    }

    private void setView() {
        if (viewHolder != null) {
            viewHolder.etRoom.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int pos, KeyEvent event) {
                    // Only the search action is consumed; returning false for any other action
                    // leaves it to default handling.
                    if (pos == EditorInfo.IME_ACTION_SEARCH) {
                        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The soft keyboard is hidden before the callback runs, so the callback
                        // sees the keyboard already closing.
                        inputMethodManager.hideSoftInputFromWindow(viewHolder.etRoom.getWindowToken(), 0);
                        if (completeCallback != null) {
                            completeCallback.complete();
                        }
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    public void showDialog() {
    }

    private EditText[] editTexts;
    /**
     * Position in editTexts of the field the dialog keyboard is editing; the handlers below keep
     * it between 0 and editTexts.length - 1.
     */
    private int index = 0;

    private BuildKeyDialog BuildDialog(final Context mContext) {
        dialog = new BuildKeyDialog(mContext, R.style.DialogStyle2);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        View vi = LayoutInflater.from(mContext).inflate(
                R.layout.layout_build_keyboard, null);
        dialog.setContentView(vi);
        final KeyboardView keyboardView = vi.findViewById(R.id.keyboard_parent);
        final TextView tvMsg = vi.findViewById(R.id.tv_message);
        changeKeyboardMsg(keyboardView, tvMsg);
        keyboardView.setOnKeyListener(new OnKeyClickListener() {
            @Override
            public void keyDo(int keyIndex, String keyText) {
                EditText editText = editTexts[index];
                String string = editText.getText().toString().trim();
                StringBuilder stringBuilder = new StringBuilder();
                // The key text is appended to the trimmed content, so "12" plus key "3" gives
                // "123", and trailing spaces are dropped.
                editText.setText(stringBuilder.append(string).append(keyText).toString());
                // The cursor is moved to the end because setText resets the selection.
                editText.setSelection(editText.getText().length());
            }

            @Override
            public void delete() {
                EditText editText = editTexts[index];
                String string = editText.getText().toString().trim();
                // Delete on an empty field steps back to the previous field instead of removing
                // anything, so from an empty entrance it returns to building; on an empty building
                // field it does nothing.
                if (TextUtils.isEmpty(string)) {
                    if (index > 0) {
                        index -= 1;
                        changeKeyboardMsg(keyboardView, tvMsg);
                    }
                } else {
                    // Removes the last character of the trimmed text, for example "12" becomes
                    // "1".
                    editText.setText(string.substring(0, string.length() - 1));
                    editText.setSelection(editText.getText().length());
                }

            }

            @Override
            public void complete() {
                // The complete key advances through the fields; only on the room field does it
                // finish.
                if (index < editTexts.length - 1) {
                    index = index + 1;
                    changeKeyboardMsg(keyboardView, tvMsg);
                } else {
                    // A building number is required: if it is empty, a toast is shown and the
                    // dialog stays open.
                    if (TextUtils.isEmpty(getBuildingNum())) {
                        CustomToast.makeToast(BuildInputView.this.mContext, "请输入幢号信息");
                        return;
                    }
                    dialog.dismiss();
                    if (completeCallback != null) {
                        completeCallback.complete();
                    }
                }
            }
        });
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // In landscape the width is taken from the display height, otherwise from the display
        // width.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = DisplayUtil.getDisplayHeight(mContext);
        } else {
            lp.width = DisplayUtil.getDisplayWidth(mContext);
        }
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.dialog_style);
        // The dialog is anchored to the bottom edge, like a keyboard.
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        return dialog;
    }

    private void changeKeyboardMsg(KeyboardView keyboardView, TextView tvMsg) {
        // The prompt names the current field, for example index 1 gives the prefix followed by the
        // entrance suffix.
        tvMsg.setText(String.format("请输入%s", getSuffix(index)));
        // The complete key reads as a next-step label on the first two fields and as a search
        // label on the last.
        if (index < editTexts.length - 1) {
            keyboardView.setCompleteMsg("下一步");
        } else {
            keyboardView.setCompleteMsg("搜索");
        }
        // Moving focus keeps the visible cursor on the field that the keys now edit.
        editTexts[index].requestFocus();
    }

    public String getBuildingNum() {
        // Returns "" when the field is empty; the dialog's complete handler relies on this for its
        // required-field check.
        return translationStr(viewHolder.etBuild.getText().toString().trim(), 0);
    }

    public String getBuildingNumWithoutZhuang() {
        return viewHolder.etBuild.getText().toString().trim();
    }

    public String getEntranceNum() {
        return translationStr(viewHolder.etEntrance.getText().toString().trim(), 1);
    }

    public String getEntranceNumWithoutDanyuan() {
        return viewHolder.etEntrance.getText().toString().trim();
    }

    public String getRoomNum() {
        return translationStr(viewHolder.etRoom.getText().toString().trim(), 2);
    }

    public String getRoomNumWithoutShi() {
        return viewHolder.etRoom.getText().toString().trim();
    }

    public void setCompleteCallback(BuildCompleteCallback completeCallback) {
        this.completeCallback = completeCallback;
    }

    private String translationStr(String value, int index) {
        // Empty input stays empty, so a bare suffix is never returned.
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value + getSuffix(index);
    }

    /**
     * Any index other than 0, 1 or 2 yields "".
     */
    private String getSuffix(int index) {

        String suffix = "";
        switch (index) {
            case 0:
                suffix = "幢";
                break;
            case 1:
                suffix = "单元";
                break;
            case 2:
                suffix = "室";
                break;
        }
        return suffix;
    }

    /**
     * The three EditTexts are bound by id from the inflated layout_build_input view.
     */
    static class ViewHolder {
        @BindView(R.id.et_build)
        EditText etBuild;
        @BindView(R.id.et_entrance)
        EditText etEntrance;
        @BindView(R.id.et_room)
        EditText etRoom;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
