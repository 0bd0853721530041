/*
 * Holds typed references to the views of the force-update dialog layout, whose root is a
 * ConstraintLayout. inflate creates the view tree and hands it to bind, which looks up seven
 * required children by ID and either builds the binding or throws. Callers then reach the views
 * through the public final fields, which do not change after construction.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class ForceUpdatePopupBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView forceUpdateDescription;

  public final TextView forceUpdateHello;

  public final Guideline guidelineLeft;

  public final Guideline guidelineRight;

  public final ImageView brandIcon;

  public final Button updateButton;

  public final ImageView updatePopupPic;

  private ForceUpdatePopupBinding(ConstraintLayout rootView, TextView forceUpdateDescription,
      TextView forceUpdateHello, Guideline guidelineLeft, Guideline guidelineRight,
      ImageView brandIcon, Button updateButton, ImageView updatePopupPic) {
    this.rootView = rootView;
    this.forceUpdateDescription = forceUpdateDescription;
    this.forceUpdateHello = forceUpdateHello;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.brandIcon = brandIcon;
    this.updateButton = updateButton;
    this.updatePopupPic = updatePopupPic;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks the children up in a fixed order inside the labeled block. id is set before each lookup,
   * so when a lookup returns null and break leaves the block, id still holds the ID of the first
   * missing view. The return runs only when all seven are found.
   */
  public static ForceUpdatePopupBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.force_update_description;
      TextView forceUpdateDescription = ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateDescription == null) {
        break missingId;
      }

      id = R.id.force_update_hello;
      TextView forceUpdateHello = ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateHello == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.icon_decathlon;
      ImageView brandIcon = ViewBindings.findChildViewById(rootView, id);
      if (brandIcon == null) {
        break missingId;
      }

      id = R.id.updateButton;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.update_popup_pic;
      ImageView updatePopupPic = ViewBindings.findChildViewById(rootView, id);
      if (updatePopupPic == null) {
        break missingId;
      }

      // The root cast assumes the layout root is a ConstraintLayout, so any other root type throws
      // ClassCastException here even after every lookup has passed.
      return new ForceUpdatePopupBinding((ConstraintLayout) rootView, forceUpdateDescription,
          forceUpdateHello, guidelineLeft, guidelineRight, brandIcon, updateButton,
          updatePopupPic);
    }
    // Reached only through break. getResourceName turns the integer ID into its resource name, so
    // the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout parameters. The view is then
   * added by hand when attachToParent is true, and in that case parent must not be null or addView
   * throws.
   */
  public static ForceUpdatePopupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_force_update_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
