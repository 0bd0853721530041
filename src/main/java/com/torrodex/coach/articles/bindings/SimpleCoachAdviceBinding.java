/*
 * Binds a coach advice layout whose RelativeLayout root holds a DCCoachView, a
 * DCCoachQuoteTextView and a title TextView. Only bind is offered, so callers pass a view tree
 * that already exists. bind finds the three children by ID and throws if any is absent.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.coach.DCCoachQuoteTextView;
import com.torrodex.coach.presentation.common.view.coach.DCCoachView;
import com.geonaute.geonaute.R;

public final class SimpleCoachAdviceBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final DCCoachView coachView;

  /**
   * Found through the simpleCoachAdviceDescription ID, not an ID matching the field name.
   */
  public final DCCoachQuoteTextView coachAdviceDescription;

  /**
   * Found through the simpleSessionCoachAdviceTitle ID.
   */
  public final TextView coachAdviceTitle;

  private SimpleCoachAdviceBinding(RelativeLayout rootView, DCCoachView coachView,
      DCCoachQuoteTextView coachAdviceDescription, TextView coachAdviceTitle) {
    this.rootView = rootView;
    this.coachView = coachView;
    this.coachAdviceDescription = coachAdviceDescription;
    this.coachAdviceTitle = coachAdviceTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The three lookups are ordered coach_view, description, then title. The first null ends the
   * labeled block with id still set to that view's ID, and the code after the block turns it into
   * a resource name for the exception message.
   */
  public static SimpleCoachAdviceBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.coach_view;
      DCCoachView coachView = ViewBindings.findChildViewById(rootView, id);
      if (coachView == null) {
        break missingId;
      }

      id = R.id.simpleCoachAdviceDescription;
      DCCoachQuoteTextView coachAdviceDescription = ViewBindings.findChildViewById(rootView, id);
      if (coachAdviceDescription == null) {
        break missingId;
      }

      id = R.id.simpleSessionCoachAdviceTitle;
      TextView coachAdviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (coachAdviceTitle == null) {
        break missingId;
      }

      return new SimpleCoachAdviceBinding((RelativeLayout) rootView, coachView,
          coachAdviceDescription, coachAdviceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
