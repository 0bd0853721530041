/*
 * Binds a history list item rooted in a LinearLayout, giving typed access to its inner
 * ConstraintLayout, eight text views, an image view and two icon views, and three guidelines.
 * inflate creates the view from the item_coached_session_history layout and passes it to bind.
 * bind finds fifteen children one after another, stopping at the first that is absent and throwing
 * with that view's resource name. When all are present it builds the instance, whose fields are
 * final and never reassigned.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.DCImageView;
import com.instabug.all.R;

public final class HistoryItemBinding2 implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it as a LinearLayout; it is the
     * same view that was passed into bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView historyItemDate;

    @NonNull
    public final DCImageView historyItemImage;

    @NonNull
    public final ImageView historyItemIndicator;

    /**
     * The four measure text views are named by corner, top or bottom and start or end; bind
     * requires all four to be present.
     */
    @NonNull
    public final TextView historyItemMeasureBottomEnd;

    @NonNull
    public final TextView historyItemMeasureBottomStart;

    @NonNull
    public final TextView historyItemMeasureTopEnd;

    @NonNull
    public final TextView historyItemMeasureTopStart;

    @NonNull
    public final ImageView historyItemSportIcon;

    @NonNull
    public final TextView historyItemTitle;

    /**
     * The three Guideline fields are ConstraintLayout layout helpers, yet bind still requires each
     * one, so removing a guideline from the layout makes bind throw.
     */
    @NonNull
    public final Guideline horizontalGuideline;

    @NonNull
    public final Guideline horizontalGuideline2;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final Guideline verticalGuideline;

    /**
     * Private, so instances come only from bind after every lookup has succeeded; it stores the
     * references without checking them and relies on bind for non-null values.
     */
    private HistoryItemBinding2(@NonNull LinearLayout rootView, @NonNull ConstraintLayout container,
            @NonNull TextView historyItemDate, @NonNull DCImageView historyItemImage,
            @NonNull ImageView historyItemIndicator, @NonNull TextView historyItemMeasureBottomEnd,
            @NonNull TextView historyItemMeasureBottomStart, @NonNull TextView historyItemMeasureTopEnd,
            @NonNull TextView historyItemMeasureTopStart, @NonNull ImageView historyItemSportIcon,
            @NonNull TextView historyItemTitle, @NonNull Guideline horizontalGuideline,
            @NonNull Guideline horizontalGuideline2, @NonNull TextView subtitle, @NonNull TextView title,
            @NonNull Guideline verticalGuideline) {
        this.rootView = rootView;
        this.container = container;
        this.historyItemDate = historyItemDate;
        this.historyItemImage = historyItemImage;
        this.historyItemIndicator = historyItemIndicator;
        this.historyItemMeasureBottomEnd = historyItemMeasureBottomEnd;
        this.historyItemMeasureBottomStart = historyItemMeasureBottomStart;
        this.historyItemMeasureTopEnd = historyItemMeasureTopEnd;
        this.historyItemMeasureTopStart = historyItemMeasureTopStart;
        this.historyItemSportIcon = historyItemSportIcon;
        this.historyItemTitle = historyItemTitle;
        this.horizontalGuideline = horizontalGuideline;
        this.horizontalGuideline2 = horizontalGuideline2;
        this.subtitle = subtitle;
        this.title = title;
        this.verticalGuideline = verticalGuideline;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent supplies layout params; attachToParent then
        // decides whether the view is added to parent before binding.
        View view = inflater.inflate(com.geonaute.geonaute.R.layout.item_coached_session_history, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static HistoryItemBinding2 bind(@NonNull View rootView) {
        // id holds the resource ID of the last looked-up view, for the error below.
        int id;
        // Each lookup first records its ID in id and then breaks out of this block if the view is
        // absent, so the throw after the block reports exactly the first missing view. For
        // example, if only subtitle were absent, the twelve lookups before it succeed and the
        // message names subtitle's resource.
        missingId: {
            // container and title resolve against the com.instabug.all R class imported at the
            // top, while every other ID here, and the layout in inflate, use
            // com.geonaute.geonaute.R written out in full.
            id = R.id.container;
            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
                    R.id.container);
            if (container == null) {
                break missingId;
            }
            id = com.geonaute.geonaute.R.id.historyItemDate;
            TextView historyItemDate = (TextView) ViewBindings.findChildViewById(rootView,
                    com.geonaute.geonaute.R.id.historyItemDate);
            if (historyItemDate == null) {
                break missingId;
            }
            id = com.geonaute.geonaute.R.id.historyItemImage;
            // The cast to DCImageView succeeds only when the view under this ID is that class or a
            // subclass; a plain ImageView would raise ClassCastException rather than the
            // missing-view error.
            DCImageView historyItemImage = (DCImageView) ViewBindings.findChildViewById(rootView,
                    com.geonaute.geonaute.R.id.historyItemImage);
            if (historyItemImage == null) {
                break missingId;
            }
            id = com.geonaute.geonaute.R.id.historyItemIndicator;
            ImageView historyItemIndicator = (ImageView) ViewBindings.findChildViewById(rootView,
                    com.geonaute.geonaute.R.id.historyItemIndicator);
            if (historyItemIndicator == null) {
                break missingId;
            }
            id = com.geonaute.geonaute.R.id.historyItemMeasureBottomEnd;
            TextView historyItemMeasureBottomEnd = (TextView) ViewBindings.findChildViewById(rootView,
                    com.geonaute.geonaute.R.id.historyItemMeasureBottomEnd);
            if (historyItemMeasureBottomEnd == null) {
                break missingId;
            }
            id = com.geonaute.geonaute.R.id.historyItemMeasureBottomStart;
            TextView historyItemMeasureBottomStart = (TextView) ViewBindings.findChildViewById(rootView,
                    com.geonaute.geonaute.R.id.historyItemMeasureBottomStart);
            if (historyItemMeasureBottomStart == null) {
                break missingId;
            }
            id = com.geonaute.geonaute.R.id.historyItemMeasureTopEnd;
            TextView historyItemMeasureTopEnd = (TextView) ViewBindings.findChildViewById(rootView,
                    com.geonaute.geonaute.R.id.historyItemMeasureTopEnd);
            if (historyItemMeasureTopEnd == null) {
                break missingId;
            }
            id = com.geonaute.geonaute.R.id.historyItemMeasureTopStart;
            TextView historyItemMeasureTopStart = (TextView) ViewBindings.findChildViewById(rootView,
                    com.geonaute.geonaute.R.id.historyItemMeasureTopStart);
            if (historyItemMeasureTopStart == null) {
                break missingId;
            }
            id = com.geonaute.geonaute.R.id.historyItemSportIcon;
            ImageView historyItemSportIcon = (ImageView) ViewBindings.findChildViewById(rootView,
                    com.geonaute.geonaute.R.id.historyItemSportIcon);
            if (historyItemSportIcon == null) {
                break missingId;
            }
            id = com.geonaute.geonaute.R.id.historyItemTitle;
            TextView historyItemTitle = (TextView) ViewBindings.findChildViewById(rootView,
                    com.geonaute.geonaute.R.id.historyItemTitle);
            if (historyItemTitle == null) {
                break missingId;
            }
            id = com.geonaute.geonaute.R.id.horizontalGuideline;
            Guideline horizontalGuideline = (Guideline) ViewBindings.findChildViewById(rootView,
                    com.geonaute.geonaute.R.id.horizontalGuideline);
            if (horizontalGuideline == null) {
                break missingId;
            }
            id = com.geonaute.geonaute.R.id.horizontalGuideline2;
            Guideline horizontalGuideline2 = (Guideline) ViewBindings.findChildViewById(rootView,
                    com.geonaute.geonaute.R.id.horizontalGuideline2);
            if (horizontalGuideline2 == null) {
                break missingId;
            }
            id = com.geonaute.geonaute.R.id.subtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView,
                    com.geonaute.geonaute.R.id.subtitle);
            if (subtitle == null) {
                break missingId;
            }
            // title is looked up separately from historyItemTitle; both are required and both are
            // bound as TextViews.
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
            if (title == null) {
                break missingId;
            }
            id = com.geonaute.geonaute.R.id.verticalGuideline;
            Guideline verticalGuideline = (Guideline) ViewBindings.findChildViewById(rootView,
                    com.geonaute.geonaute.R.id.verticalGuideline);
            if (verticalGuideline == null) {
                break missingId;
            }

            // The root is cast only here, after all children are found, so a root that is not a
            // LinearLayout fails with ClassCastException only once every lookup has passed.
            return new HistoryItemBinding2((LinearLayout) rootView, container, historyItemDate,
                    historyItemImage, historyItemIndicator, historyItemMeasureBottomEnd,
                    historyItemMeasureBottomStart, historyItemMeasureTopEnd, historyItemMeasureTopStart,
                    historyItemSportIcon, historyItemTitle, horizontalGuideline, horizontalGuideline2,
                    subtitle, title, verticalGuideline);
        }
        // getResourceName turns the integer ID into its package:type/name form so the message is
        // readable; the exception is a NullPointerException whichever view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
