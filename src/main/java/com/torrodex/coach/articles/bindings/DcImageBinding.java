/*
 * Binds the widget image layout, whose FrameLayout root holds three ImageViews looked up by id:
 * placeholder, resource and tint. inflate builds the layout detached, optionally adds it to the
 * parent, then hands the new root to bind. bind checks the three ids in that order and either
 * returns a binding over them or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

/**
 * View binding implementation for the reusable <i>widget_image_view.xml</i> layout.
 */
public final class DcImageBinding implements ViewBinding {
  @NonNull private final FrameLayout root;

  @NonNull public final ImageView placeholder;

  @NonNull public final ImageView resource;

  @NonNull public final ImageView tint;

  private DcImageBinding(@NonNull FrameLayout root, @NonNull ImageView placeholder, @NonNull ImageView resource,
      @NonNull ImageView tint) {
    this.root = root;
    this.placeholder = placeholder;
    this.resource = resource;
    this.tint = tint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DcImageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, while the view is
    // added explicitly below only when asked. When attachToParent is true, the parent must be
    // non-null.
    View root = layoutInflater.inflate(R.layout.widget_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return DcImageBinding.bind(root);
  }

  @NonNull
  public static DcImageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so when a lookup breaks out it still holds the failing
    // id. For example, if the placeholder is found but the resource is not, the message names
    // dc_image_resource and tint is never looked up.
    missingId: {
      id = R.id.dc_image_placeholder;
      ImageView placeholder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.dc_image_resource;
      ImageView resource = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (resource == null) {
        break missingId;
      }

      id = R.id.dc_image_tint;
      ImageView tint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tint == null) {
        break missingId;
      }

      // The cast requires the bound view to be a FrameLayout; any other root type throws
      // ClassCastException even when all three children exist.
      return new DcImageBinding((FrameLayout) rootView, placeholder, resource, tint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
