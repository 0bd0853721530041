package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.LinearLayout;

import com.torrodex.coach.articles.y5.a;
import com.torrodex.coach.articles.y5.b;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.geonaute.geonaute.R;

/**
 * Binds a LinearLayout root whose only required child is the DCTextView with ID retry.
 */
public final class RetryBinding implements a {
  private final LinearLayout rootView;

  public final DCTextView retryButton;

  private RetryBinding(LinearLayout rootView, DCTextView retryButton) {
    this.rootView = rootView;
    this.retryButton = retryButton;
  }

  public static RetryBinding bind(View view) {
    int id = R.id.retry;
    DCTextView retryButton = (DCTextView) b.a(view, id);
    if (retryButton == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs after the lookup, so a wrong root type surfaces only once retry exists.
    return new RetryBinding((LinearLayout) view, retryButton);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
