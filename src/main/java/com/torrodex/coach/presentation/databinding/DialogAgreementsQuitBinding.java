/*
 * Holds typed references to the quit-agreements dialog layout: a ConstraintLayout root, two
 * buttons, two guidelines, a header LinearLayout, an image and two TextViews. The inflate
 * overloads build the view tree from the layout resource and pass its root to bind. bind looks up
 * each of the eight children by id in a fixed order, and only when every one is found does it call
 * the private constructor, which sets each final field once. Any absent child ends binding with a
 * NullPointerException that names its resource.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class DialogAgreementsQuitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  /**
   * Guideline children are required just like visible widgets, so a layout that drops either one
   * fails to bind.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView quitAgreementsPic;

  @NonNull
  public final Button quitButton;

  @NonNull
  public final TextView txtAgreementsQuit;

  /**
   * Field names are the layout ids in camel case, as bind shows with txt_rate_us_title mapping to
   * this field.
   */
  @NonNull
  public final TextView txtRateUsTitle;

  private DialogAgreementsQuitBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull LinearLayout headerLayout,
      @NonNull ImageView quitAgreementsPic, @NonNull Button quitButton,
      @NonNull TextView txtAgreementsQuit, @NonNull TextView txtRateUsTitle) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.headerLayout = headerLayout;
    this.quitAgreementsPic = quitAgreementsPic;
    this.quitButton = quitButton;
    this.txtAgreementsQuit = txtAgreementsQuit;
    this.txtRateUsTitle = txtRateUsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementsQuitBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementsQuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the dialog root rather than the parent, so bind
    // always gets the ConstraintLayout. When attachToParent is true, the root is added to parent
    // afterwards, which fails if parent is null.
    View root = inflater.inflate(R.layout.dialog_agreements_quit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementsQuitBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // The labeled block lets every lookup share one failure path: a null result breaks out past
    // the return, and id still holds the identifier tried last. For example, if quitButton is
    // absent, the lookups from continueButton through quitAgreementsPic have already succeeded,
    // and the message names quitButton's resource.
    missingId: {
      id = R.id.continueButton;
      Button continueButton = rootView.findViewById(R.id.continueButton);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = rootView.findViewById(R.id.guideline_left);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = rootView.findViewById(R.id.guideline_right);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = rootView.findViewById(R.id.headerLayout);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.quitAgreementsPic;
      ImageView quitAgreementsPic = rootView.findViewById(R.id.quitAgreementsPic);
      if (quitAgreementsPic == null) {
        break missingId;
      }

      id = R.id.quitButton;
      Button quitButton = rootView.findViewById(R.id.quitButton);
      if (quitButton == null) {
        break missingId;
      }

      id = R.id.txtAgreementsQuit;
      TextView txtAgreementsQuit = rootView.findViewById(R.id.txtAgreementsQuit);
      if (txtAgreementsQuit == null) {
        break missingId;
      }

      id = R.id.txt_rate_us_title;
      TextView txtRateUsTitle = rootView.findViewById(R.id.txt_rate_us_title);
      if (txtRateUsTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogAgreementsQuitBinding((ConstraintLayout) rootView, continueButton,
          guidelineLeft, guidelineRight, headerLayout, quitAgreementsPic, quitButton,
          txtAgreementsQuit, txtRateUsTitle);
    }
    // getResourceName turns the int id into its package-qualified name of the form
    // package:id/entry, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
