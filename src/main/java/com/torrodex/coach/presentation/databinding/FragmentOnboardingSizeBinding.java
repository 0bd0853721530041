/*
 * Gives typed access to the views of the onboarding size layout. The inflate methods build the
 * layout and pass its root to bind. bind finds each required child by id and only then calls the
 * private constructor, so an instance holds non-null references to the root, the progress bar, the
 * scrolling container and the next button. None of these references change afterwards.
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

public final class FragmentOnboardingSizeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar onboardingSizeProgress;

  /**
   * Same object as rootView; bind takes it from the root itself, with no lookup or null check.
   */
  @NonNull
  public final FrameLayout onboardingSizeRoot;

  @NonNull
  public final FrameLayout scrollingContainer;

  @NonNull
  public final Button sizeNextButton;

  private FragmentOnboardingSizeBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar onboardingSizeProgress, @NonNull FrameLayout onboardingSizeRoot,
      @NonNull FrameLayout scrollingContainer, @NonNull Button sizeNextButton) {
    this.rootView = rootView;
    this.onboardingSizeProgress = onboardingSizeProgress;
    this.onboardingSizeRoot = onboardingSizeRoot;
    this.scrollingContainer = scrollingContainer;
    this.sizeNextButton = sizeNextButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root, and attaching happens below. A true
    // attachToParent with a null parent therefore fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_onboarding_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingSizeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before checking the result, so the first missing view breaks out
    // with id still naming it. For example, if the progress bar is found but scrollingContainer is
    // absent, id is left as R.id.scrollingContainer and sizeNextButton is never checked.
    missingId: {
      id = R.id.onboardingSizeProgress;
      ProgressBar onboardingSizeProgress = (ProgressBar) rootView.findViewById(id);
      if (onboardingSizeProgress == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, before scrollingContainer is
      // looked up.
      FrameLayout onboardingSizeRoot = (FrameLayout) rootView;

      id = R.id.scrollingContainer;
      FrameLayout scrollingContainer = (FrameLayout) rootView.findViewById(id);
      if (scrollingContainer == null) {
        break missingId;
      }

      id = R.id.sizeNextButton;
      Button sizeNextButton = (Button) rootView.findViewById(id);
      if (sizeNextButton == null) {
        break missingId;
      }

      return new FragmentOnboardingSizeBinding((FrameLayout) rootView, onboardingSizeProgress,
          onboardingSizeRoot, scrollingContainer, sizeNextButton);
    }
    // Reached only through a break; getResourceName turns id into its full package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
