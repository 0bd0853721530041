/*
 * Supplies feature flags through a memoized supplier, and the static isEnabled reads the shared
 * INSTANCE.
 */
package com.torrodex.coach.articles.measurement;

public final class FeatureGate implements ConfigProvider<FeatureFlags> {

	private static final FeatureGate INSTANCE = new FeatureGate();

	private final ConfigProvider<FeatureFlags> supplier;

	public FeatureGate() {
		// The FeatureGateSource value is memoized.
		supplier = Suppliers
				.memoize(Suppliers.ofInstance(new FeatureGateSource()));
	}

	@Override
	public final FeatureFlags get() {
		return supplier.get();
	}

	public static boolean isEnabled() {
		return INSTANCE.get().isEnabled();
	}
}
