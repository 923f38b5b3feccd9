package com.belsano.callphone.linphone;

import java.util.HashSet;
import java.util.Set;

/**
 * The calling settings. Calls are voice only, so video is neither started nor accepted. Each
 * permission may be asked for once in a process: shouldAskPermission is true on its first query
 * for a permission and false after.
 */
public class LinphoneSettings {

    private static LinphoneSettings instance;

    private final Set<String> askedPermissions = new HashSet<>();
    private boolean videoInitiateEnabled = false;
    private boolean videoAcceptEnabled = false;

    private LinphoneSettings() {
    }

    public static synchronized LinphoneSettings getInstance() {
        if (instance == null) {
            instance = new LinphoneSettings();
        }
        return instance;
    }

    public synchronized boolean shouldAskPermission(String permission) {
        return askedPermissions.add(permission);
    }

    public boolean isVideoInitiateEnabled() {
        return videoInitiateEnabled;
    }

    public boolean isVideoAcceptEnabled() {
        return videoAcceptEnabled;
    }
}
