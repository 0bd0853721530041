/*
 * Wraps the views of the include_edit_weight_buttons layout so callers reach the backward and
 * forward controls as typed fields. Each inflate overload produces a root view and hands it to
 * bind, which looks up each required child by id and fails fast if one is absent. bind can also be
 * called on a view inflated elsewhere.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class IncludeEditWeightButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the layout may declare this control as any TextView subclass, Button
   * included.
   */
  @NonNull
  public final TextView btnBackward;

  @NonNull
  public final Button btnForward;

  private IncludeEditWeightButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnBackward, @NonNull Button btnForward) {
    this.rootView = rootView;
    this.btnBackward = btnBackward;
    this.btnForward = btnForward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEditWeightButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEditWeightButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root the parent's layout
    // parameters. The addView below does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_edit_weight_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEditWeightButtonsBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // A missing child breaks out of this labeled block with id still set to that child's id, so
    // the code after the block can name it. Reaching the return means both lookups succeeded.
    missingId: {
      id = R.id.btn_backward;
      TextView btnBackward = rootView.findViewById(id);
      if (btnBackward == null) {
        break missingId;
      }

      id = R.id.btn_forward;
      Button btnForward = rootView.findViewById(id);
      if (btnForward == null) {
        break missingId;
      }

      return new IncludeEditWeightButtonsBinding((LinearLayout) rootView, btnBackward, btnForward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
