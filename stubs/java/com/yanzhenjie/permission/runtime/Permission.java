/*
 * Small replacement of the AndPermission 2 library, written from the project's callers because no registry here
 * serves it: names of Android's runtime permissions, and groups of them.
 */
package com.yanzhenjie.permission.runtime;

import android.Manifest;

public final class Permission {
    private Permission() {
    }

    public static final String CAMERA = Manifest.permission.CAMERA;
    public static final String READ_CONTACTS = Manifest.permission.READ_CONTACTS;
    public static final String WRITE_CONTACTS = Manifest.permission.WRITE_CONTACTS;
    public static final String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    public static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    public static final class Group {
        private Group() {
        }

        public static final String[] LOCATION = new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
        public static final String[] STORAGE = new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
    }
}
