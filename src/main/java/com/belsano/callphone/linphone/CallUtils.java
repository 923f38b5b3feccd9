package com.belsano.callphone.linphone;

import android.text.TextUtils;

import org.linphone.core.Address;
import org.linphone.core.Call;
import org.linphone.core.Core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Helpers over the calls of a core and their addresses.
 */
public class CallUtils {

    private CallUtils() {
    }

    /**
     * The core's calls as a list; empty for a null core.
     */
    public static List<Call> getCalls(Core core) {
        if (core == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(core.getCalls()));
    }

    /**
     * The display name of the address, else its user name, else the address as a URI.
     */
    public static String getAddressDisplayName(Address address) {
        if (address == null) {
            return null;
        }
        if (!TextUtils.isEmpty(address.getDisplayName())) {
            return address.getDisplayName();
        }
        if (!TextUtils.isEmpty(address.getUsername())) {
            return address.getUsername();
        }
        return address.asStringUriOnly();
    }
}
