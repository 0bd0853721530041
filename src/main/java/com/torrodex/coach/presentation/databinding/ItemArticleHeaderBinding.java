/*
 * Wraps a layout whose root is itself a DCTextView header, so bind does no lookups. It casts the
 * root and stores that one view in both fields.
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

public final class ItemArticleHeaderBinding implements ViewBinding {
  @NonNull
  private final DCTextView rootView;

  @NonNull
  public final DCTextView itemArticlesHeader;

  private ItemArticleHeaderBinding(@NonNull DCTextView rootView,
      @NonNull DCTextView itemArticlesHeader) {
    this.rootView = rootView;
    this.itemArticlesHeader = itemArticlesHeader;
  }

  @Override
  @NonNull
  public DCTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the header gets default layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. The manual addView means attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_article_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleHeaderBinding bind(@NonNull View rootView) {
    // A null would pass the cast below unnoticed and end up in both fields, so it is rejected
    // here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the root is not a DCTextView. getRoot() and
    // itemArticlesHeader return the same object.
    DCTextView itemArticlesHeader = (DCTextView) rootView;
    return new ItemArticleHeaderBinding(itemArticlesHeader, itemArticlesHeader);
  }
}
