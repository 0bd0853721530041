/*
 * Binds the dashboard opinions layout to typed references: a ScrollView holding a coach view, a
 * coach quote, a review form, a text view used as focusStealer and a skip button. Inflate leads to
 * bind, which requires every child view, stops at the first one missing and throws with its
 * resource name. Otherwise bind builds the binding through the private constructor.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCReviewFormView;
import com.torrodex.coach.presentation.common.view.coach.DCCoachQuoteView;
import com.torrodex.coach.presentation.common.view.coach.DCCoachView;

public final class FragmentDashboardOpinionsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final DCCoachQuoteView coachQuote;

  @NonNull
  public final DCCoachView coachView;

  @NonNull
  public final TextView focusStealer;

  @NonNull
  public final DCReviewFormView reviewForm;

  /**
   * This is the same object as the root, because bind passes the cast rootView for both this field
   * and rootView.
   */
  @NonNull
  public final ScrollView scroller;

  @NonNull
  public final Button skip;

  private FragmentDashboardOpinionsBinding(@NonNull ScrollView rootView,
      @NonNull DCCoachQuoteView coachQuote, @NonNull DCCoachView coachView,
      @NonNull TextView focusStealer, @NonNull DCReviewFormView reviewForm,
      @NonNull ScrollView scroller, @NonNull Button skip) {
    this.rootView = rootView;
    this.coachQuote = coachQuote;
    this.coachView = coachView;
    this.focusStealer = focusStealer;
    this.reviewForm = reviewForm;
    this.scroller = scroller;
    this.skip = skip;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardOpinionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardOpinionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters. If attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_dashboard_opinions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardOpinionsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing view. Four of the six
    // fields come from findViewById in the order shown, and the first absent one is reported.
    missingId: {
      id = R.id.coach_quote;
      DCCoachQuoteView coachQuote = rootView.findViewById(id);
      if (coachQuote == null) {
        break missingId;
      }

      id = R.id.coach_view;
      DCCoachView coachView = rootView.findViewById(id);
      if (coachView == null) {
        break missingId;
      }

      id = R.id.focus_stealer;
      TextView focusStealer = rootView.findViewById(id);
      if (focusStealer == null) {
        break missingId;
      }

      id = R.id.review_form;
      DCReviewFormView reviewForm = rootView.findViewById(id);
      if (reviewForm == null) {
        break missingId;
      }

      // No lookup is done here; the root is used directly. This cast runs before the skip lookup,
      // so a root that is not a ScrollView throws ClassCastException before skip is checked.
      ScrollView scroller = (ScrollView) rootView;

      id = R.id.skip;
      Button skip = rootView.findViewById(id);
      if (skip == null) {
        break missingId;
      }

      return new FragmentDashboardOpinionsBinding((ScrollView) rootView, coachQuote, coachView,
          focusStealer, reviewForm, scroller, skip);
    }
    // Resolves the stored ID to its resource name for the exception message, which reaches the
    // caller of bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
