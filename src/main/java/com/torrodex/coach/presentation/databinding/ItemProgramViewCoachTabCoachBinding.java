/*
 * Holds the views of item_program_view_coach_tab_coach: a RelativeLayout root with a plain
 * TextView for the advice text, a DCTextView title and a DCCoachView. inflate creates the view
 * tree, and bind locates the three children by id and casts them, so callers get typed fields with
 * no casting of their own.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.torrodex.coach.presentation.common.view.coach.DCCoachView;

public final class ItemProgramViewCoachTabCoachBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView coachAdviceText;

  @NonNull
  public final DCTextView coachAdviceTitle;

  @NonNull
  public final DCCoachView coachView;

  private ItemProgramViewCoachTabCoachBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView coachAdviceText, @NonNull DCTextView coachAdviceTitle,
      @NonNull DCCoachView coachView) {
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
  public static ItemProgramViewCoachTabCoachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgramViewCoachTabCoachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here. Attachment happens in the next step, so bind
    // receives the inflated item and not the parent.
    View root = inflater.inflate(R.layout.item_program_view_coach_tab_coach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramViewCoachTabCoachBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order text, title, coach view. The first one that returns null breaks out
    // with id still set to its id, so exactly one missing view is reported even if several are
    // absent.
    missingId: {
      id = R.id.coachAdviceText;
      TextView coachAdviceText = (TextView) rootView.findViewById(id);
      if (coachAdviceText == null) {
        break missingId;
      }

      id = R.id.coachAdviceTitle;
      // If the view under this id is not a DCTextView, the cast throws ClassCastException instead
      // of the missing-view error below.
      DCTextView coachAdviceTitle = (DCTextView) rootView.findViewById(id);
      if (coachAdviceTitle == null) {
        break missingId;
      }

      // The lookup uses the coach_view id while the field is named coachView; the id must match
      // the layout, not the field name.
      id = R.id.coach_view;
      DCCoachView coachView = (DCCoachView) rootView.findViewById(id);
      if (coachView == null) {
        break missingId;
      }

      return new ItemProgramViewCoachTabCoachBinding((RelativeLayout) rootView, coachAdviceText,
          coachAdviceTitle, coachView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
