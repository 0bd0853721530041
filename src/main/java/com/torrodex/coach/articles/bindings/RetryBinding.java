/*
 * Binds a LinearLayout root containing a required DCTextView under the id retry, exposed as
 * retryButton. bind throws a NullPointerException with the id's resource name when that view is
 * absent.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.geonaute.geonaute.R;

public final class RetryBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Named as a button but typed as DCTextView, the type the lookup casts to.
   */
  public final DCTextView retryButton;

  private RetryBinding(LinearLayout rootView, DCTextView retryButton) {
    this.rootView = rootView;
    this.retryButton = retryButton;
  }

  public static RetryBinding bind(View view) {
    int id = R.id.retry;
    DCTextView retryButton = (DCTextView) ViewBindings.findChildViewById(view, id);
    if (retryButton == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RetryBinding((LinearLayout) view, retryButton);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
