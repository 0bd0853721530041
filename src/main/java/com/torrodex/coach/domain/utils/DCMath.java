/*
 * Thins a GPS track with the Simplify library before it is used elsewhere. Latitude and longitude
 * are scaled to millionths of a degree so that the fixed tolerance of 50 is a distance in those
 * units. A list of two points or fewer is returned as a copy without simplifying.
 */
package com.torrodex.coach.domain.utils;

import com.torrodex.coach.domain.entities.DCLocation;
import com.goebl.simplify.PointExtractor;
import com.goebl.simplify.Simplify;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DCMath {
    /**
     * Latitude maps to x and longitude to y, each multiplied by 1,000,000. For example, latitude
     * 48.5 becomes 48,500,000, so a tolerance of 50 equals 0.00005 degrees.
     */
    private static PointExtractor<DCLocation> locationPointExtractor = new PointExtractor<DCLocation>() {
        /**
         * Returns the x value for the supplied point
         *
         * @param values
         */
        @Override
        public double getX(final DCLocation values) {
            return values.getLatitude() * 1000000;
        }

        /**
         * Returns the y value for the supplied point
         *
         * @param values
         */
        @Override
        public double getY(final DCLocation values) {
            return values.getLongitude() * 1000000;
        }
    };

    public static List<DCLocation> simplify(List<DCLocation> locations) {
        List<DCLocation> simplifiedPoints;
        // A null list throws here. With two or fewer points there is nothing to drop, so the input
        // is copied.
        if (locations.size() > 2) {
            DCLocation[] locationsArray = locations.toArray(new DCLocation[0]);
            DCLocation[] simplifiedPointsArray =
                    new Simplify<DCLocation>(new DCLocation[0], locationPointExtractor).simplify(locationsArray, 50, true);
            // Arrays.asList gives a fixed-size list, so callers cannot add or remove points on
            // this branch, unlike the ArrayList branch.
            simplifiedPoints = Arrays.asList(simplifiedPointsArray);
        } else {
            simplifiedPoints = new ArrayList<>(locations);
        }
        return simplifiedPoints;
    }
}
