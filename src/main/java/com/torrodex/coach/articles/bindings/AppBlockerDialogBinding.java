/*
 * Holds typed references to the views of the app-blocker dialog layout, so callers can reach them
 * without repeated lookups. Callers either use inflate, which builds the layout and hands its root
 * to bind, or pass an existing view straight to bind. bind checks every required child and throws
 * a NullPointerException naming the first missing id, so a binding it returns has every field set.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class AppBlockerDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appBlocketDescription;

  @NonNull
  public final TextView appBlocketTitle;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout imageBackgroundLayout;

  private AppBlockerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appBlocketDescription, @NonNull TextView appBlocketTitle,
      @NonNull ImageView backgroundImage, @NonNull Guideline guideline,
      @NonNull ConstraintLayout imageBackgroundLayout) {
    this.rootView = rootView;
    this.appBlocketDescription = appBlocketDescription;
    this.appBlocketTitle = appBlocketTitle;
    this.backgroundImage = backgroundImage;
    this.guideline = guideline;
    this.imageBackgroundLayout = imageBackgroundLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBlockerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build layout params from it without
    // attaching; the optional add follows, and the root then always goes through bind.
    View root = inflater.inflate(R.layout.dialog_app_blocker_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBlockerDialogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the id being searched,
    // so the code after the block can report exactly which view was missing.
    missingId: {
      id = R.id.app_blocket_description_textview;
      TextView appBlocketDescription = ViewBindings.findChildViewById(rootView, id);
      if (appBlocketDescription == null) {
        break missingId;
      }

      id = R.id.app_blocket_title_textview;
      TextView appBlocketTitle = ViewBindings.findChildViewById(rootView, id);
      if (appBlocketTitle == null) {
        break missingId;
      }

      id = R.id.background_image_view;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image_background_layout;
      ConstraintLayout imageBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageBackgroundLayout == null) {
        break missingId;
      }

      // If the bound view's root is not a ConstraintLayout, this cast throws ClassCastException.
      return new AppBlockerDialogBinding((ConstraintLayout) rootView, appBlocketDescription,
          appBlocketTitle, backgroundImage, guideline, imageBackgroundLayout);
    }
    // getResourceName turns the integer id into its package:type/entry form so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
