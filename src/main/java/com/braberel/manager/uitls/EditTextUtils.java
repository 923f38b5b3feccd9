package com.braberel.manager.uitls;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Caps the length of an input box; input beyond the cap is dropped and, when a message is given,
 * the message is shown.
 */
public class EditTextUtils {

    public static void limit(EditText editText, int maxLength) {
        limit(editText, maxLength, null);
    }

    public static void limit(final EditText editText, final int maxLength, final String message) {
        if (editText == null) {
            return;
        }
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                CharSequence result = super.filter(source, start, end, dest, dstart, dend);
                if (result != null && message != null && message.length() > 0) {
                    CustomToast.makeToast(editText.getContext(), message);
                }
                return result;
            }
        }});
    }
}
