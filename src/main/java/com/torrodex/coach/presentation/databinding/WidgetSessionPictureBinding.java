/*
 * Holds typed references to the views of the widget_session_picture layout, so callers reach them
 * as fields instead of looking them up. Both inflate overloads inflate the layout and hand the
 * root to bind. bind looks up all ten views by id in a fixed order and fails on the first one that
 * is absent. Otherwise it builds the instance through the private constructor. The fields are
 * final and set once, so a binding keeps pointing at the view tree it was bound to.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCTextView;

/**
 * Implements ViewBinding so generic code can reach the inflated root through getRoot without
 * knowing the concrete layout.
 */
public final class WidgetSessionPictureBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed ConstraintLayout because bind casts
   * the root view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout addPictureFrame;

  @NonNull
  public final TextView deletePicture;

  @NonNull
  public final ImageView downloadPicture;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final LinearLayout pictureButtons;

  @NonNull
  public final FrameLayout pictureFrame;

  @NonNull
  public final FrameLayout pictureProgressBar;

  @NonNull
  public final TextView replacePicture;

  /**
   * Typed as the app's own DCTextView rather than a plain TextView, so the view with this id in
   * the layout must be that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DCTextView retryLoadingPicture;

  @NonNull
  public final FrameLayout retryLoadingPictureFrame;

  private WidgetSessionPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout addPictureFrame, @NonNull TextView deletePicture,
      @NonNull ImageView downloadPicture, @NonNull ImageView picture,
      @NonNull LinearLayout pictureButtons, @NonNull FrameLayout pictureFrame,
      @NonNull FrameLayout pictureProgressBar, @NonNull TextView replacePicture,
      @NonNull DCTextView retryLoadingPicture,
      @NonNull FrameLayout retryLoadingPictureFrame) {
    this.rootView = rootView;
    this.addPictureFrame = addPictureFrame;
    this.deletePicture = deletePicture;
    this.downloadPicture = downloadPicture;
    this.picture = picture;
    this.pictureButtons = pictureButtons;
    this.pictureFrame = pictureFrame;
    this.pictureProgressBar = pictureProgressBar;
    this.replacePicture = replacePicture;
    this.retryLoadingPicture = retryLoadingPicture;
    this.retryLoadingPictureFrame = retryLoadingPictureFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSessionPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSessionPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the step below, so the inflater returns the inflated root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.widget_session_picture, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The result is built only if every lookup succeeds; a single missing view aborts the whole
   * bind.
   */
  @NonNull
  public static WidgetSessionPictureBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.addPictureFrame;
      FrameLayout addPictureFrame = rootView.findViewById(id);
      if (addPictureFrame == null) {
        break missingId;
      }

      id = R.id.deletePicture;
      TextView deletePicture = rootView.findViewById(id);
      if (deletePicture == null) {
        break missingId;
      }

      id = R.id.downloadPicture;
      ImageView downloadPicture = rootView.findViewById(id);
      if (downloadPicture == null) {
        break missingId;
      }

      id = R.id.picture;
      ImageView picture = rootView.findViewById(id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.pictureButtons;
      LinearLayout pictureButtons = rootView.findViewById(id);
      if (pictureButtons == null) {
        break missingId;
      }

      id = R.id.pictureFrame;
      FrameLayout pictureFrame = rootView.findViewById(id);
      if (pictureFrame == null) {
        break missingId;
      }

      id = R.id.pictureProgressBar;
      FrameLayout pictureProgressBar = rootView.findViewById(id);
      if (pictureProgressBar == null) {
        break missingId;
      }

      id = R.id.replacePicture;
      TextView replacePicture = rootView.findViewById(id);
      if (replacePicture == null) {
        break missingId;
      }

      id = R.id.retryLoadingPicture;
      DCTextView retryLoadingPicture = rootView.findViewById(id);
      if (retryLoadingPicture == null) {
        break missingId;
      }

      id = R.id.retryLoadingPictureFrame;
      FrameLayout retryLoadingPictureFrame = rootView.findViewById(id);
      if (retryLoadingPictureFrame == null) {
        break missingId;
      }

      // The cast assumes the bound view is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new WidgetSessionPictureBinding((ConstraintLayout) rootView, addPictureFrame,
          deletePicture, downloadPicture, picture, pictureButtons, pictureFrame,
          pictureProgressBar, replacePicture, retryLoadingPicture, retryLoadingPictureFrame);
    }
    // Reached only through a break, with id holding the first id whose lookup returned null. For
    // example, if pictureFrame is absent, its resource name is reported and the later ids are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
