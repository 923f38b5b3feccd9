package com.braberel.manager.testing;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stubs.server.BackendServer;

/**
 * Robolectric's runner with the backend stand-in started first, outside the sandbox, so that the app's
 * requests reach it (the run points the app's host names at this machine through jdk.net.hosts.file).
 * The stand-in's classes stay outside the sandbox, so a test reads the same server (sent SMS codes,
 * sessions) that the app talks to.
 */
public class AppRunner extends RobolectricTestRunner {
    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        BackendServer.start();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubs.server").build();
    }
}
