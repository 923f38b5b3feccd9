package com.braberel.manager.view.loadView;

/**
 * Called when the user asks a list that failed to load to load again.
 */
public interface ReloadListener {

    void reload();
}
