/*
 * Wraps the dialog_rate_app layout, rooted in a ConstraintLayout, and keeps typed references to
 * nine views: two Buttons, two Guidelines, an ImageView and four TextViews. Creation always flows
 * through bind, either directly from a caller holding an inflated root or from one of the two
 * inflate methods. bind checks each id in turn and throws naming the first absent view, so a
 * returned instance always has every field set.
 */
package com.torrodex.coach.presentation.databinding;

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

import com.torrodex.coach.presentation.R;

public final class DialogRateAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button contactBtn;

  /**
   * The Guidelines are held even though they only position other views inside the
   * ConstraintLayout, because bind requires every id it searches for to be present.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final TextView later;

  @NonNull
  public final TextView noThanks;

  @NonNull
  public final Button rateBtn;

  @NonNull
  public final ImageView ratePic;

  @NonNull
  public final TextView txtRate;

  @NonNull
  public final TextView txtRateUsTitle;

  private DialogRateAppBinding(@NonNull ConstraintLayout rootView, @NonNull Button contactBtn,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight, @NonNull TextView later,
      @NonNull TextView noThanks, @NonNull Button rateBtn, @NonNull ImageView ratePic,
      @NonNull TextView txtRate, @NonNull TextView txtRateUsTitle) {
    this.rootView = rootView;
    this.contactBtn = contactBtn;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.later = later;
    this.noThanks = noThanks;
    this.rateBtn = rateBtn;
    this.ratePic = ratePic;
    this.txtRate = txtRate;
    this.txtRateUsTitle = txtRateUsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates detached, with no parent for layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rate_app, parent, false);
    // Only reached with attachToParent true, and in that case parent must be non-null or addView
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateAppBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block lets each failed lookup leave early with a single break. Nine lookups run in
    // order, and a successful pass reaches the return inside the block, so the code after the
    // block only runs on failure.
    missingId: {
      id = R.id.contact_btn;
      Button contactBtn = (Button) rootView.findViewById(id);
      if (contactBtn == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = (Guideline) rootView.findViewById(id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = (Guideline) rootView.findViewById(id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.later;
      TextView later = (TextView) rootView.findViewById(id);
      if (later == null) {
        break missingId;
      }

      id = R.id.no_thanks;
      TextView noThanks = (TextView) rootView.findViewById(id);
      if (noThanks == null) {
        break missingId;
      }

      id = R.id.rate_btn;
      Button rateBtn = (Button) rootView.findViewById(id);
      if (rateBtn == null) {
        break missingId;
      }

      id = R.id.rate_pic;
      ImageView ratePic = (ImageView) rootView.findViewById(id);
      if (ratePic == null) {
        break missingId;
      }

      id = R.id.txt_rate;
      TextView txtRate = (TextView) rootView.findViewById(id);
      if (txtRate == null) {
        break missingId;
      }

      id = R.id.txt_rate_us_title;
      TextView txtRateUsTitle = (TextView) rootView.findViewById(id);
      if (txtRateUsTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root view of any other class fails with a
      // ClassCastException even when all nine children are found.
      return new DialogRateAppBinding((ConstraintLayout) rootView, contactBtn, guidelineLeft,
          guidelineRight, later, noThanks, rateBtn, ratePic, txtRate, txtRateUsTitle);
    }
    // The variable id still holds the id of the lookup that broke out of the block, and that id is
    // named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
