package com.belsano.callphone.linphone;

import org.linphone.core.Core;

/**
 * Holds the one SIP core of the process. The core is made on first use by getCore(); until then
 * getCoreIfAvailable() returns null and isInstantiated() is false.
 */
public class LinphoneManager {

    private static Core core;

    private LinphoneManager() {
    }

    public static synchronized Core getCore() {
        if (core == null) {
            core = new Core();
        }
        return core;
    }

    public static synchronized Core getCoreIfAvailable() {
        return core;
    }

    public static synchronized boolean isInstantiated() {
        return core != null;
    }
}
