/*
 * Gives typed access to the three views of the widget_week_days layout: a hint TextView, an
 * indicator TextView and the weekDays RecyclerView. Both inflate overloads inflate the layout and
 * hand the root to bind. bind resolves the views by id in order and throws on the first one
 * missing, naming it by its resource name.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class WidgetWeekDaysBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the bound view to it; a root of any other type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coachingDayPickerViewHint;

  @NonNull
  public final TextView coachingDayPickerViewIndicator;

  @NonNull
  public final RecyclerView weekDays;

  private WidgetWeekDaysBinding(@NonNull LinearLayout rootView,
      @NonNull TextView coachingDayPickerViewHint,
      @NonNull TextView coachingDayPickerViewIndicator, @NonNull RecyclerView weekDays) {
    this.rootView = rootView;
    this.coachingDayPickerViewHint = coachingDayPickerViewHint;
    this.coachingDayPickerViewIndicator = coachingDayPickerViewIndicator;
    this.weekDays = weekDays;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetWeekDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetWeekDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below rather than passed to the inflater, so the inflated root is
    // always what gets bound. When it is set, parent must not be null.
    View root = inflater.inflate(R.layout.widget_week_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetWeekDaysBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.coachingDayPickerViewHint;
      TextView coachingDayPickerViewHint = rootView.findViewById(id);
      if (coachingDayPickerViewHint == null) {
        break missingId;
      }

      id = R.id.coachingDayPickerViewIndicator;
      TextView coachingDayPickerViewIndicator = rootView.findViewById(id);
      if (coachingDayPickerViewIndicator == null) {
        break missingId;
      }

      id = R.id.weekDays;
      // The RecyclerView is stored as found; bind sets no adapter or layout manager, so that is
      // left to the caller.
      RecyclerView weekDays = rootView.findViewById(id);
      if (weekDays == null) {
        break missingId;
      }

      return new WidgetWeekDaysBinding((LinearLayout) rootView, coachingDayPickerViewHint,
          coachingDayPickerViewIndicator, weekDays);
    }
    // id still holds the value assigned just before the failed lookup, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
