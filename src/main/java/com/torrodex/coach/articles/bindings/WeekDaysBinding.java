/*
 * Binds the widget_week_days layout: a LinearLayout root with a hint TextView, an indicator
 * TextView and a RecyclerView of week days. inflate builds the tree, and bind resolves the three
 * children by id in that order before building the binding.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class WeekDaysBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView hintView;

  public final TextView indicatorView;

  public final RecyclerView weekDaysList;

  private WeekDaysBinding(LinearLayout rootView, TextView hintView, TextView indicatorView,
      RecyclerView weekDaysList) {
    this.rootView = rootView;
    this.hintView = hintView;
    this.indicatorView = indicatorView;
    this.weekDaysList = weekDaysList;
  }

  public static WeekDaysBinding bind(View view) {
    int id;
    // Lookups stop at the first missing child, and id then holds that child's id. A tree lacking
    // only the RecyclerView yields a message naming weekDays.
    missingId: {
      id = R.id.coachingDayPickerViewHint;
      TextView hintView = (TextView) ViewBindings.findChildViewById(view, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.coachingDayPickerViewIndicator;
      TextView indicatorView = (TextView) ViewBindings.findChildViewById(view, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.weekDays;
      RecyclerView weekDaysList = (RecyclerView) ViewBindings.findChildViewById(view, id);
      if (weekDaysList == null) {
        break missingId;
      }

      return new WeekDaysBinding((LinearLayout) view, hintView, indicatorView, weekDaysList);
    }
    // The resource name, not the raw integer, goes into the exception so the missing view can be
    // identified.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static WeekDaysBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root. addView attaches it only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_week_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
