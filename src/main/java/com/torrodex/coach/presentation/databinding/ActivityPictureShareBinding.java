/*
 * Binds the activity_picture_share layout to four typed view fields over a LinearLayout root.
 * inflate loads the layout and hands the root to bind; bind resolves each field by ID in order and
 * returns a binding only when all four are found, otherwise it throws a NullPointerException
 * naming the first missing resource.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCTextView;

public final class ActivityPictureShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout pictureShareContainer;

  @NonNull
  public final DCTextView pictureShareHeader;

  @NonNull
  public final Toolbar pictureShareToolbar;

  @NonNull
  public final FrameLayout pictureShareToolbarFrame;

  private ActivityPictureShareBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout pictureShareContainer, @NonNull DCTextView pictureShareHeader,
      @NonNull Toolbar pictureShareToolbar, @NonNull FrameLayout pictureShareToolbarFrame) {
    this.rootView = rootView;
    this.pictureShareContainer = pictureShareContainer;
    this.pictureShareHeader = pictureShareHeader;
    this.pictureShareToolbar = pictureShareToolbar;
    this.pictureShareToolbarFrame = pictureShareToolbarFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching in the inflater keeps its return value the layout root rather than parent,
    // which is what bind must search.
    View root = inflater.inflate(R.layout.activity_picture_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureShareBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this labelled block, skipping the constructor, with id
    // holding the ID just tried.
    missingId: {
      id = R.id.pictureShareContainer;
      FrameLayout pictureShareContainer = rootView.findViewById(id);
      if (pictureShareContainer == null) {
        break missingId;
      }

      id = R.id.pictureShareHeader;
      DCTextView pictureShareHeader = rootView.findViewById(id);
      if (pictureShareHeader == null) {
        break missingId;
      }

      id = R.id.pictureShareToolbar;
      Toolbar pictureShareToolbar = rootView.findViewById(id);
      if (pictureShareToolbar == null) {
        break missingId;
      }

      id = R.id.pictureShareToolbarFrame;
      FrameLayout pictureShareToolbarFrame = rootView.findViewById(id);
      if (pictureShareToolbarFrame == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the layout root is another type.
      return new ActivityPictureShareBinding((LinearLayout) rootView, pictureShareContainer,
          pictureShareHeader, pictureShareToolbar, pictureShareToolbarFrame);
    }
    // For example, a missing pictureShareToolbar leaves id at R.id.pictureShareToolbar, so the
    // message names that resource and pictureShareToolbarFrame is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
