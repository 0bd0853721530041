/*
 * Binds the item_advice_details_button layout, a FrameLayout root wrapping one Button. The inflate
 * overloads produce the root and delegate to bind. bind looks up the button by id and throws a
 * NullPointerException naming that id if it is absent.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class ItemAdviceDetailsButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button itemAdviceDetailsButton;

  private ItemAdviceDetailsButtonBinding(@NonNull FrameLayout rootView,
      @NonNull Button itemAdviceDetailsButton) {
    this.rootView = rootView;
    this.itemAdviceDetailsButton = itemAdviceDetailsButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdviceDetailsButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no container layout parameters until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdviceDetailsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent's layout parameters; addView then attaches it and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_advice_details_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdviceDetailsButtonBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.item_advice_details_button;
      Button itemAdviceDetailsButton = rootView.findViewById(id);
      if (itemAdviceDetailsButton == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout must keep that element type at its top or
      // this line throws a ClassCastException.
      return new ItemAdviceDetailsButtonBinding((FrameLayout) rootView, itemAdviceDetailsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
