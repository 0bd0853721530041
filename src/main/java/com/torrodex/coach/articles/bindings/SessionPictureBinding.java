/*
 * Gives typed access to the picture widget of the widget_session_picture layout under a
 * ConstraintLayout root. This covers the picture, an add frame, a button row with delete, replace
 * and download controls, a progress frame, and a retry frame with its retry text. inflate creates
 * the tree and delegates to bind, which resolves all ten child ids in declaration order before
 * building the binding. If any id is missing, bind throws a NullPointerException naming the first
 * missing one, and no partial binding is returned.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.geonaute.geonaute.R;

public final class SessionPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addPictureFrame;

  /**
   * deletePicture and replacePicture are typed as AppCompatTextView, so the views under those ids
   * must be of that class or a subclass. Otherwise the lookup's assignment fails with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView deletePicture;

  @NonNull
  public final ImageView downloadPicture;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final LinearLayout pictureButtons;

  /**
   * pictureFrame, pictureProgressFrame and retryLoadingPictureFrame are three distinct
   * FrameLayouts looked up by their own ids. Each one is required, so a layout variant without any
   * one of them cannot be bound.
   */
  @NonNull
  public final FrameLayout pictureFrame;

  @NonNull
  public final FrameLayout pictureProgressFrame;

  @NonNull
  public final AppCompatTextView replacePicture;

  /**
   * Typed as DCTextView, unlike the two AppCompatTextView buttons, so this id must resolve to that
   * class.
   */
  @NonNull
  public final DCTextView retryLoadingPicture;

  @NonNull
  public final FrameLayout retryLoadingPictureFrame;

  private SessionPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addPictureFrame, @NonNull AppCompatTextView deletePicture,
      @NonNull ImageView downloadPicture, @NonNull ImageView picture,
      @NonNull LinearLayout pictureButtons, @NonNull FrameLayout pictureFrame,
      @NonNull FrameLayout pictureProgressFrame, @NonNull AppCompatTextView replacePicture,
      @NonNull DCTextView retryLoadingPicture, @NonNull FrameLayout retryLoadingPictureFrame) {
    this.rootView = rootView;
    this.addPictureFrame = addPictureFrame;
    this.deletePicture = deletePicture;
    this.downloadPicture = downloadPicture;
    this.picture = picture;
    this.pictureButtons = pictureButtons;
    this.pictureFrame = pictureFrame;
    this.pictureProgressFrame = pictureProgressFrame;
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
  public static SessionPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching so it gets matching layout params. The
    // addView that follows runs only for attachToParent and then needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_session_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionPictureBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.addPictureFrame;
      LinearLayout addPictureFrame = ViewBindings.findChildViewById(rootView, id);
      if (addPictureFrame == null) {
        break missingId;
      }

      id = R.id.deletePicture;
      AppCompatTextView deletePicture = ViewBindings.findChildViewById(rootView, id);
      if (deletePicture == null) {
        break missingId;
      }

      id = R.id.downloadPicture;
      ImageView downloadPicture = ViewBindings.findChildViewById(rootView, id);
      if (downloadPicture == null) {
        break missingId;
      }

      id = R.id.picture;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.pictureButtons;
      LinearLayout pictureButtons = ViewBindings.findChildViewById(rootView, id);
      if (pictureButtons == null) {
        break missingId;
      }

      id = R.id.pictureFrame;
      FrameLayout pictureFrame = ViewBindings.findChildViewById(rootView, id);
      if (pictureFrame == null) {
        break missingId;
      }

      id = R.id.pictureProgressFrame;
      FrameLayout pictureProgressFrame = ViewBindings.findChildViewById(rootView, id);
      if (pictureProgressFrame == null) {
        break missingId;
      }

      id = R.id.replacePicture;
      AppCompatTextView replacePicture = ViewBindings.findChildViewById(rootView, id);
      if (replacePicture == null) {
        break missingId;
      }

      id = R.id.retryLoadingPicture;
      DCTextView retryLoadingPicture = ViewBindings.findChildViewById(rootView, id);
      if (retryLoadingPicture == null) {
        break missingId;
      }

      id = R.id.retryLoadingPictureFrame;
      FrameLayout retryLoadingPictureFrame = ViewBindings.findChildViewById(rootView, id);
      if (retryLoadingPictureFrame == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all ten lookups succeed, so a root of
      // another type fails with ClassCastException instead of the missing-view message.
      return new SessionPictureBinding((ConstraintLayout) rootView, addPictureFrame, deletePicture,
          downloadPicture, picture, pictureButtons, pictureFrame, pictureProgressFrame,
          replacePicture, retryLoadingPicture, retryLoadingPictureFrame);
    }
    // If both pictureFrame and retryLoadingPicture are absent, the walk stops at
    // R.id.pictureFrame, which is checked first, so only that name is reported even though a later
    // view is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
