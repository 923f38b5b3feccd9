/*
 * Small replacement of the FlycoTabLayout library, written from the project's callers because no registry
 * here serves it: called when the user taps a tab (onTabSelect) or taps the tab already selected (onTabReselect).
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
