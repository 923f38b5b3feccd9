// Replacement for the jeesoft picker's CharacterPickerView (cn.jeesoft.widget.pickerview, served by no
// registry here): a one-column text picker; its wheel is a LoopView with the id j_options1
// (R.id.j_options1, looked up by name) so that callers can find and style it.
package cn.jeesoft.widget.pickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.List;

public class CharacterPickerView extends LinearLayout {

    private final LoopView options1;

    public CharacterPickerView(Context context) {
        this(context, null);
    }

    public CharacterPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        options1 = new LoopView(context);
        int id = context.getResources().getIdentifier("j_options1", "id", context.getPackageName());
        if (id != 0) {
            options1.setId(id);
        }
        addView(options1, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setPicker(List<String> options) {
        options1.setItems(options);
    }

    public void setSelectOptions(int option1) {
        options1.setCurrentItem(option1);
    }

    public int[] getCurrentItems() {
        return new int[]{options1.getCurrentItem()};
    }
}
