/*
 * Wraps the inflated article summary layout in typed references to three text views and a
 * horizontal scroll view. inflate builds the tree from LayoutIds.articleSummary, adds it to parent
 * when attached is true, and passes it to bind. bind looks the four children up in order and
 * throws a NullPointerException naming the first one missing.
 */
package com.torrodex.coach.articles.layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrodex.coach.articles.login.LayoutIds;
import com.torrodex.coach.articles.login.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArticleSummaryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final HorizontalScrollView tabScroll;

    /**
     * Not found by id: bind passes the root view, so this is the same object getRoot returns.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    private ArticleSummaryBinding(@NonNull RelativeLayout root, @NonNull TextView titleText,
                                  @NonNull TextView subtitleText, @NonNull TextView priceText,
                                  @NonNull HorizontalScrollView tabScroll, @NonNull RelativeLayout contentLayout) {
        this.rootLayout = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.tabScroll = tabScroll;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * parent may be null only when attached is false; otherwise addView is called on it.
     */
    @NonNull
    public static ArticleSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attached) {
        View view = inflater.inflate(LayoutIds.articleSummary, parent, false);
        if (attached) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks up the summary-prefixed ids, which differ from those the detail binding uses for its
     * title, subtitle and price fields. id is reassigned before each lookup so the failure message
     * names the lookup that returned null.
     */
    @NonNull
    public static ArticleSummaryBinding bind(@NonNull View view) {
        int id = ViewIds.summaryTitleText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = ViewIds.summarySubtitleText;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (subtitleText != null) {
                id = ViewIds.summaryPriceText;
                TextView priceText = (TextView) ViewBindings.findChildViewById(view, id);
                if (priceText != null) {
                    id = ViewIds.tabScroll;
                    HorizontalScrollView tabScroll = (HorizontalScrollView) ViewBindings.findChildViewById(view, id);
                    if (tabScroll != null) {
                        // The root is cast twice, once per slot. A root that is not a
                        // RelativeLayout fails here with ClassCastException only after all four
                        // children were found.
                        return new ArticleSummaryBinding((RelativeLayout) view, titleText, subtitleText,
                                priceText, tabScroll, (RelativeLayout) view);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
