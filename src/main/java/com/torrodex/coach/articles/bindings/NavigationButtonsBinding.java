/*
 * Binds a LinearLayout root and two children, btn_backward as a TextView and btn_forward as a
 * Button, into final fields. There is no inflate, so callers pass an existing view to bind, which
 * returns a binding only when both ids resolve and otherwise throws a NullPointerException naming
 * the first absent one.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class NavigationButtonsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  /**
   * backwardButton is typed TextView, not Button, so the view under btn_backward only needs to be
   * a TextView.
   */
  @NonNull
  public final TextView backwardButton;

  @NonNull
  public final Button forwardButton;

  private NavigationButtonsBinding(@NonNull LinearLayout root, @NonNull TextView backwardButton,
      @NonNull Button forwardButton) {
    this.root = root;
    this.backwardButton = backwardButton;
    this.forwardButton = forwardButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static NavigationButtonsBinding bind(@NonNull View rootView) {
    // Look up each child by id; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_backward;
      TextView backwardButton = ViewBindings.findChildViewById(rootView, id);
      if (backwardButton == null) {
        break missingId;
      }

      id = R.id.btn_forward;
      Button forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      return new NavigationButtonsBinding((LinearLayout) rootView, backwardButton, forwardButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
