/*
 * Small replacement of the yutiantian.normal developer library, written from the project's callers because no
 * registry here serves it: watches an EditText, limits its length and keeps what is typed grouped with spaces
 * in the pattern of the chosen SpaceType (an ID card number reads "110101 1990 0101 1234").
 */
package yutiantian.normal.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditFormatTextWatcher implements TextWatcher {

    public enum SpaceType {
        /** Groups of 6, 4, 4 and 4 characters. */
        IDCardNumberType(new int[]{6, 4, 4, 4});

        private final int[] groups;

        SpaceType(int[] groups) {
            this.groups = groups;
        }
    }

    private final EditText editText;
    private SpaceType spaceType = SpaceType.IDCardNumberType;
    private boolean formatting;

    /** maxLength counts the spaces too. */
    public EditFormatTextWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.addTextChangedListener(this);
    }

    public void setSpaceType(SpaceType spaceType) {
        this.spaceType = spaceType;
        afterTextChanged(editText.getText());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting || s == null) {
            return;
        }
        String current = s.toString();
        int cursor = editText.getSelectionEnd();
        int charsBeforeCursor = 0;
        for (int i = 0; i < Math.min(cursor, current.length()); i++) {
            if (current.charAt(i) != ' ') {
                charsBeforeCursor++;
            }
        }
        String raw = current.replace(" ", "");
        StringBuilder formatted = new StringBuilder();
        int groupIndex = 0;
        int inGroup = 0;
        int newCursor = 0;
        for (int i = 0; i < raw.length(); i++) {
            if (groupIndex < spaceType.groups.length && inGroup == spaceType.groups[groupIndex]) {
                formatted.append(' ');
                groupIndex++;
                inGroup = 0;
            }
            formatted.append(raw.charAt(i));
            inGroup++;
            if (i < charsBeforeCursor) {
                newCursor = formatted.length();
            }
        }
        if (formatted.toString().equals(current)) {
            return;
        }
        formatting = true;
        s.replace(0, s.length(), formatted);
        editText.setSelection(Math.min(newCursor, s.length()));
        formatting = false;
    }
}
