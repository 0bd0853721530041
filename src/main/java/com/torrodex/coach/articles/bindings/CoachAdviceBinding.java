/*
 * Holds the text, title and coach views of a RelativeLayout root as typed fields, so callers avoid
 * repeated id lookups. bind is the only way to get an instance: it looks up three children in a
 * fixed order and stops at the first one missing, turning its id into a resource name for the
 * exception message.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.torrodex.coach.presentation.common.view.coach.DCCoachView;
import com.geonaute.geonaute.R;

public final class CoachAdviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView coachAdviceText;

  @NonNull
  public final DCTextView coachAdviceTitle;

  @NonNull
  public final DCCoachView coachView;

  private CoachAdviceBinding(@NonNull RelativeLayout rootView, @NonNull TextView coachAdviceText,
      @NonNull DCTextView coachAdviceTitle, @NonNull DCCoachView coachView) {
    this.rootView = rootView;
    this.coachAdviceText = coachAdviceText;
    this.coachAdviceTitle = coachAdviceTitle;
    this.coachView = coachView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachAdviceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run text, then title, then coach view, and only the first missing one in this order
    // is reported; with both title and coach view absent, the message names the title's id.
    missingId: {
      id = R.id.coachAdviceText;
      TextView coachAdviceText = ViewBindings.findChildViewById(rootView, id);
      if (coachAdviceText == null) {
        break missingId;
      }

      id = R.id.coachAdviceTitle;
      DCTextView coachAdviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (coachAdviceTitle == null) {
        break missingId;
      }

      id = R.id.coach_view;
      DCCoachView coachView = ViewBindings.findChildViewById(rootView, id);
      if (coachView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all children are found, so a wrong root type
      // surfaces as ClassCastException rather than as the missing-view error.
      return new CoachAdviceBinding((RelativeLayout) rootView, coachAdviceText, coachAdviceTitle,
          coachView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
