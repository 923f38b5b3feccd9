package com.braberel.manager.view.baseKeyboardView;

/**
 * Keys of {@link KeyboardView}: a character key (its index and text), delete, and the complete
 * key.
 */
public interface OnKeyClickListener {

    void keyDo(int keyIndex, String keyText);

    void delete();

    void complete();
}
