/*
 * Wraps the inflated article detail layout in a holder of typed references to its children.
 * inflate builds the view tree from LayoutIds.articleDetail, optionally adds it to a parent, and
 * hands it to bind. bind looks each required child up by id in a fixed order and builds the holder
 * only when every lookup succeeds. Any missing child stops binding with a NullPointerException
 * naming that child's resource, so a returned binding has no null fields. The root view is held
 * twice, as the private root and as contentLayout.
 */
package com.torrodex.coach.articles.layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrodex.coach.articles.login.LayoutIds;
import com.torrodex.coach.articles.login.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.vitamin.buttons.VitaminPrimaryMediumButton;

public final class ArticleDetailBinding implements ViewBinding {
    /**
     * The inflated root, exposed through getRoot; bind stores the same object in contentLayout.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout actionsLayout;

    /**
     * Never looked up by id: bind passes the root view itself, so a change made through this field
     * is a change to the root.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final VitaminPrimaryMediumButton primaryButton;

    @NonNull
    public final VitaminPrimaryMediumButton secondaryButton;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView oldPriceText;

    @NonNull
    public final HorizontalScrollView featureScroll;

    @NonNull
    public final TextView featureOneText;

    @NonNull
    public final TextView featureTwoText;

    @NonNull
    public final TextView featureThreeText;

    @NonNull
    public final TextView featureFourText;

    @NonNull
    public final HorizontalScrollView extraScroll;

    @NonNull
    public final TextView footerText;

    private ArticleDetailBinding(@NonNull RelativeLayout root, @NonNull TextView titleText,
                                 @NonNull LinearLayout actionsLayout, @NonNull RelativeLayout contentLayout,
                                 @NonNull TextView subtitleText, @NonNull TextView captionText,
                                 @NonNull VitaminPrimaryMediumButton primaryButton,
                                 @NonNull VitaminPrimaryMediumButton secondaryButton, @NonNull TextView priceText,
                                 @NonNull TextView oldPriceText, @NonNull HorizontalScrollView featureScroll,
                                 @NonNull TextView featureOneText, @NonNull TextView featureTwoText,
                                 @NonNull TextView featureThreeText, @NonNull TextView featureFourText,
                                 @NonNull HorizontalScrollView extraScroll, @NonNull TextView footerText) {
        this.rootLayout = root;
        this.titleText = titleText;
        this.actionsLayout = actionsLayout;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.featureScroll = featureScroll;
        this.featureOneText = featureOneText;
        this.featureTwoText = featureTwoText;
        this.featureThreeText = featureThreeText;
        this.featureFourText = featureFourText;
        this.extraScroll = extraScroll;
        this.footerText = footerText;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with attachToRoot false and adds the view by hand when attached is true, so parent
     * may be null only when attached is false; otherwise addView is called on null. Example:
     * inflate(inflater, container, false) returns a detached binding whose root already carries
     * layout params made by container.
     */
    @NonNull
    public static ArticleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attached) {
        View view = inflater.inflate(LayoutIds.articleDetail, parent, false);
        if (attached) {
            // addView without params keeps the layout params the inflater generated from parent,
            // so the root is sized by its own layout attributes.
            parent.addView(view);
        }
        // Binding happens after the optional add, so a missing child throws with the view already
        // attached to parent.
        return bind(view);
    }

    /**
     * Each lookup is nested inside the success of the one before. id is set before every lookup,
     * so when a lookup returns null and control drops out of the nest, id still holds the id that
     * failed.
     */
    @NonNull
    public static ArticleDetailBinding bind(@NonNull View view) {
        int id = ViewIds.detailTitleText;
        // findChildViewById searches the children of view, so required ids must sit on descendants
        // of the root, not on the root itself.
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = ViewIds.actionsLayout;
            LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (actionsLayout != null) {
                // The root is cast, not found by id. A root that is not a RelativeLayout fails
                // here with ClassCastException once the first two lookups have passed, before the
                // remaining ones run.
                RelativeLayout contentLayout = (RelativeLayout) view;
                id = ViewIds.detailSubtitleText;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                if (subtitleText != null) {
                    id = ViewIds.captionText;
                    TextView captionText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (captionText != null) {
                        id = ViewIds.primaryButton;
                        VitaminPrimaryMediumButton primaryButton = (VitaminPrimaryMediumButton) ViewBindings.findChildViewById(view, id);
                        if (primaryButton != null) {
                            id = ViewIds.secondaryButton;
                            VitaminPrimaryMediumButton secondaryButton = (VitaminPrimaryMediumButton) ViewBindings.findChildViewById(view, id);
                            if (secondaryButton != null) {
                                id = ViewIds.detailPriceText;
                                TextView priceText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (priceText != null) {
                                    id = ViewIds.oldPriceText;
                                    TextView oldPriceText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (oldPriceText != null) {
                                        id = ViewIds.featureScroll;
                                        HorizontalScrollView featureScroll = (HorizontalScrollView) ViewBindings.findChildViewById(view, id);
                                        if (featureScroll != null) {
                                            id = ViewIds.featureOneText;
                                            TextView featureOneText = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (featureOneText != null) {
                                                id = ViewIds.featureTwoText;
                                                TextView featureTwoText = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (featureTwoText != null) {
                                                    id = ViewIds.featureThreeText;
                                                    TextView featureThreeText = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (featureThreeText != null) {
                                                        id = ViewIds.featureFourText;
                                                        TextView featureFourText = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (featureFourText != null) {
                                                            id = ViewIds.extraScroll;
                                                            HorizontalScrollView extraScroll = (HorizontalScrollView) ViewBindings.findChildViewById(view, id);
                                                            if (extraScroll != null) {
                                                                id = ViewIds.footerText;
                                                                TextView footerText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (footerText != null) {
                                                                    // Reached only when all fifteen lookups have
                                                                    // succeeded, with the views passed in constructor
                                                                    // order.
                                                                    return new ArticleDetailBinding(contentLayout, titleText, actionsLayout, contentLayout,
                                                                            subtitleText, captionText, primaryButton, secondaryButton, priceText, oldPriceText,
                                                                            featureScroll, featureOneText, featureTwoText, featureThreeText, featureFourText,
                                                                            extraScroll, footerText);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after any null lookup. getResourceName turns the failing int id into its full
        // resource name, so a layout without the footer reports the name of ViewIds.footerText
        // rather than a raw number.
        String missingId = view.getResources().getResourceName(id);
        // Views found before the failure are dropped; no partial binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
