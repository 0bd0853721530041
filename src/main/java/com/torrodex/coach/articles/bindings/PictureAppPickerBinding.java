/*
 * Binds the dialog_picture_app_picker layout, a LinearLayout with camera, cancel and gallery
 * entries shown as AppCompatTextView. inflate creates the tree detached, optionally adds it to
 * parent, and hands the root to bind, which checks the three ids in order and throws
 * NullPointerException naming the first one not found.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class PictureAppPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cameraButton;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final AppCompatTextView galleryButton;

  private PictureAppPickerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cameraButton, @NonNull AppCompatTextView cancelButton,
      @NonNull AppCompatTextView galleryButton) {
    this.rootView = rootView;
    this.cameraButton = cameraButton;
    this.cancelButton = cancelButton;
    this.galleryButton = galleryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureAppPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can produce matching layout params; a null parent
    // works unless attachToParent is true, where addView needs it.
    View root = inflater.inflate(R.layout.dialog_picture_app_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureAppPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.camera;
      AppCompatTextView cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      // The cancel id comes from a different R class than the camera and gallery ids, so the
      // layout's cancel entry must carry that exact id for this lookup to succeed.
      id = com.instabug.all.R.id.cancel;
      AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.gallery;
      AppCompatTextView galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      return new PictureAppPickerBinding((LinearLayout) rootView, cameraButton, cancelButton,
          galleryButton);
    }
    // id holds the last value assigned before the break, which is the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
