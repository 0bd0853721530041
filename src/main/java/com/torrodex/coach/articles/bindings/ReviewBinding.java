/*
 * bind looks up the included summary view, hands it to FragmentSumUpReviewBinding.bind to build
 * the nested binding, and stores that together with the root FrameLayout; inflate builds the tree
 * first and then calls bind.
 */
package com.torrodex.coach.articles.bindings;

import com.torrodex.coach.presentation.databinding.FragmentSumUpReviewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.geonaute.geonaute.R;

/**
 * Binding for fragment_review. It wraps a nested FragmentSumUpReviewBinding for the layout_sum_up_review
 * view.
 */
public final class ReviewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentSumUpReviewBinding summaryReview;

  /**
   * The same object as rootView, cast from the view passed to bind.
   */
  @NonNull
  public final FrameLayout frame;

  private ReviewBinding(@NonNull FrameLayout rootView, @NonNull FragmentSumUpReviewBinding summaryReview,
      @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.summaryReview = summaryReview;
    this.frame = frame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewBinding bind(@NonNull View rootView) {
    // The result is kept as a plain View because it is only handed on to the nested bind, not
    // stored.
    View summaryReview = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layout_sum_up_review);
    if (summaryReview == null) {
      String missingId = rootView.getResources().getResourceName(R.id.layout_sum_up_review);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Runs only after the null check above, so the nested bind always receives a found view; any
    // exception it throws propagates out of this bind.
    FragmentSumUpReviewBinding binding_summaryReview = FragmentSumUpReviewBinding.bind(summaryReview);

    FrameLayout frame = (FrameLayout) rootView;

    return new ReviewBinding((FrameLayout) rootView, binding_summaryReview, frame);
  }
}
