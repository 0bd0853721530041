/*
 * Inflates the simple session tabs layout, a FrameLayout root holding one ComposeView for the
 * session start button, and returns it wrapped with that view as a field. bind has a single
 * required child, so it either returns a complete binding or throws a NullPointerException naming
 * that child's id.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class SimpleSessionTabsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView sessionStartButton;

  private SimpleSessionTabsBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView sessionStartButton) {
    this.rootView = rootView;
    this.sessionStartButton = sessionStartButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleSessionTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only when attachToParent is true, in which case
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_simple_session_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleSessionTabsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.sessionStartButton;
      ComposeView sessionStartButton = ViewBindings.findChildViewById(rootView, id);
      if (sessionStartButton == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout; any other root type throws ClassCastException
      // here.
      return new SimpleSessionTabsBinding((FrameLayout) rootView, sessionStartButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
