/*
 * Binds an already inflated ConstraintLayout item with an icon, a label and a selected-state
 * image. bind takes the root as rootContainer before searching, then resolves icon, label and
 * selectedImage in that order. It builds the holder only if all three exist, and otherwise throws
 * with the first missing id's resource name.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.instabug.all.R;

public final class SelectedIconLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView selectedImage;

  private SelectedIconLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer, @NonNull ImageView icon, @NonNull TextView label,
      @NonNull ImageView selectedImage) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.icon = icon;
    this.label = label;
    this.selectedImage = selectedImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedIconLabelBinding bind(@NonNull View rootView) {
    // Because this cast comes before the labeled block, a wrong root type fails with
    // ClassCastException, not with the missing-view message, and before any child is searched.
    ConstraintLayout rootContainer = (ConstraintLayout) rootView;

    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.geonaute.geonaute.R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // selectedImage is checked last; for example, if icon and label resolve but this lookup does
      // not, the message names selectedImage.
      id = com.geonaute.geonaute.R.id.selectedImage;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      return new SelectedIconLabelBinding((ConstraintLayout) rootView, rootContainer, icon, label,
          selectedImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
