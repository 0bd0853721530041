/*
 * Inflates a frame layout that holds a DCTextView title, and keeps typed references to the root
 * and title. Both inflate overloads delegate to bind. bind finds the title by ID, casts the root
 * to FrameLayout, and throws a NullPointerException naming the ID if the title is absent.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCTextView;

public final class ItemAdviceDetailsSubtitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DCTextView itemAdviceDetailsTitle;

  private ItemAdviceDetailsSubtitleBinding(@NonNull FrameLayout rootView,
      @NonNull DCTextView itemAdviceDetailsTitle) {
    this.rootView = rootView;
    this.itemAdviceDetailsTitle = itemAdviceDetailsTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdviceDetailsSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets default layout params and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdviceDetailsSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching happens below by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_advice_details_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdviceDetailsSubtitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_advice_details_title;
      DCTextView itemAdviceDetailsTitle = rootView.findViewById(id);
      if (itemAdviceDetailsTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a FrameLayout.
      return new ItemAdviceDetailsSubtitleBinding((FrameLayout) rootView, itemAdviceDetailsTitle);
    }
    // The message carries the resource name, such as package:id/item_advice_details_title, instead
    // of the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
