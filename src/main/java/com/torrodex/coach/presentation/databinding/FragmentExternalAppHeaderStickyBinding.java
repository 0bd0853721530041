/*
 * Holds the fragment_external_app_header_sticky layout, a FrameLayout root with one ImageView, so
 * callers reach screenIcon through a field. inflate builds the tree and passes it to bind, which
 * confirms the image view is present before it builds the object.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentExternalAppHeaderStickyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView screenIcon;

  private FragmentExternalAppHeaderStickyBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView screenIcon) {
    this.rootView = rootView;
    this.screenIcon = screenIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExternalAppHeaderStickyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExternalAppHeaderStickyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets layout params match it, while attaching is left to the attachToParent
    // check so the view is never added twice.
    View root = inflater.inflate(R.layout.fragment_external_app_header_sticky, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExternalAppHeaderStickyBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.screenIcon;
      ImageView screenIcon = rootView.findViewById(id);
      if (screenIcon == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the tree's root is another view type,
      // even when screenIcon is found.
      return new FragmentExternalAppHeaderStickyBinding((FrameLayout) rootView, screenIcon);
    }
    // getResourceName turns the numeric ID that failed into its resource name, so the message
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
