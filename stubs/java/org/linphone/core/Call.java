// Stand-in for the linphone SDK (served only from linphone's own repository, not here): one call of the
// Core, with its state and the remote party's address.
package org.linphone.core;

public class Call {

    public enum State {
        Idle, IncomingReceived, OutgoingInit, OutgoingProgress, OutgoingRinging, OutgoingEarlyMedia,
        Connected, StreamsRunning, Pausing, Paused, Resuming, Referred, Error, End, PausedByRemote,
        UpdatedByRemote, IncomingEarlyMedia, Updating, Released, EarlyUpdatedByRemote, EarlyUpdating
    }

    private final Address remoteAddress;
    private State state;

    public Call(Address remoteAddress, State state) {
        this.remoteAddress = remoteAddress;
        this.state = state;
    }

    public State getState() {
        return state;
    }

    void setState(State state) {
        this.state = state;
    }

    public Address getRemoteAddress() {
        return remoteAddress;
    }
}
