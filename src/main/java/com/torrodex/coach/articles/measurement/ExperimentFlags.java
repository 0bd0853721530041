/*
 * Same pattern as ConfigFlags but yielding a Truthable. A memoized supplier wraps
 * ExperimentFlagsSupplier, and isExperimentEnabled reports the shared INSTANCE's isTruthy result.
 */
package com.torrodex.coach.articles.measurement;

public final class ExperimentFlags implements ConfigProvider {
    private static final ExperimentFlags INSTANCE = new ExperimentFlags();
    private final ConfigProvider delegate;

    public ExperimentFlags() {
        ConfigProvider supplier = Suppliers.ofInstance(new ExperimentFlagsSupplier());
        delegate = Suppliers.memoize(supplier);
    }

    public static boolean isExperimentEnabled() {
        return INSTANCE.get().isTruthy();
    }

    @Override
    public final Truthable get() {
        return (Truthable) delegate.get();
    }
}
