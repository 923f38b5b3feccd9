package com.braberel.manager.uitls;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Input filters by kind of field, and the check of an 18-digit resident ID number.
 */
public class FilterUtils {

    /** A person's name: Chinese characters, letters and the middle dot. */
    public static final int TYPE_NAME = 1;
    /** A code such as a parcel or staff number: letters and digits. */
    public static final int TYPE_LETTER_DIGIT = 2;

    private static final Pattern NAME = Pattern.compile("[\\u4e00-\\u9fa5a-zA-Z·]*");
    private static final Pattern LETTER_DIGIT = Pattern.compile("[a-zA-Z0-9]*");
    private static final Pattern ID_CARD = Pattern.compile("\\d{17}[\\dXx]");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * Adds to editText's filters one that drops typed characters not allowed for type.
     */
    public static void setFilter(EditText editText, int type) {
        if (editText == null) {
            return;
        }
        final Pattern allowed = type == TYPE_NAME ? NAME : LETTER_DIGIT;
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                CharSequence part = source.subSequence(start, end);
                if (allowed.matcher(part).matches()) {
                    return null;
                }
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (allowed.matcher(String.valueOf(c)).matches()) {
                        kept.append(c);
                    }
                }
                return kept.toString();
            }
        };
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }

    /**
     * True for an 18-digit resident ID number whose last character is its check code.
     */
    public static boolean checkIdCard(String idCard) {
        if (idCard == null || !ID_CARD.matcher(idCard).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK_CODES[sum % 11];
    }
}
