/*
 * Computes the ellipsoidal distance between two points given as latitude and longitude in degrees;
 * distance only unpacks two DCLocation objects in that order. vincentyDistance maps both latitudes
 * onto an auxiliary sphere, refines lambda for up to 20 passes until it settles, then applies a
 * series correction that turns the angular distance into a length along the semi-minor axis.
 */
package com.torrodex.coach.articles.tracking;

import com.torrodex.coach.domain.entities.DCLocation;

public class GeoDistance {

    // Vincenty's inverse formula on the WGS-84 ellipsoid, result in metres
    public static double vincentyDistance(double latStart, double lonStart, double latFinal, double lonFinal) {

        double toRadians = 0.017453292519943295;       // PI / 180
        double f = 0.0033528106718309896;              // flattening
        double reducedScale = 0.996647189328169;       // 1 - flattening
        double eccentricitySq = 0.006739496756586903;  // (a^2 - b^2) / b^2
        double semiMinorAxis = 6.3567523142E06;        // b

        // Reduced latitudes, tan(U) = (1 - f) tan(latitude), place each point on the auxiliary
        // sphere.
        double phi1 = Math.atan(Math.tan(latStart * toRadians) * reducedScale);
        double phi2 = Math.atan(reducedScale * Math.tan(latFinal * toRadians));

        double cosU1 = Math.cos(phi1), cosU2 = Math.cos(phi2);
        double sinU1 = Math.sin(phi1), sinU2 = Math.sin(phi2);
        double cosU1cosU2 = cosU1 * cosU2;
        double sinU1sinU2 = sinU1 * sinU2;

        // Longitude difference in radians, kept fixed as the base every new lambda is built from.
        double deltaLon = toRadians * lonFinal - lonStart * toRadians;

        double lambda = deltaLon;
        double sigma = 0;       // angular distance P1-P2 on the sphere
        double sinSigma = 0;    // sine of this
        double cosSigma = 0;    // cosine of this
        double sinAlpha = 0;    // alpha is angle to the equator
        double cosSqAlpha = 0;
        double cos2SigmaM = 0;  // sigma m is angular distance from the equator
        double sinLamba = 0;
        double cosLamba = 0;
        double C = 0;

        // iterate to convergence, at most 20 times
        for (int k = 0; k < 20; k++) {

            cosLamba = Math.cos(lambda);
            sinLamba = Math.sin(lambda);
            sinSigma = Math.sqrt((cosU2 * sinLamba) * (cosU2 * sinLamba) +
                    (cosU1 * sinU2 - sinU1 * cosU2 * cosLamba) *
                            (cosU1 * sinU2 - sinU1 * cosU2 * cosLamba));

            cosSigma = sinU1sinU2 + cosU1cosU2*cosLamba;

            sigma = Math.atan2(sinSigma, cosSigma);

            // Coincident points make sinSigma 0, so the guard avoids dividing by it; cosSqAlpha of
            // 0 below, from equatorial lines, is guarded the same way.
            if (sinSigma == 0) {
                // co-incident points
                sinAlpha = 0;
            } else {
                sinAlpha = cosU1cosU2 * sinLamba / sinSigma;
            }

            cosSqAlpha = (1 - sinAlpha * sinAlpha);

            if (cosSqAlpha == 0) {
                // co-line
                cos2SigmaM = 0;
            } else {
                cos2SigmaM = cosSigma - 2 * sinU1sinU2/cosSqAlpha;
            }

            C = f/16 * cosSqAlpha*(4+f * (4-3 * cosSqAlpha));
            double lNew = deltaLon + (1-C)*f* sinAlpha *
                    (sigma + C * sinSigma *
                            (cos2SigmaM + C * cosSigma * (-1 + 2 * cos2SigmaM*cos2SigmaM)));

            // Stops when the relative change drops below 1e-12; otherwise the values from the
            // twentieth pass are used as they stand.
            if (Math.abs((lNew - lambda) / lNew) < 1e-12) {
                break;
            }
            lambda = lNew;
        }

        // A and B are series coefficients from uSq, and deltaSigma corrects the spherical angular
        // distance for the ellipsoid.
        double uSq = eccentricitySq * cosSqAlpha;
        double A = 1 + uSq/16384*(4096+uSq * (-768+uSq * (320 - 175 * uSq)));
        double B = uSq/1024 * (256+uSq * (-128+uSq * (74 - 47 * uSq)));
        double deltaSigma = B * sinSigma * (cos2SigmaM + B/4 * ((cosSigma*(-1 + 2 * cos2SigmaM * cos2SigmaM) -
                (B/6 * cos2SigmaM * (-3 + 4 * sinSigma * sinSigma) * (-3 + 4 * cos2SigmaM * cos2SigmaM)))));

        // Narrowing to float keeps about seven significant digits before widening back; near
        // 1,000,000 metres adjacent floats are 0.0625 metres apart.
        return (float) (semiMinorAxis*A*(sigma-deltaSigma));
    }

    public static double distance(DCLocation first, DCLocation second) {
        return vincentyDistance(first.getLatitude(), first.getLongitude(), second.getLatitude(), second.getLongitude());
    }

}
