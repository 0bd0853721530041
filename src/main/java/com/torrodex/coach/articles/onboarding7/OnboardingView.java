/*
 * The screen contract the presenter drives: pages, live label, dismissal, and string lookup by
 * resource id.
 */
package com.torrodex.coach.articles.onboarding7;

import com.torrodex.coach.articles.base.HostView;

import java.util.List;

public interface OnboardingView extends HostView {

    void clearPages();

    void showPages( List fragments);

    void showLiveLabel();

    void dismiss();

    String translate(int key);
}
