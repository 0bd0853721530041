/*
 * Wraps an inflated row holding a name text and a switch under a ConstraintLayout root. bind is
 * the only factory, with no inflate method, so callers supply an already inflated view. bind
 * throws with the resource name of whichever of the two children is missing first.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class SdkStorageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView sdkName;

  @NonNull
  public final SwitchCompat storageState;

  private SdkStorageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView sdkName, @NonNull SwitchCompat storageState) {
    this.rootView = rootView;
    this.sdkName = sdkName;
    this.storageState = storageState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * sdkName is checked before storageState. If both are absent, the error names only sdkName, with
   * a message ending in id/sdkName.
   */
  @NonNull
  public static SdkStorageBinding bind(@NonNull View rootView) {
    // id holds the last required view looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.sdkName;
      AppCompatTextView sdkName = ViewBindings.findChildViewById(rootView, id);
      if (sdkName == null) {
        break missingId;
      }

      id = R.id.storageState;
      SwitchCompat storageState = ViewBindings.findChildViewById(rootView, id);
      if (storageState == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SdkStorageBinding((ConstraintLayout) rootView, sdkName, storageState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
