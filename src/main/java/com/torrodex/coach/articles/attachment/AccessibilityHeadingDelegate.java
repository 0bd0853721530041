/*
 * Accessibility delegate that keeps the default node setup from the superclass and then calls A0
 * with true on each node it initializes.
 */
package com.torrodex.coach.articles.attachment;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

class AccessibilityHeadingDelegate extends AccessibilityDelegateCompat {

    AccessibilityHeadingDelegate(HeadingHost host) {

    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // The superclass fills the node first, so the A0 flag is added on top of the default
        // information.
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.A0(true);
    }
}
