/*
 * Binds the advice details title layout: bind looks for its one required title child under a
 * FrameLayout root and wraps both in a holder whose getRoot returns that root. There is no inflate
 * method, so callers pass in a view that is already inflated.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.torrodex.coach.presentation.common.view.DCTextView;
import com.geonaute.geonaute.R;

public final class AdviceDetailsTitleBinding implements androidx.viewbinding.ViewBinding {
  private final FrameLayout rootView;

  @NonNull
  public final DCTextView itemAdviceDetailsTitle;

  private AdviceDetailsTitleBinding(FrameLayout rootView,
      @NonNull DCTextView itemAdviceDetailsTitle) {
    this.rootView = rootView;
    this.itemAdviceDetailsTitle = itemAdviceDetailsTitle;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdviceDetailsTitleBinding bind(@NonNull View view) {
    int id;
    // If the lookup finds nothing, the labeled break skips the return and drops to the throw, with
    // id still holding the missing child's id.
    missingId: {
      id = R.id.item_advice_details_title;
      DCTextView itemAdviceDetailsTitle = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (itemAdviceDetailsTitle == null) {
        break missingId;
      }

      return new AdviceDetailsTitleBinding((FrameLayout) view, itemAdviceDetailsTitle);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
