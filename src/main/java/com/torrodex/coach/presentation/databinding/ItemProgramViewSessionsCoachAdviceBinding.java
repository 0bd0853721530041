/*
 * Binds item_program_view_sessions_coach_advice, whose LinearLayout root holds a title TextView, a
 * DCCoachQuoteView and a DCCoachView. bind finds those three children by id and reuses the root
 * itself as messageLayout, so getRoot and messageLayout return the same LinearLayout.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.coach.DCCoachQuoteView;
import com.torrodex.coach.presentation.common.view.coach.DCCoachView;

public final class ItemProgramViewSessionsCoachAdviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adviceTitle;

  @NonNull
  public final DCCoachQuoteView coachQuote;

  @NonNull
  public final DCCoachView coachView;

  /**
   * Refers to the root view, not a separate child, so changes made through it apply to the whole
   * item.
   */
  @NonNull
  public final LinearLayout messageLayout;

  private ItemProgramViewSessionsCoachAdviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView adviceTitle, @NonNull DCCoachQuoteView coachQuote,
      @NonNull DCCoachView coachView, @NonNull LinearLayout messageLayout) {
    this.rootView = rootView;
    this.adviceTitle = adviceTitle;
    this.coachQuote = coachQuote;
    this.coachView = coachView;
    this.messageLayout = messageLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgramViewSessionsCoachAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgramViewSessionsCoachAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the item root. The manual addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_program_view_sessions_coach_advice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramViewSessionsCoachAdviceBinding bind(@NonNull View rootView) {
    int id;
    // Only three ids are searched. The first null breaks out with id naming it; for example, a
    // missing coach_quote is reported even if coach_view is also absent.
    missingId: {
      id = R.id.adviceTitle;
      TextView adviceTitle = (TextView) rootView.findViewById(id);
      if (adviceTitle == null) {
        break missingId;
      }

      id = R.id.coach_quote;
      DCCoachQuoteView coachQuote = (DCCoachQuoteView) rootView.findViewById(id);
      if (coachQuote == null) {
        break missingId;
      }

      id = R.id.coach_view;
      DCCoachView coachView = (DCCoachView) rootView.findViewById(id);
      if (coachView == null) {
        break missingId;
      }

      // messageLayout needs no lookup because it is the root cast again, so it cannot be missing.
      // A root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout messageLayout = (LinearLayout) rootView;

      return new ItemProgramViewSessionsCoachAdviceBinding((LinearLayout) rootView, adviceTitle,
          coachQuote, coachView, messageLayout);
    }
    // The name comes from the root's resources, so the message shows the id's resource name rather
    // than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
