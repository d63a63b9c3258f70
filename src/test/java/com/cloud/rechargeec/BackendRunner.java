/*
 * Keeps every class under the stubs package out of Robolectric's instrumenting sandbox loader, so
 * those classes load once from the JVM's class loader. Their static state, such as the server that
 * StandInServer.shared hands out, is then the same in every test class and sandbox.
 */
package com.cloud.rechargeec;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner, with the stand-in backend (package stubs) left to the JVM's own class loader,
 * so one stand-in serves every test class and sandbox of the JVM.
 */
public class BackendRunner extends RobolectricTestRunner {

    public BackendRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Starts from Robolectric's default configuration for the method and adds only this
        // exclusion; the trailing dot keeps the prefix from matching packages that merely begin
        // with the same letters.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubs.")
                .build();
    }
}
