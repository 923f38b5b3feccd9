/*
 * Callback for reacting to an activity's resume.
 */
package com.braberel.manager.ui.panel.interfaces;

public interface ActivityOnResumeListener {
    void onResume();
}
