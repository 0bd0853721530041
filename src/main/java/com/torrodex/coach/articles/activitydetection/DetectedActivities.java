/*
 * Holds one mutable static list of detected activities that any code can read or replace.
 */
package com.torrodex.coach.articles.activitydetection;

import com.huawei.hms.location.entity.activity.DetectedActivity;

import java.util.List;

public class DetectedActivities {
    public static List<DetectedActivity> detectedActivities;
}
