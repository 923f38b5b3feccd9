package com.braberel.manager.view.conditionInputView;

import android.text.InputType;
import android.view.View;

/**
 * One search condition of {@link ConditionInputView}: its name in the condition list, its type
 * (1 text, 2 text with the plate scanner, 3 address choice, 4 a button that opens a chooser, 5
 * building and room chosen apart), the input hint, the keyboard type of the text types and the
 * click action of the button type.
 */
public class ConditionPopBean {

    private String name;
    private int type;
    private String hint;
    private int inputType = InputType.TYPE_CLASS_TEXT;
    private View.OnClickListener clickListener;

    public ConditionPopBean(String name, int type, String hint) {
        this.name = name;
        this.type = type;
        this.hint = hint;
    }

    public ConditionPopBean(String name, int type, String hint, int inputType) {
        this(name, type, hint);
        this.inputType = inputType;
    }

    public ConditionPopBean(String name, int type, String hint, View.OnClickListener clickListener) {
        this(name, type, hint);
        this.clickListener = clickListener;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getHint() {
        return hint;
    }

    public int getInputType() {
        return inputType;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
