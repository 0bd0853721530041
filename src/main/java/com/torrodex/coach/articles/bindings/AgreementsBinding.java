/*
 * Binds fragment_agreements, a FrameLayout root holding a ComposeView button, a ProgressBar and a
 * scrolling FrameLayout. inflate builds the view tree and hands its root to bind. bind looks up
 * each child by id and builds the object only after all of them are found, so every public field
 * is non-null once an instance exists. Callers reach the top view through getRoot.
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

public final class AgreementsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ComposeView goButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout scrollingContainer;

  private AgreementsBinding(@NonNull FrameLayout root, @NonNull ComposeView goButton,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout scrollingContainer) {
    this.root = root;
    this.goButton = goButton;
    this.progressBar = progressBar;
    this.scrollingContainer = scrollingContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static AgreementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot forced to false lets the inflater take layout params from
    // parent without adding the view; the add is done by hand below.
    View root = inflater.inflate(R.layout.fragment_agreements, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementsBinding bind(@NonNull View rootView) {
    // Resolves each required child view; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.goButton;
      ComposeView goButton = ViewBindings.findChildViewById(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      // The ProgressBar is found under onboardingAgreementsProgress, an id that does not match the
      // field name.
      id = R.id.onboardingAgreementsProgress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollingContainer;
      FrameLayout scrollingContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollingContainer == null) {
        break missingId;
      }

      return new AgreementsBinding((FrameLayout) rootView, goButton, progressBar,
          scrollingContainer);
    }
    // id still holds the failed lookup. For example, a layout without goButton reports that id,
    // and the two later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
