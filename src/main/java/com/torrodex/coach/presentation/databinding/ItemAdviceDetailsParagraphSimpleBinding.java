/*
 * Wraps a layout whose root is itself a single text view, so bind needs no lookups. The root and
 * the text field both point at that same view.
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

public final class ItemAdviceDetailsParagraphSimpleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemAdviceDetailsText;

  private ItemAdviceDetailsParagraphSimpleBinding(@NonNull TextView rootView,
      @NonNull TextView itemAdviceDetailsText) {
    this.rootView = rootView;
    this.itemAdviceDetailsText = itemAdviceDetailsText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdviceDetailsParagraphSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the text view gets default layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdviceDetailsParagraphSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. It is added by hand, so attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_advice_details_paragraph_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdviceDetailsParagraphSimpleBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store null in both fields, so this check is what rejects a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the root is not a TextView. The same object fills both
    // fields, so getRoot() and itemAdviceDetailsText are one view.
    TextView itemAdviceDetailsText = (TextView) rootView;
    return new ItemAdviceDetailsParagraphSimpleBinding(itemAdviceDetailsText,
        itemAdviceDetailsText);
  }
}
