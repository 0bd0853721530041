/*
 * Binds the fragment_edit_weight layout: a LinearLayout root with a nested button block, a
 * RecyclerView, a save Button and a scale group. The scale group is a ConstraintLayout container
 * with close and picture ImageViews and link and title texts. inflate creates the tree and passes
 * it to bind, which resolves the eight children in order and stops at the first one missing. The
 * nested block is wrapped in its own PagerButtonsBinding, so callers reach its views through
 * editButtonBlock rather than directly.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class EditWeightBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Binding for an included sub-layout, built from the child view found under the editButtonBlock
   * id.
   */
  public final PagerButtonsBinding editButtonBlock;

  public final RecyclerView list;

  public final Button saveButton;

  public final ImageView scaleClose;

  public final ConstraintLayout scaleContainer;

  public final ImageView scaleImage;

  public final AppCompatTextView scaleLink;

  public final AppCompatTextView scaleTitle;

  private EditWeightBinding(LinearLayout rootView, PagerButtonsBinding editButtonBlock,
      RecyclerView list, Button saveButton, ImageView scaleClose, ConstraintLayout scaleContainer,
      ImageView scaleImage, AppCompatTextView scaleLink, AppCompatTextView scaleTitle) {
    this.rootView = rootView;
    this.editButtonBlock = editButtonBlock;
    this.list = list;
    this.saveButton = saveButton;
    this.scaleClose = scaleClose;
    this.scaleContainer = scaleContainer;
    this.scaleImage = scaleImage;
    this.scaleLink = scaleLink;
    this.scaleTitle = scaleTitle;
  }

  public static EditWeightBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.editButtonBlock;
      // Fetched as a plain View with no cast, because it is handed to PagerButtonsBinding.bind
      // rather than stored.
      View editButtonBlockView = ViewBindings.findChildViewById(view, id);
      if (editButtonBlockView == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups, so it executes even when a later child
      // such as saveButton turns out to be missing.
      PagerButtonsBinding editButtonBlock = PagerButtonsBinding.bind(editButtonBlockView);

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = (Button) ViewBindings.findChildViewById(view, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scaleClose;
      ImageView scaleClose = (ImageView) ViewBindings.findChildViewById(view, id);
      if (scaleClose == null) {
        break missingId;
      }

      id = R.id.scaleContainer;
      ConstraintLayout scaleContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
      if (scaleContainer == null) {
        break missingId;
      }

      id = R.id.scaleImage;
      ImageView scaleImage = (ImageView) ViewBindings.findChildViewById(view, id);
      if (scaleImage == null) {
        break missingId;
      }

      id = R.id.scaleLink;
      AppCompatTextView scaleLink = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (scaleLink == null) {
        break missingId;
      }

      id = R.id.scaleTitle;
      AppCompatTextView scaleTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (scaleTitle == null) {
        break missingId;
      }

      return new EditWeightBinding((LinearLayout) view, editButtonBlock, list, saveButton,
          scaleClose, scaleContainer, scaleImage, scaleLink, scaleTitle);
    }
    // Reached only through a break, with id naming the failed lookup; for example, if the first
    // six views were found, the message names scaleLink.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static EditWeightBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root and not parent, while parent
    // still supplies layout parameters. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.fragment_edit_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
