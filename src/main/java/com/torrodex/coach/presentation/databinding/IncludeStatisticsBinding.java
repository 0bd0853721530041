/*
 * Binds the include_statistics layout, a RelativeLayout whose eight required children are two
 * plain views, four text views and two image views named prev and next. The inflate overloads
 * produce the root and pass it to bind. bind resolves all eight children by id and builds the
 * binding only when each one is present.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class IncludeStatisticsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View anchor;

  @NonNull
  public final View arrow;

  @NonNull
  public final TextView detailsOne;

  @NonNull
  public final TextView detailsTwo;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView prev;

  @NonNull
  public final TextView range;

  @NonNull
  public final TextView total;

  private IncludeStatisticsBinding(@NonNull RelativeLayout rootView, @NonNull View anchor,
      @NonNull View arrow, @NonNull TextView detailsOne, @NonNull TextView detailsTwo,
      @NonNull ImageView next, @NonNull ImageView prev, @NonNull TextView range,
      @NonNull TextView total) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.arrow = arrow;
    this.detailsOne = detailsOne;
    this.detailsTwo = detailsTwo;
    this.next = next;
    this.prev = prev;
    this.range = range;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; addView attaches the root, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.include_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStatisticsBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Lookups run in the order anchor, arrow, detailsOne, detailsTwo, next, prev, range, total. If
    // next and total were both absent, the block would stop at next, leaving id as R.id.next, and
    // total would never be checked.
    missingId: {
      id = R.id.anchor;
      // anchor and arrow are held as plain View, so the layout may declare them as any view type
      // without breaking the binding.
      View anchor = rootView.findViewById(id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.arrow;
      View arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.detailsOne;
      TextView detailsOne = rootView.findViewById(id);
      if (detailsOne == null) {
        break missingId;
      }

      id = R.id.detailsTwo;
      TextView detailsTwo = rootView.findViewById(id);
      if (detailsTwo == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.prev;
      ImageView prev = rootView.findViewById(id);
      if (prev == null) {
        break missingId;
      }

      id = R.id.range;
      TextView range = rootView.findViewById(id);
      if (range == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Any other root type throws a
      // ClassCastException after all children were found.
      return new IncludeStatisticsBinding((RelativeLayout) rootView, anchor, arrow, detailsOne,
          detailsTwo, next, prev, range, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
