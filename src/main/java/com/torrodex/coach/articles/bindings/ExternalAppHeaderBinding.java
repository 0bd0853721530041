/*
 * Binds the sticky external-app header layout, a FrameLayout root with one ImageView. inflate
 * builds the layout and calls bind, and bind either returns the binding or throws naming the
 * missing icon id.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class ExternalAppHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView screenIcon;

  private ExternalAppHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView screenIcon) {
    this.rootView = rootView;
    this.screenIcon = screenIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalAppHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached with the parent's layout params; it is added to the parent
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_external_app_header_sticky, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExternalAppHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is the only required child, so this single lookup decides success or failure.
      id = R.id.screenIcon;
      ImageView screenIcon = ViewBindings.findChildViewById(rootView, id);
      if (screenIcon == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ExternalAppHeaderBinding((FrameLayout) rootView, screenIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
