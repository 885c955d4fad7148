/*
 * Supplies FieldParser objects to the dependency graph: create hands out one shared factory, while
 * get and newInstance build a new FieldParser on every call.
 */
package com.fensalin.heartfailure.feature.model;

import dagger.internal.Factory;

public final class FieldParser_Factory implements Factory<FieldParser> {
    @Override
    public FieldParser get() {
        return newInstance();
    }

    public static FieldParser_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static FieldParser newInstance() {
        return new FieldParser();
    }

    /**
     * The JVM initializes this holder class only on first use, so the shared factory is built
     * lazily and exactly once.
     */
    private static final class InstanceHolder {
        private static final FieldParser_Factory INSTANCE = new FieldParser_Factory();
    }
}
