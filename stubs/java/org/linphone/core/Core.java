// Stand-in for the linphone SDK (served only from linphone's own repository, not here). The real Core is
// a native SIP stack; none can be had here, so this plain stand-in has no network side: it keeps its
// calls (none unless one is added) and its listeners, and tells the listeners when a call changes state.
package org.linphone.core;

import java.util.ArrayList;
import java.util.List;

public class Core {

    private final List<CoreListener> listeners = new ArrayList<>();
    private final List<Call> calls = new ArrayList<>();

    public synchronized void addListener(CoreListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(CoreListener listener) {
        listeners.remove(listener);
    }

    public synchronized Call[] getCalls() {
        return calls.toArray(new Call[0]);
    }

    public synchronized int getCallsNb() {
        return calls.size();
    }

    /** Adds a call to the core and reports its state. */
    public void addCall(Call call) {
        synchronized (this) {
            calls.add(call);
        }
        notifyState(call, call.getState(), "");
    }

    public void terminateAllCalls() {
        for (Call call : getCalls()) {
            synchronized (this) {
                calls.remove(call);
            }
            call.setState(Call.State.End);
            notifyState(call, Call.State.End, "Call terminated");
            call.setState(Call.State.Released);
            notifyState(call, Call.State.Released, "Call released");
        }
    }

    private void notifyState(Call call, Call.State state, String message) {
        List<CoreListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (CoreListener listener : copy) {
            listener.onCallStateChanged(this, call, state, message);
        }
    }
}
