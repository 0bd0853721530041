package com.torrodex.coach.domain.tracking.filters;

/**
 * One-dimensional Kalman smoothing of a position fix, with a single variance shared by latitude
 * and longitude.
 */
public class KalmanLatLng {

    private static final float MIN_ACCURACY = 1;
    private float variance; // P matrix. Negative means object uninitialised. NB: units irrelevant, as long as same units used throughout
    private double lat;
    private double lng;
    private long timestampMilliseconds;
    private final float qMetresPerSecond;

    public KalmanLatLng(float qMetresPerSecond) {
        this.qMetresPerSecond = qMetresPerSecond;
        this.variance = -1;
    }

    /**
     * Before the first fix, variance is -1, so this returns NaN.
     */
    public float getAccuracy() {
        return (float) Math.sqrt(variance);
    }

    /**
     * Overwrites the estimate directly. Accuracy 0 gives variance 0, so a measurement at the same
     * timestamp is ignored.
     */
    public void setState(double lat, double lng, float accuracy, long timestampInMilliseconds) {
        this.lat = lat;
        this.lng = lng;
        this.variance = accuracy * accuracy;
        this.timestampMilliseconds = timestampInMilliseconds;
    }

    /**
     * The first call adopts the measurement. Later calls blend with gain k = variance / (variance
     * + accuracy²). With variance 16 and accuracy 4, k = 0.5: the estimate moves halfway and
     * variance halves to 8.
     */
    public void process(double lat_measurement,
                        double lng_measurement,
                        float accuracy,
                        long timestampInMilliseconds) {

        // Clamping to 1 keeps the gain's denominator above zero once variance is non-negative.
        if (accuracy < MIN_ACCURACY) accuracy = MIN_ACCURACY;

        if (variance < 0) {
            // if variance < 0, object is unitialised, so initialise with current values
            this.timestampMilliseconds = timestampInMilliseconds;
            lat = lat_measurement;
            lng = lng_measurement;
            variance = accuracy * accuracy;

        } else {
            // else apply Kalman filter methodology
            final long timestampInc = timestampInMilliseconds - this.timestampMilliseconds;

            // Variance grows by q² per second; with q = 3, a step of 2000 ms adds 2000*9/1000 =
            // 18. Repeated or out-of-order timestamps add nothing and keep the stored time.
            if (timestampInc > 0) {
                // time has moved on, so the uncertainty in the current position has increased
                variance += timestampInc * qMetresPerSecond * qMetresPerSecond / 1000;
                this.timestampMilliseconds = timestampInMilliseconds;
            }

            // Kalman gain matrix K = Covarariance * Inverse(Covariance + MeasurementVariance)
            // NB: because K is dimensionless, it doesn't matter that variance has different units to lat and lng
            final float k = variance / (variance + accuracy * accuracy);

            // apply K
            lat += k * (lat_measurement - lat);
            lng += k * (lng_measurement - lng);

            // new Covarariance  matrix is (I - K * H) * Covarariance
            // NB: because K is dimensionless, it doesn't matter that variance has different units to lat and lng
            variance = (1 - k) * variance;
        }
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
