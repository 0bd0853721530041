/*
 * Immutable holder that pairs a formatted, possibly styled value with an optional Metric and a
 * unit id; the shorter constructors pass null for the metric or NO_UNIT for the unit to the
 * three-argument one.
 */
package com.torrodex.coach.presentation.dashboard.tabs.metrics;

import android.text.Spannable;
import android.text.SpannableString;

import com.torrodex.coach.domain.Metric;

import java.util.Objects;

public class DashboardValueItem {

	/**
	 * Sentinel unit id stored when no unit is given.
	 */
	public static final int NO_UNIT = -1;

	/**
	 * Shared item with empty text, no metric and NO_UNIT.
	 */
	public static final DashboardValueItem EMPTY = new DashboardValueItem(new SpannableString(""));;

	private final Spannable formattedValue;

	private final Metric metric;

	private final int unitId;

	public DashboardValueItem(Spannable formattedValue) {
		this(formattedValue, null, NO_UNIT);
	}

	public DashboardValueItem(Spannable formattedValue, int unitId) {
		this(formattedValue, null, unitId);
	}

	public DashboardValueItem(Spannable formattedValue, Metric metric) {
		this(formattedValue, metric, NO_UNIT);
	}

	public DashboardValueItem(Spannable formattedValue, Metric metric, int unitId) {
		this.formattedValue = formattedValue;
		this.metric = metric;
		this.unitId = unitId;
	}

	public Spannable getFormattedValue() {
		return formattedValue;
	}

	public Metric getMetric() {
		return metric;
	}

	public int getUnitId() {
		return unitId;
	}

	@Override public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		DashboardValueItem that = (DashboardValueItem) o;
		// The metric is compared by reference, while Objects.equals lets two null values match.
		return unitId == that.unitId && Objects.equals(formattedValue, that.formattedValue) && metric == that.metric;
	}

	@Override public int hashCode() {
		return Objects.hash(formattedValue, metric, unitId);
	}

	@Override public String toString() {
		// Shows the metric when present, else the unit id; text "5" with no metric and no unit
		// gives "[5, unit: -1]".
		return String.format("[%s, %s]", formattedValue.toString(), metric == null ? "unit: " + unitId : metric);
	}
}
