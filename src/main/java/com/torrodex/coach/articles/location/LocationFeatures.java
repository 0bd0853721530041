/*
 * Named feature descriptors, each at version 1, also gathered into allFeatures so all five can be
 * passed as one array.
 */
package com.torrodex.coach.articles.location;

import com.google.android.gms.common.Feature;

public final class LocationFeatures {

    public static final Feature ulrPrivate = new Feature("name_ulr_private", 1L);
    public static final Feature sleepSegmentRequest = new Feature("name_sleep_segment_request", 1L);
    public static final Feature contextFeatureId = new Feature("support_context_feature_id", 1L);
    public static final Feature currentLocation = new Feature("get_current_location", 1L);
    public static final Feature lastActivityFeatureId = new Feature("get_last_activity_feature_id", 1L);
    public static final Feature[] allFeatures = {ulrPrivate, sleepSegmentRequest, contextFeatureId, currentLocation, lastActivityFeatureId};
}
