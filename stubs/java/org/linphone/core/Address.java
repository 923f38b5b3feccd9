// Stand-in for the linphone SDK (served only from linphone's own repository, not here): a SIP address.
package org.linphone.core;

public class Address {

    private final String username;
    private final String domain;
    private final String displayName;

    public Address(String displayName, String username, String domain) {
        this.displayName = displayName;
        this.username = username;
        this.domain = domain;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getUsername() {
        return username;
    }

    public String getDomain() {
        return domain;
    }

    public String asStringUriOnly() {
        return "sip:" + username + (domain == null ? "" : "@" + domain);
    }
}
