/*
 * Wraps an already inflated view tree whose root is a RelativeLayout and exposes its check image
 * and label text as typed fields. bind finds each required child by id in a fixed order, check
 * first and label second, and either builds the holder or throws naming the first id that was not
 * found. There is no inflate method, so callers must inflate the layout themselves and pass its
 * root in.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.geonaute.geonaute.R;

public final class CheckableLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView label;

  @NonNull
  public final RelativeLayout container;

  private CheckableLabelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView check,
      @NonNull TextView label, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.check = check;
    this.label = label;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckableLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The container field is the root itself under a second name, so it needs no lookup and can
      // never be the missing view.
      RelativeLayout container = (RelativeLayout) rootView;

      return new CheckableLabelBinding((RelativeLayout) rootView, check, label, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
