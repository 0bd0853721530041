/*
 * Wraps the tooltip popup layout, whose root is itself the text view; inflate builds it, and bind
 * casts it without searching for children.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.geonaute.geonaute.R;

/**
 * A view binding representing a {@code TextView} that corresponds to the {@link R.layout#popup_toolbar_tooltip}
 * layout.
 */
public final class TooltipBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView tooltipText;

  private TooltipBinding(TextView rootView, TextView tooltipText) {
    this.rootView = rootView;
    this.tooltipText = tooltipText;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static TooltipBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached; when attachToParent is true, parent must not be null for
    // the addView below.
    View root = inflater.inflate(R.layout.popup_toolbar_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TooltipBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tooltipText and getRoot return the same view; a root that is not a TextView throws
    // ClassCastException.
    TextView tooltipText = (TextView) rootView;

    return new TooltipBinding((TextView) rootView, tooltipText);
  }
}
