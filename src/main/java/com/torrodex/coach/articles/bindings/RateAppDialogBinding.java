/*
 * Binds the rate-the-app dialog layout: a ConstraintLayout holding the contact and rate buttons,
 * later and no-thanks text actions, a description, a picture, a title and two guidelines. inflate
 * creates the layout detached, adds it to the parent when asked, and hands the root to bind. bind
 * finds nine children in a fixed order inside a labelled block and breaks out on the first missing
 * one, so the thrown NullPointerException names exactly that id.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

/**
 * Binding implementation for rate application popup
 */
public final class RateAppDialogBinding implements ViewBinding {

  @NonNull private final ConstraintLayout root;

  @NonNull public final Button contactButton;

  /**
   * The guidelines only position other views in the ConstraintLayout, yet they are bound as fields
   * and bind requires both to be present.
   */
  @NonNull public final Guideline guidelineLeft;

  @NonNull public final Guideline guidelineRight;

  /**
   * laterButton and noThanksButton are typed as TextView despite the Button suffix in their names,
   * so only TextView methods are available on them.
   */
  @NonNull public final TextView laterButton;

  @NonNull public final TextView noThanksButton;

  @NonNull public final TextView rateAppDescription;

  @NonNull public final Button rateButton;

  @NonNull public final ImageView ratePic;

  @NonNull public final TextView titleText;

  private RateAppDialogBinding(@NonNull ConstraintLayout root, @NonNull Button contactButton,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight, @NonNull TextView laterButton,
      @NonNull TextView noThanksButton, @NonNull TextView rateAppDescription, @NonNull Button rateButton,
      @NonNull ImageView ratePic, @NonNull TextView titleText) {
    this.root = root;
    this.contactButton = contactButton;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.laterButton = laterButton;
    this.noThanksButton = noThanksButton;
    this.rateAppDescription = rateAppDescription;
    this.rateButton = rateButton;
    this.ratePic = ratePic;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RateAppDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached and added only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_rate_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateAppDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is overwritten before each lookup, so after a break it holds the failing one. For
    // instance, if everything up to rate_btn exists but rate_pic does not, the message names
    // rate_pic and the title is never searched.
    missingId: {
      id = R.id.contact_button;
      Button contactButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.later;
      TextView laterButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.no_thanks;
      TextView noThanksButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noThanksButton == null) {
        break missingId;
      }

      id = R.id.rate_app_description;
      TextView rateAppDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rateAppDescription == null) {
        break missingId;
      }

      id = R.id.rate_btn;
      Button rateButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rateButton == null) {
        break missingId;
      }

      id = R.id.rate_pic;
      ImageView ratePic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ratePic == null) {
        break missingId;
      }

      // The title id comes from a library's R class rather than the app's own. The layout must use
      // that library's id for this view, or the lookup breaks out here.
      id = com.instabug.all.R.id.txt_rate_us_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new RateAppDialogBinding((ConstraintLayout) rootView, contactButton, guidelineLeft, guidelineRight,
          laterButton, noThanksButton, rateAppDescription, rateButton, ratePic, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
