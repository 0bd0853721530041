package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class ItemAdviceDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button detailsButton;

  private ItemAdviceDetailsBinding(@NonNull FrameLayout rootView, @NonNull Button detailsButton) {
    this.rootView = rootView;
    this.detailsButton = detailsButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdviceDetailsBinding bind(@NonNull View rootView) {
    // Resolves the required child view; if it is missing, breaks out with its id.
    int id;
    missingId: {
      id = R.id.item_advice_details_button;
      Button detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type fails this cast with a ClassCastException.
      return new ItemAdviceDetailsBinding((FrameLayout) rootView, detailsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
