/*
 * One lazily made bus; ofType filters by instance, so a supertype subscriber also gets subclass
 * events, and a PublishSubject replays nothing to late subscribers.
 */
package com.braberel.manager.uitls;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: send posts an event to everyone then subscribed to its type.
 */
public class RxBus {

    private static volatile RxBus instance;

    /**
     * Serialized so send may be called from several threads at once.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void send(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    public <T> Flowable<T> toFlowable(Class<T> eventType) {
        // BUFFER keeps every event queued for slow subscribers, with no bound.
        return bus.toFlowable(BackpressureStrategy.BUFFER).ofType(eventType);
    }
}
