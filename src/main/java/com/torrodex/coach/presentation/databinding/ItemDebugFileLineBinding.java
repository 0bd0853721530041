/*
 * Binds the item_debug_file_line layout, whose root is itself a TextView. Because of that, bind
 * does no child lookups and never reports a missing id.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class ItemDebugFileLineBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView line;

  private ItemDebugFileLineBinding(@NonNull TextView rootView, @NonNull TextView line) {
    this.rootView = rootView;
    this.line = line;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDebugFileLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDebugFileLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.item_debug_file_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDebugFileLineBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" instead of later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // line and rootView refer to the same TextView, and a root of any other type throws
    // ClassCastException.
    TextView line = (TextView) rootView;

    return new ItemDebugFileLineBinding((TextView) rootView, line);
  }
}
