/*
 * Wraps the item_collapse_header_shrunk layout, whose root view is itself the DCTextView title.
 * Inflation passes that root to bind, which casts it instead of searching for a child.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCTextView;

public final class ItemCollapseHeaderShrunkBinding implements ViewBinding {
  @NonNull
  private final DCTextView rootView;

  @NonNull
  public final DCTextView collapsingHeaderShrunkTitle;

  private ItemCollapseHeaderShrunkBinding(@NonNull DCTextView rootView,
      @NonNull DCTextView collapsingHeaderShrunkTitle) {
    this.rootView = rootView;
    this.collapsingHeaderShrunkTitle = collapsingHeaderShrunkTitle;
  }

  @Override
  @NonNull
  public DCTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollapseHeaderShrunkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollapseHeaderShrunkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_collapse_header_shrunk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollapseHeaderShrunkBinding bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException whose message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed, so there is no missing-view error. A root that is not a DCTextView
    // throws ClassCastException instead, and both fields end up referring to the same object.
    DCTextView collapsingHeaderShrunkTitle = (DCTextView) rootView;

    return new ItemCollapseHeaderShrunkBinding((DCTextView) rootView, collapsingHeaderShrunkTitle);
  }
}
