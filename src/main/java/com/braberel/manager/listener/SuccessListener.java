package com.braberel.manager.listener;

/**
 * Called when a step (such as saving or uploading a task's steps) has succeeded.
 */
public interface SuccessListener {

    void success();
}
