/*
 * Binds the image-cropping layout to typed fields: its cancel and ok buttons, crop view, save
 * container, guideline and a plain View. inflate builds R.layout.fragment_crop_image and hands the
 * root to bind. bind finds all six children by id in order and either builds the binding or throws
 * naming the first id that is missing.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class FragmentCropImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final CropImageView cropImageView;

  /**
   * Looked up as a plain View, so no cast narrows it and any view type carrying the focus_stealer
   * id passes.
   */
  @NonNull
  public final View focusStealer;

  @NonNull
  public final Button ok;

  @NonNull
  public final ConstraintLayout saveContainer;

  @NonNull
  public final Guideline verticalGuideline;

  private FragmentCropImageBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull CropImageView cropImageView, @NonNull View focusStealer, @NonNull Button ok,
      @NonNull ConstraintLayout saveContainer, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cropImageView = cropImageView;
    this.focusStealer = focusStealer;
    this.ok = ok;
    this.saveContainer = saveContainer;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCropImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added to parent only after inflation, so parent must
   * then be non-null. Passing parent to inflate still matters when not attaching, since it
   * supplies the layout params for the root.
   */
  @NonNull
  public static FragmentCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_crop_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCropImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = rootView.findViewById(id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.focus_stealer;
      View focusStealer = rootView.findViewById(id);
      if (focusStealer == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.save_container;
      ConstraintLayout saveContainer = rootView.findViewById(id);
      if (saveContainer == null) {
        break missingId;
      }

      id = R.id.verticalGuideline;
      Guideline verticalGuideline = rootView.findViewById(id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other root type fails this cast with a
      // ClassCastException rather than the missing-view message.
      return new FragmentCropImageBinding((LinearLayout) rootView, cancel, cropImageView,
          focusStealer, ok, saveContainer, verticalGuideline);
    }
    // getResourceName maps the id left by the last lookup to its full name. If ok is absent, the
    // message names the ok entry, since cancel, cropImageView and focus_stealer were already
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
