package com.torrodex.coach.articles.attachment;

import android.view.View;

import com.torrodex.coach.articles.view.a;
import com.torrodex.coach.articles.z3.n0;

class AccessibilityHeadingDelegate extends a {

    AccessibilityHeadingDelegate(HeadingHost host) {

    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, n0 info) {
        // The base node info is filled first, so the flag set below is applied on top of it.
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.A0(true);
    }
}
