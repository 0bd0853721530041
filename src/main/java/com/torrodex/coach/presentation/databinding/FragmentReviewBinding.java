/*
 * Binds the review screen's layout: a RelativeLayout root holding a scroll container, a save
 * button and an included sub-layout whose views are bound by a second binding class. Both inflate
 * overloads end in bind, which throws naming the first required view it cannot find.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentReviewBinding implements ViewBinding {
  /**
   * bind casts the view it receives to RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the included layout, built in bind from the included root view rather
   * than a plain widget reference.
   */
  @NonNull
  public final FragmentSumUpReviewBinding layoutSumUpReview;

  @NonNull
  public final FrameLayout reviewScrollContainer;

  @NonNull
  public final Button saveButton;

  private FragmentReviewBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentSumUpReviewBinding layoutSumUpReview,
      @NonNull FrameLayout reviewScrollContainer, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.layoutSumUpReview = layoutSumUpReview;
    this.reviewScrollContainer = reviewScrollContainer;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while refusing to attach gives the root layout parameters from it;
    // attaching by hand afterwards keeps bind working on the layout's own root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // The included layout is found by the ID it carries here and then bound on its own, so its
      // inner views are checked before the two remaining views of this layout.
      id = R.id.layout_sum_up_review;
      View layoutSumUpReview = rootView.findViewById(id);
      if (layoutSumUpReview == null) {
        break missingId;
      }
      FragmentSumUpReviewBinding binding_layoutSumUpReview = FragmentSumUpReviewBinding.bind(layoutSumUpReview);

      id = R.id.reviewScrollContainer;
      FrameLayout reviewScrollContainer = rootView.findViewById(id);
      if (reviewScrollContainer == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed.
      return new FragmentReviewBinding((RelativeLayout) rootView, binding_layoutSumUpReview,
          reviewScrollContainer, saveButton);
    }
    // An exception raised while binding the included layout is not caught here, so it leaves bind
    // directly without this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
