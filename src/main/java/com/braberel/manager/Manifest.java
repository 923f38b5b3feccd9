/*
 * Two permission name strings, grouped in a nested class the way Android's Manifest.permission is.
 */
package com.braberel.manager;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.belsano.callphone.linphone.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE = "com.braberel.manager.permission.JPUSH_MESSAGE";
  }
}
