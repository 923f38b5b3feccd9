// Stand-in for the linphone SDK (served only from linphone's own repository, not here): the Core's
// listener.
package org.linphone.core;

public interface CoreListener {

    void onCallStateChanged(Core core, Call call, Call.State state, String message);
}
