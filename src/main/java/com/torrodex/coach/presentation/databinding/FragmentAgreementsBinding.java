/*
 * Binds the agreements layout: a FrameLayout root holding a Button, a ProgressBar and a
 * FrameLayout called scrollingContainer. inflate creates the tree from
 * R.layout.fragment_agreements and hands the root to bind. bind looks up the three ids in order
 * and either builds the binding or throws naming the first missing id.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentAgreementsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button goButton;

  @NonNull
  public final ProgressBar onboardingAgreementsProgress;

  @NonNull
  public final FrameLayout scrollingContainer;

  private FragmentAgreementsBinding(@NonNull FrameLayout rootView, @NonNull Button goButton,
      @NonNull ProgressBar onboardingAgreementsProgress,
      @NonNull FrameLayout scrollingContainer) {
    this.rootView = rootView;
    this.goButton = goButton;
    this.onboardingAgreementsProgress = onboardingAgreementsProgress;
    this.scrollingContainer = scrollingContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgreementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgreementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the result so bind can cast it. addView attaches
    // it afterwards only on request.
    View root = inflater.inflate(R.layout.fragment_agreements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgreementsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The three lookups run in field order. If both goButton and the progress bar are missing,
    // only goButton is reported, since the first failure ends the block.
    missingId: {
      id = R.id.goButton;
      Button goButton = rootView.findViewById(id);
      if (goButton == null) {
        break missingId;
      }

      id = R.id.onboardingAgreementsProgress;
      ProgressBar onboardingAgreementsProgress = rootView.findViewById(id);
      if (onboardingAgreementsProgress == null) {
        break missingId;
      }

      id = R.id.scrollingContainer;
      FrameLayout scrollingContainer = rootView.findViewById(id);
      if (scrollingContainer == null) {
        break missingId;
      }

      // The cast to FrameLayout matches this layout's root type; any other view type passed to
      // bind fails here.
      return new FragmentAgreementsBinding((FrameLayout) rootView, goButton,
          onboardingAgreementsProgress, scrollingContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
