// Stand-in for the linphone SDK (served only from linphone's own repository, not here): a CoreListener
// whose callbacks do nothing until overridden.
package org.linphone.core;

public class CoreListenerStub implements CoreListener {

    @Override
    public void onCallStateChanged(Core core, Call call, Call.State state, String message) {
    }
}
