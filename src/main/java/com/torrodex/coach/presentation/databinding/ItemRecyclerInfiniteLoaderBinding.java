/*
 * Wraps item_recycler_infinite_loader, a layout whose root RelativeLayout is the only view the
 * binding exposes. inflate builds the layout and optionally attaches it, and bind only null-checks
 * and casts the root.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class ItemRecyclerInfiniteLoaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemRecyclerInfiniteLoaderBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerInfiniteLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerInfiniteLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this item; the next step attaches it when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_recycler_infinite_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerInfiniteLoaderBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is what rejects a null root, since casting null
    // would succeed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemRecyclerInfiniteLoaderBinding((RelativeLayout) rootView);
  }
}
