/*
 * Carries one message string, set in the constructor and read back through the getter.
 */
package com.braberel.wearable.event;

/**
 * 穿戴设备消息事件
 */
public class WearableMessageEvent {
    private String message;
    
    public WearableMessageEvent(String message) {
        this.message = message;
    }
    
    public String getMessage() {
        return message;
    }
}
