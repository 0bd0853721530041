// Stand-in for Adjust's OAID plugin AdjustOaid (adjust-android-oaid is not served by Maven Central): this install has no OAID provider, so there is nothing to read.
package com.adjust.sdk.oaid;

import android.content.Context;

public final class AdjustOaid {

    private AdjustOaid() {
    }

    public static void readOaid(Context context) {
    }

    public static void doNotReadOaid() {
    }
}
