/*
 * Binds fragment_onboarding_size, a FrameLayout root holding a ProgressBar, a scrolling
 * FrameLayout and a ComposeView next button. inflate builds the tree and hands it to bind, which
 * looks up those three children by id. The container field is not a lookup but the root view
 * itself, so container and getRoot return the same object.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class OnboardingSizeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ProgressBar sizeProgress;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout scrollingContainer;

  @NonNull
  public final ComposeView sizeNextButton;

  private OnboardingSizeBinding(@NonNull FrameLayout root, @NonNull ProgressBar sizeProgress,
      @NonNull FrameLayout container, @NonNull FrameLayout scrollingContainer,
      @NonNull ComposeView sizeNextButton) {
    this.root = root;
    this.sizeProgress = sizeProgress;
    this.container = container;
    this.scrollingContainer = scrollingContainer;
    this.sizeNextButton = sizeNextButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static OnboardingSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; a true attachToParent adds the view below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingSizeBinding bind(@NonNull View rootView) {
    // Resolves each required child view; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The sizeProgress field is filled from the onboardingSizeProgress id.
      id = R.id.onboardingSizeProgress;
      ProgressBar sizeProgress = ViewBindings.findChildViewById(rootView, id);
      if (sizeProgress == null) {
        break missingId;
      }

      // No id check is needed because rootView is already in hand. The cast throws
      // ClassCastException before any later lookup if the root is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.scrollingContainer;
      FrameLayout scrollingContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollingContainer == null) {
        break missingId;
      }

      id = R.id.sizeNextButton;
      ComposeView sizeNextButton = ViewBindings.findChildViewById(rootView, id);
      if (sizeNextButton == null) {
        break missingId;
      }

      // rootView is cast a second time for root; both casts give the same instance stored in
      // container.
      return new OnboardingSizeBinding((FrameLayout) rootView, sizeProgress, container,
          scrollingContainer, sizeNextButton);
    }
    // Only scrollingContainer, sizeNextButton or the progress bar can be reported here, since
    // container never breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
