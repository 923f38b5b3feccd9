/*
 * Immutable holder for one feedback message text, set once in the constructor and read through its
 * getter.
 */
package com.braberel.wearable.event;

/**
 * 通知反馈事件
 */
public class NotificationFeedbackEvent {
    private final String message;
    
    public NotificationFeedbackEvent(String message) {
        this.message = message;
    }
    
    public String getMessage() {
        return message;
    }
}
