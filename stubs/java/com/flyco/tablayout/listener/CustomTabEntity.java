/*
 * Small replacement of the FlycoTabLayout library, written from the project's callers because no registry
 * here serves it: one tab of a CommonTabLayout (title, and icons for the selected and unselected state; 0 = no icon).
 */
package com.flyco.tablayout.listener;

import androidx.annotation.DrawableRes;

public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
