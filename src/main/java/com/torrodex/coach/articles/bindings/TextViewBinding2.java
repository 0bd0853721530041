/*
 * Wraps a view that is itself a DCTextView, with no child lookups: bind checks for null and then
 * casts.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import com.torrodex.coach.presentation.common.view.DCTextView;

/**
 * A view binding representing a {@link DCTextView} layout.
 */
public final class TextViewBinding2 implements ViewBinding {
  private final DCTextView rootView;

  public final DCTextView text;

  private TextViewBinding2(DCTextView rootView, DCTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  public DCTextView getRoot() {
    return rootView;
  }

  public static TextViewBinding2 bind(View rootView) {
    // A null root fails fast with a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text and the root are the same object; a root of another type throws ClassCastException.
    DCTextView text = (DCTextView) rootView;

    return new TextViewBinding2((DCTextView) rootView, text);
  }
}
