package com.braberel.manager.view.buildInputView;

import android.app.Dialog;
import android.content.Context;

/**
 * The bottom dialog that holds the building/unit/room keyboard of BuildInputView.
 */
public class BuildKeyDialog extends Dialog {

    public BuildKeyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
