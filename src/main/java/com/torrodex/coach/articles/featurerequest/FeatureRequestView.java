/*
 * Contract the feature request screen implements on top of HostView, letting a presenter read form
 * fields, fill in title and email, toggle submit and show or hide progress.
 */
package com.torrodex.coach.articles.featurerequest;

import com.torrodex.coach.articles.base.HostView;

interface FeatureRequestView extends HostView {
    String getComment();

    String getEmail();

    void setEmail(String email);

    String getCategory();

    void setCommentCount(int count);

    String getDescription();

    String getAttachment();

    void setTitle(String title);

    void submit();

    void hideProgress();

    void showProgress();

    void setSubmitEnabled(boolean isEnabled);
}
