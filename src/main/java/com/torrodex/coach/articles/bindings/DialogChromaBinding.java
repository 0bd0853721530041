/*
 * Holds typed references to the ten child views of the dialog_chroma layout, whose root is a
 * ConstraintLayout. inflate creates the tree from the layout resource and hands its root to bind.
 * bind looks up every child by id in declaration order and builds the holder only when all ten are
 * found; otherwise a NullPointerException names the first missing id. Callers then reach the back
 * button, title, description, image, Compose button host and the layout helpers (barrier and
 * guidelines) through the public final fields.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrodex.coach.presentation.common.view.DCTextView;
import com.geonaute.geonaute.R;

public final class DialogChromaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ComposeView chromaButtons;

  @NonNull
  public final TextView chromaDesc;

  @NonNull
  public final LinearLayout chromaDescContainer;

  @NonNull
  public final ImageView chromaImage;

  @NonNull
  public final DCTextView chromaTitle;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineImage;

  @NonNull
  public final Guideline guidelineTop;

  private DialogChromaBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageButton backButton, @NonNull ComposeView chromaButtons,
      @NonNull TextView chromaDesc, @NonNull LinearLayout chromaDescContainer,
      @NonNull ImageView chromaImage, @NonNull DCTextView chromaTitle,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineImage,
      @NonNull Guideline guidelineTop) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.backButton = backButton;
    this.chromaButtons = chromaButtons;
    this.chromaDesc = chromaDesc;
    this.chromaDescContainer = chromaDescContainer;
    this.chromaImage = chromaImage;
    this.chromaTitle = chromaTitle;
    this.guidelineBottom = guidelineBottom;
    this.guidelineImage = guidelineImage;
    this.guidelineTop = guidelineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChromaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, which is what bind needs. The parent is still passed so the root gets layout
    // params that fit that parent's type.
    View root = inflater.inflate(R.layout.dialog_chroma, parent, false);
    if (attachToParent) {
      // The view is added here by hand instead, so whether or not it is attached, the returned
      // binding always wraps the inflated root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChromaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is written before each lookup, so after a break it still holds the id that failed. For
    // example, if barrier and btn_back resolve but chromaButtons does not, the message reports
    // chromaButtons and the seven later views are never looked up.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.chromaButtons;
      ComposeView chromaButtons = ViewBindings.findChildViewById(rootView, id);
      if (chromaButtons == null) {
        break missingId;
      }

      id = R.id.chromaDesc;
      TextView chromaDesc = ViewBindings.findChildViewById(rootView, id);
      if (chromaDesc == null) {
        break missingId;
      }

      id = R.id.chromaDescContainer;
      LinearLayout chromaDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (chromaDescContainer == null) {
        break missingId;
      }

      id = R.id.chromaImage;
      ImageView chromaImage = ViewBindings.findChildViewById(rootView, id);
      if (chromaImage == null) {
        break missingId;
      }

      id = R.id.chromaTitle;
      DCTextView chromaTitle = ViewBindings.findChildViewById(rootView, id);
      if (chromaTitle == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineImage;
      Guideline guidelineImage = ViewBindings.findChildViewById(rootView, id);
      if (guidelineImage == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after all lookups have succeeded.
      return new DialogChromaBinding((ConstraintLayout) rootView, barrier, backButton, chromaButtons,
          chromaDesc, chromaDescContainer, chromaImage, chromaTitle, guidelineBottom, guidelineImage,
          guidelineTop);
    }
    // getResourceName turns the numeric id into its full name, of the form package:type/entry, so
    // the message names the view rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
