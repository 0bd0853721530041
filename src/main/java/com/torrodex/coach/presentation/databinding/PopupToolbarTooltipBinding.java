/*
 * Wraps the popup_toolbar_tooltip layout, whose root is a single TextView. That same view is
 * returned by getRoot() and exposed as tooltipLabel, and bind needs no child lookups.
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

/**
 * @noinspection unused
 */
public final class PopupToolbarTooltipBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tooltipLabel;

  private PopupToolbarTooltipBinding(@NonNull TextView rootView, @NonNull TextView tooltipLabel) {
    this.rootView = rootView;
    this.tooltipLabel = tooltipLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupToolbarTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupToolbarTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_toolbar_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupToolbarTooltipBinding bind(@NonNull View rootView) {
    // Even though the parameter is annotated NonNull, null is checked explicitly. It fails with
    // the parameter name rather than at a later cast or call.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both arguments are the root, so the root must be a TextView or the cast throws.
    return new PopupToolbarTooltipBinding((TextView) rootView, (TextView) rootView);
  }
}
