/*
 * Screenshot view that shows save progress and can be finished.
 */
package com.torrodex.coach.articles.screenshot2;

import com.torrodex.coach.articles.base.HostView;

interface ScreenshotView extends HostView {

    void showProgress();

    void finish();
}
