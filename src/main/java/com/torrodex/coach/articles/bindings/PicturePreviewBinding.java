/*
 * Binds the picture preview layout: inflate builds the tree, and bind finds the download and share
 * containers and a vertical guideline, then wraps them with the ConstraintLayout root. A missing
 * view ends binding with a NullPointerException naming the id that failed.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.geonaute.geonaute.R;

public final class PicturePreviewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout downloadPicture;

  @NonNull
  public final LinearLayout sharePicture;

  /**
   * A ConstraintLayout Guideline is a layout-only helper, but it is still required here, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline verticalGuideline;

  private PicturePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout downloadPicture, @NonNull LinearLayout sharePicture,
      @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.downloadPicture = downloadPicture;
    this.sharePicture = sharePicture;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated unattached so the inflater returns it rather than parent; it is added to
   * parent afterwards only if asked, which needs a non-null parent.
   */
  @NonNull
  public static PicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_picture_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicturePreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go downloadPicture, sharePicture, verticalGuideline; the id of the first one missing
    // stays in id for the message.
    missingId: {
      id = R.id.downloadPicture;
      LinearLayout downloadPicture = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (downloadPicture == null) {
        break missingId;
      }

      id = R.id.sharePicture;
      LinearLayout sharePicture = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sharePicture == null) {
        break missingId;
      }

      id = R.id.verticalGuideline;
      Guideline verticalGuideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      return new PicturePreviewBinding((ConstraintLayout) rootView, downloadPicture, sharePicture,
          verticalGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
