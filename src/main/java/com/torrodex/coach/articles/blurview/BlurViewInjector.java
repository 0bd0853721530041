/*
 * Declares the hook through which a component fills in a BlurView's dependencies.
 */
package com.torrodex.coach.articles.blurview;

import com.torrodex.coach.presentation.dashboard.view.BlurView;

public interface BlurViewInjector {
    void injectBlurView(BlurView blurView);
}
