package com.torrodex.coach.articles.login;

import com.geonaute.geonaute.R;

/** The layouts that the article bindings of articles/layoutbinding inflate. */
public final class LayoutIds {
    public static final int articleDetail = R.layout.article_detail;
    public static final int articleForm = R.layout.article_form;
    public static final int articleList = R.layout.article_list;
    public static final int articleSummary = R.layout.article_summary;

    private LayoutIds() {
    }
}
