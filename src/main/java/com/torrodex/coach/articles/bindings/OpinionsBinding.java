/*
 * Binds the dashboard opinions layout, whose ScrollView root holds a coach view, a coach quote, a
 * review form, a skip button and a text view named focusStealer. inflate builds the tree from the
 * layout resource and delegates to bind. bind fills the fields by id lookup and fails on the first
 * child it cannot find.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrodex.coach.presentation.common.view.DCReviewFormView;
import com.torrodex.coach.presentation.common.view.coach.DCCoachQuoteTextView;
import com.torrodex.coach.presentation.common.view.coach.DCCoachView;
import com.geonaute.geonaute.R;

public final class OpinionsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final DCCoachQuoteTextView coachQuote;

  @NonNull
  public final DCCoachView coachView;

  @NonNull
  public final TextView focusStealer;

  @NonNull
  public final DCReviewFormView reviewForm;

  /**
   * Refers to the same object as rootView, because bind sets both from the single root it
   * receives.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button skip;

  private OpinionsBinding(@NonNull ScrollView rootView,
      @NonNull DCCoachQuoteTextView coachQuote, @NonNull DCCoachView coachView,
      @NonNull TextView focusStealer, @NonNull DCReviewFormView reviewForm,
      @NonNull ScrollView scrollView, @NonNull Button skip) {
    this.rootView = rootView;
    this.coachQuote = coachQuote;
    this.coachView = coachView;
    this.focusStealer = focusStealer;
    this.reviewForm = reviewForm;
    this.scrollView = scrollView;
    this.skip = skip;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OpinionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to produce fitting layout params; attachment happens below on
    // request, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dashboard_opinions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpinionsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // A null lookup breaks out here with id still set to the id that failed, which the message
    // after the block names.
    missingId: {
      id = R.id.coach_quote;
      DCCoachQuoteTextView coachQuote = (DCCoachQuoteTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (coachQuote == null) {
        break missingId;
      }

      id = R.id.coach_view;
      DCCoachView coachView = (DCCoachView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (coachView == null) {
        break missingId;
      }

      id = R.id.focus_stealer;
      TextView focusStealer = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (focusStealer == null) {
        break missingId;
      }

      id = R.id.review_form;
      DCReviewFormView reviewForm = (DCReviewFormView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reviewForm == null) {
        break missingId;
      }

      // Cast straight from the root rather than looked up, so id is left unchanged, and a root
      // that is not a ScrollView fails here with ClassCastException before skip is searched.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.skip;
      Button skip = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      return new OpinionsBinding((ScrollView) rootView, coachQuote, coachView, focusStealer,
          reviewForm, scrollView, skip);
    }
    // If skip alone is absent, id was last set to skip's id, so the message names skip even though
    // review_form was the previous lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
