/*
 * Binds the include_sport_list layout, whose root element is itself the RecyclerView, so no child
 * lookup is needed. The inflate overloads create that view and bind wraps it. The same object is
 * stored both as the private root and as sportListRecycler.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class IncludeSportListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView sportListRecycler;

  private IncludeSportListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView sportListRecycler) {
    this.rootView = rootView;
    this.sportListRecycler = sportListRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the separate addView needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.include_sport_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSportListBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException whose message names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // One cast serves both fields. A root that is not a RecyclerView fails here with a
    // ClassCastException rather than a missing-view error.
    RecyclerView sportListRecycler = (RecyclerView) rootView;

    return new IncludeSportListBinding(sportListRecycler, sportListRecycler);
  }
}
