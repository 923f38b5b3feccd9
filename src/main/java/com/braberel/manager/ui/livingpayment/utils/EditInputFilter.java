/*
 * Limits typed money input in an EditText to a non-negative decimal with at most two digits after
 * the point and a value no greater than MAX_VALUE. The filter returns the text to insert in place
 * of the dest range from dstart to dend, so returning "" drops the keystroke. Returning the
 * replaced slice of dest keeps the field unchanged.
 */
package com.braberel.manager.ui.livingpayment.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditInputFilter implements InputFilter {

    private static final String POINTER = ".";
    public static final int POINTER_LENGTH = 2;
    public static final int MAX_VALUE = 1000000;

    /**
     * Accepts digits and dots only, and also matches an empty source.
     */
    Pattern numberPattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String sourceText = source.toString();
        String destText = dest.toString();

        //验证删除等按键
        if (TextUtils.isEmpty(sourceText))
            if (dstart == 0 && destText.indexOf(POINTER) == 1)
                return "0";
            else
                return "";

        //0为首位时，不能再增加0
        if ("0".equals(destText) && "0".equals(sourceText)) {
            return "";
        }

        Matcher matcher = numberPattern.matcher(source);
        //已经存在小数点的情况下，只能输入数字
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (sourceText.contains(POINTER))
                    return "";
                //验证小数位精度，保证小数点后只能输入两位
                int index = destText.indexOf(POINTER);
                // Counts the point plus the digits after it, for example "12.34" gives 5 - 2 = 3,
                // which is over 2, so a keystroke after the point is refused. With "12.3" the
                // count is 2 and one more decimal is allowed.
                int length = destText.trim().length() - index;
                if (length > POINTER_LENGTH && dstart > index)
                    return "";
            }
        } else {//没有输入小数点的情况下，只能输入小数点和数字，但首位不能输入小数点和0
            if (!matcher.matches()) {
                return "";
            } else {
                // A point typed at the very start becomes "0.", so the value never begins with a
                // bare point.
                if (POINTER.equals(source) && dstart == 0) {
                    return "0.";
                }
                //首位输入0后，不能输入其他数字
                if ("0".equals(source) && dstart == 0) {
                    return "0";
                }
            }
        }
        // Rebuilds the text as it would be after this edit and parses it. For example, typing "99"
        // at the end of "99999" gives 9999999, which is over 1000000, so the old range is put back
        // and the edit is cancelled.
        if (Double.parseDouble(destText.substring(0, dstart) + sourceText + destText.substring(dend, destText.length())) > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }
        // The typed text replaces the range from dstart to dend.
        return sourceText;
    }


}
