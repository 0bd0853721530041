/*
 * Binds the item_header layout, whose root is a single DCTextView. Because of that, bind needs no
 * child lookups, and itemHeaderLabel is the same object as the root.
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

public final class ItemHeaderBinding implements ViewBinding {
  @NonNull
  private final DCTextView rootView;

  @NonNull
  public final DCTextView itemHeaderLabel;

  private ItemHeaderBinding(@NonNull DCTextView rootView, @NonNull DCTextView itemHeaderLabel) {
    this.rootView = rootView;
    this.itemHeaderLabel = itemHeaderLabel;
  }

  @Override
  @NonNull
  public DCTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, which receives the unattached root through
    // addView.
    View root = inflater.inflate(R.layout.item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" instead of at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a DCTextView or a subclass throws ClassCastException here.
    DCTextView itemHeaderLabel = (DCTextView) rootView;

    return new ItemHeaderBinding((DCTextView) rootView, itemHeaderLabel);
  }
}
