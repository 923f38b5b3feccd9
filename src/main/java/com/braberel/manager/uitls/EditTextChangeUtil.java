package com.braberel.manager.uitls;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Input rules for edit boxes: a length cap with a message, no special characters, and numbers
 * shown in space-separated groups (the spaces are stripped by whoever reads the number).
 */
public class EditTextChangeUtil {

    private static final Pattern SPECIAL_CHARS = Pattern.compile(
            "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\]|[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]");

    /**
     * Caps the box at maxLength characters; input beyond that is dropped with a message.
     */
    public static void setLimitLength(final Context context, EditText editText, final int maxLength) {
        if (editText == null) {
            return;
        }
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                CharSequence result = super.filter(source, start, end, dest, dstart, dend);
                if (result != null && context != null) {
                    CustomToast.makeToast(context, "最多输入" + maxLength + "个字");
                }
                return result;
            }
        }});
    }

    /**
     * Drops special characters and emoji as they are typed.
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                CharSequence typed = source.subSequence(start, end);
                if (SPECIAL_CHARS.matcher(typed).find()) {
                    return SPECIAL_CHARS.matcher(typed).replaceAll("");
                }
                return null;
            }
        }});
    }

    /**
     * Shows the text in groups of groupSize characters separated by spaces, with at most
     * maxLength characters besides the spaces.
     */
    public static void setEditTextSpace(final EditText editText, final int groupSize, final int maxLength) {
        if (editText == null || groupSize <= 0) {
            return;
        }
        editText.addTextChangedListener(new TextWatcher() {
            private boolean formatting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String plain = s.toString().replace(" ", "");
                if (plain.length() > maxLength) {
                    plain = plain.substring(0, maxLength);
                }
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < plain.length(); i++) {
                    if (i > 0 && i % groupSize == 0) {
                        grouped.append(' ');
                    }
                    grouped.append(plain.charAt(i));
                }
                String text = grouped.toString();
                if (!text.equals(s.toString())) {
                    formatting = true;
                    editText.setText(text);
                    editText.setSelection(text.length());
                    formatting = false;
                }
            }
        });
    }

    /**
     * Keeps a number box to at most point digits before the decimal point and numberSize digits
     * after it; a keystroke that would break either limit is dropped.
     */
    public static void setPricePoint(EditText editText, final int numberSize, final int point) {
        if (editText == null) {
            return;
        }
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                int dot = result.indexOf('.');
                if (dot >= 0) {
                    if (result.indexOf('.', dot + 1) >= 0 || dot > point || result.length() - dot - 1 > numberSize) {
                        return "";
                    }
                } else if (result.length() > point) {
                    return "";
                }
                return null;
            }
        }});
    }
}
