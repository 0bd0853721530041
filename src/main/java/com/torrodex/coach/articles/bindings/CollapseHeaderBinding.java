/*
 * Binds the shrunk collapse header item, whose whole layout is a single DCTextView, so the root
 * and the text field are the same view.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.geonaute.geonaute.R;

public final class CollapseHeaderBinding implements ViewBinding {
  @NonNull
  private final DCTextView rootView;

  @NonNull
  public final DCTextView text;

  private CollapseHeaderBinding(@NonNull DCTextView rootView, @NonNull DCTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public DCTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapseHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_collapse_header_shrunk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapseHeaderBinding bind(@NonNull View rootView) {
    // No child lookups happen here. The only failures are a null root, reported with the message
    // rootView, and a root that is not a DCTextView, which fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    DCTextView text = (DCTextView) rootView;

    return new CollapseHeaderBinding((DCTextView) rootView, text);
  }
}
