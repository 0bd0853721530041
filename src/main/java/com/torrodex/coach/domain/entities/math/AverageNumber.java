/*
 * Keeps a running weighted mean as a total sum and a total weight. Each add returns a new
 * instance, so combined values keep how many samples they stand for. The mean is computed on the
 * first Number conversion or toString and stored in cachedAverage. Because sum and weight are
 * final, that stored value never goes stale.
 */
package com.torrodex.coach.domain.entities.math;

import java.util.Objects;

/**
 * Note how average is cached where it's used.
 */
public class AverageNumber extends Number {
	private final double sum;
	private final long weight;
	private Double cachedAverage = null;

	private AverageNumber(double sum, long weight) {
		this.sum = sum;
		this.weight = weight;

		// Rejects zero weight, which would make average divide by zero; negative weights pass this
		// check.
		if (weight == 0)
			throw new IllegalArgumentException("AverageNumber with 0 weight is not allowed!");
	}

	private double average() {
		Double average;

		// The first call divides and stores the result, and later calls reuse it; for example, sum
		// 16 and weight 3 give about 5.33.
		if (cachedAverage == null) {
			average = sum / weight;
			cachedAverage = average;
		} else {
			average = cachedAverage;
		}

		return average;
	}

	public static AverageNumber of(Number value) {
		return new AverageNumber(value.doubleValue(), 1);
	}

	/**
	 * The given sum is used as is and not multiplied by weight, unlike ofWeighted(6, 2), which averages 6.
	 */
	public static AverageNumber ofSumWithValue(double sum, long weight) { return new AverageNumber(sum, weight); }

	public static AverageNumber ofWeighted(Number value, long weight) {
		// Stores value times weight as the sum so the mean equals value: ofWeighted(6, 2) gives
		// sum 12, weight 2, mean 6.
		return new AverageNumber(value.doubleValue() * weight, weight);
	}

	/**
	 * A plain Number counts with weight 1. For example, of(4).add(ofWeighted(6, 2)) gives sum 16,
	 * weight 3, average about 5.33.
	 */
	public AverageNumber add(Number number) {
		long otherWeight = 1;
		double otherSum;

		// Another AverageNumber adds its stored sum and weight, so merging keeps the combined mean
		// exact; any other Number adds its double value with weight 1.
		if (number instanceof AverageNumber) {
			otherWeight = ((AverageNumber) number).weight;
			otherSum = ((AverageNumber) number).sum;
		} else {
			otherSum = number.doubleValue();
		}

		return new AverageNumber(this.sum + otherSum, this.weight + otherWeight);
	}

	public double getSum() {
		return sum;
	}

	public long getWeight() {
		return weight;
	}

	@Override
	public double doubleValue() {
		return average();
	}

	@Override
	public float floatValue() {
		return (float) average();
	}

	@Override
	public int hashCode() {
		// Hashes the same two fields that equals compares, so equal instances always share a hash.
		return Objects.hash(sum, weight);
	}

	@Override
	public int intValue() {
		// The cast truncates toward zero: a mean of 5.33 gives 5, and -2.5 gives -2.
		return (int) average();
	}

	@Override
	public long longValue() {
		return (long) average();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		AverageNumber that = (AverageNumber) o;
		// Compares sum and weight, not the mean: of(2).add(of(4)) equals ofWeighted(3, 2), since
		// both have sum 6 and weight 2, yet ofWeighted(3, 2) does not equal of(3).
		return Double.compare(that.sum, sum) == 0 && weight == that.weight;
	}

	@Override
	public String toString() {
		return "AverageNumber(" + average() + "){" + "sum=" + sum + ", weight=" + weight + '}';
	}
}
