/*
 * Binds the weight editing layout to typed fields and to a nested binding for an included block of
 * edit buttons. inflate builds the layout and hands its root to bind. bind first finds the
 * include's root view and binds it with IncludeEditWeightButtonsBinding.bind, then checks the
 * list, the save button and the five scale views that follow. Binding stops at the first absent id
 * with a NullPointerException naming it, and only a complete set gives an instance wrapping the
 * LinearLayout root.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentEditWeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding for the included button block rather than a single view, so its inner views
   * are reached through this object.
   */
  @NonNull
  public final IncludeEditWeightButtonsBinding editButtonBlock;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ImageView scaleClose;

  @NonNull
  public final ConstraintLayout scaleContainer;

  @NonNull
  public final ImageView scaleImage;

  @NonNull
  public final TextView scaleLink;

  @NonNull
  public final TextView scaleTitle;

  private FragmentEditWeightBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeEditWeightButtonsBinding editButtonBlock, @NonNull RecyclerView list,
      @NonNull Button saveButton, @NonNull ImageView scaleClose,
      @NonNull ConstraintLayout scaleContainer, @NonNull ImageView scaleImage,
      @NonNull TextView scaleLink, @NonNull TextView scaleTitle) {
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the returned root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is always the layout's top view; the parent,
    // if given, only receives it through the addView below.
    View root = inflater.inflate(R.layout.fragment_edit_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditWeightBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.editButtonBlock;
      // Found as a plain View because it is passed on to the include's own bind rather than stored
      // directly.
      View editButtonBlock = rootView.findViewById(id);
      if (editButtonBlock == null) {
        break missingId;
      }
      // The nested bind runs before the list lookup, so any exception it throws propagates from
      // here and the later lookups are skipped.
      IncludeEditWeightButtonsBinding binding_editButtonBlock = IncludeEditWeightButtonsBinding.bind(editButtonBlock);

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scaleClose;
      ImageView scaleClose = rootView.findViewById(id);
      if (scaleClose == null) {
        break missingId;
      }

      // A ConstraintLayout is expected here; a view of another type under this id fails at this
      // assignment with ClassCastException.
      id = R.id.scaleContainer;
      ConstraintLayout scaleContainer = rootView.findViewById(id);
      if (scaleContainer == null) {
        break missingId;
      }

      id = R.id.scaleImage;
      ImageView scaleImage = rootView.findViewById(id);
      if (scaleImage == null) {
        break missingId;
      }

      id = R.id.scaleLink;
      TextView scaleLink = rootView.findViewById(id);
      if (scaleLink == null) {
        break missingId;
      }

      id = R.id.scaleTitle;
      TextView scaleTitle = rootView.findViewById(id);
      if (scaleTitle == null) {
        break missingId;
      }

      // The nested binding, not the include's root view, is stored in editButtonBlock.
      return new FragmentEditWeightBinding((LinearLayout) rootView, binding_editButtonBlock, list,
          saveButton, scaleClose, scaleContainer, scaleImage, scaleLink, scaleTitle);
    }
    // Example: with scaleImage absent, id is R.id.scaleImage here and the message ends with that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
