/*
 * Registers itself on the decor view's global layout callback as soon as it is built and, on each
 * layout pass, takes the keyboard height as the root view's height minus the bottom of the visible
 * frame. The listener hears only about flips between shown and hidden, with the height when shown
 * and 0 when hidden.
 */
package com.braberel.manager.uitls;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard of an activity's window opens or closes, with its height, by
 * watching how much of the window stays visible.
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyBoardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    private final View contentView;
    private KeyBoardListener keyBoardListener;
    /**
     * Starts false, so a keyboard already open at the first layout pass is reported as shown.
     */
    private boolean showing;

    public KeyboardChangeListener(Activity activity) {
        contentView = activity.getWindow().getDecorView();
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        this.keyBoardListener = keyBoardListener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        contentView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = contentView.getRootView().getHeight();
        int keyboardHeight = screenHeight - visible.bottom;
        // Covering more than a quarter counts as a keyboard: with a 2400 px root and a visible
        // bottom of 1500, 900 > 600, so it is shown; a smaller covered strip counts as hidden.
        boolean show = keyboardHeight > screenHeight / 4;
        if (show != showing) {
            showing = show;
            if (keyBoardListener != null) {
                keyBoardListener.onKeyboardChange(show, show ? keyboardHeight : 0);
            }
        }
    }
}
