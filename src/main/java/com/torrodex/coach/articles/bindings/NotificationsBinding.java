package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class NotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView askPermission;

  @NonNull
  public final FrameLayout scrollingContainer;

  private NotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView askPermission, @NonNull FrameLayout scrollingContainer) {
    this.rootView = rootView;
    this.askPermission = askPermission;
    this.scrollingContainer = scrollingContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns this layout's root, not parent. Attaching is left
    // to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsBinding bind(@NonNull View rootView) {
    // Resolves each required child view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // The layout id is askPermissionLayout while the field is askPermission. When renaming, keep
      // the id in step with the layout file, not with the field.
      id = R.id.askPermissionLayout;
      ComposeView askPermission = ViewBindings.findChildViewById(rootView, id);
      if (askPermission == null) {
        break missingId;
      }

      id = R.id.scrollingContainer;
      FrameLayout scrollingContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollingContainer == null) {
        break missingId;
      }

      // Both lookups succeeded by this point, but the root cast still fails if the given view is
      // not a ConstraintLayout.
      return new NotificationsBinding((ConstraintLayout) rootView, askPermission,
          scrollingContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
