/*
 * Binds the simple session tabs layout, whose root is a FrameLayout, to two required children: a
 * progress bar and a start button. inflate creates the tree, optionally adds it to a parent, and
 * passes it to bind. bind throws NullPointerException naming the first child it cannot find.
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

public final class FragmentSimpleSessionTabsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar sessionDownloadProgress;

  @NonNull
  public final Button sessionStartButton;

  private FragmentSimpleSessionTabsBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar sessionDownloadProgress, @NonNull Button sessionStartButton) {
    this.rootView = rootView;
    this.sessionDownloadProgress = sessionDownloadProgress;
    this.sessionStartButton = sessionStartButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleSessionTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleSessionTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind always receives the layout root. The
    // parent supplies only layout params; with a null parent, attachToParent must be false.
    View root = inflater.inflate(R.layout.fragment_simple_session_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleSessionTabsBinding bind(@NonNull View rootView) {
    int id;
    // A null from either lookup leaves this block with id still set to that lookup. For example,
    // if the button is missing, id is R.id.sessionStartButton.
    missingId: {
      id = R.id.sessionDownloadProgress;
      ProgressBar sessionDownloadProgress = (ProgressBar) rootView.findViewById(id);
      if (sessionDownloadProgress == null) {
        break missingId;
      }

      id = R.id.sessionStartButton;
      Button sessionStartButton = (Button) rootView.findViewById(id);
      if (sessionStartButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentSimpleSessionTabsBinding((FrameLayout) rootView, sessionDownloadProgress,
          sessionStartButton);
    }
    // The stored id becomes its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
