package com.braberel.manager.testing;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendServer;

/**
 * Robolectric's runner with the backend stand-in started first, outside the sandbox, so that the app's
 * requests reach it (the run points the app's host names at this machine through jdk.net.hosts.file).
 */
public class AppRunner extends RobolectricTestRunner {
    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        BackendServer.start();
    }
}
