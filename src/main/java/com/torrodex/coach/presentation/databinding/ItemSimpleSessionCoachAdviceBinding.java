/*
 * Collects the views of the item_simple_session_coach_advice layout behind typed final fields: a
 * RelativeLayout with a DCCoachView, a DCCoachQuoteView for the description and a TextView title.
 * inflate builds the tree and calls bind. bind looks up the three ids in order and returns a
 * binding only when all are found, throwing otherwise.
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
import com.torrodex.coach.presentation.common.view.coach.DCCoachQuoteView;
import com.torrodex.coach.presentation.common.view.coach.DCCoachView;

public final class ItemSimpleSessionCoachAdviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DCCoachView coachView;

  @NonNull
  public final DCCoachQuoteView simpleCoachAdviceDescription;

  @NonNull
  public final TextView simpleSessionCoachAdviceTitle;

  private ItemSimpleSessionCoachAdviceBinding(@NonNull RelativeLayout rootView,
      @NonNull DCCoachView coachView,
      @NonNull DCCoachQuoteView simpleCoachAdviceDescription,
      @NonNull TextView simpleSessionCoachAdviceTitle) {
    this.rootView = rootView;
    this.coachView = coachView;
    this.simpleCoachAdviceDescription = simpleCoachAdviceDescription;
    this.simpleSessionCoachAdviceTitle = simpleSessionCoachAdviceTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleSessionCoachAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleSessionCoachAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_simple_session_coach_advice, parent, false);
    // attachToRoot stays false so the returned view is the RelativeLayout root that bind casts;
    // attaching to parent is a separate, explicit step.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleSessionCoachAdviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // coach_view is searched first; if it is absent, the later ids are never looked up and the
      // error names coach_view.
      id = R.id.coach_view;
      DCCoachView coachView = rootView.findViewById(id);
      if (coachView == null) {
        break missingId;
      }

      id = R.id.simpleCoachAdviceDescription;
      DCCoachQuoteView simpleCoachAdviceDescription = rootView.findViewById(id);
      if (simpleCoachAdviceDescription == null) {
        break missingId;
      }

      id = R.id.simpleSessionCoachAdviceTitle;
      TextView simpleSessionCoachAdviceTitle = rootView.findViewById(id);
      if (simpleSessionCoachAdviceTitle == null) {
        break missingId;
      }

      // Each child reference is non-null at this point, matching the NonNull fields; the cast
      // requires the root to be a RelativeLayout.
      return new ItemSimpleSessionCoachAdviceBinding((RelativeLayout) rootView, coachView,
          simpleCoachAdviceDescription, simpleSessionCoachAdviceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
