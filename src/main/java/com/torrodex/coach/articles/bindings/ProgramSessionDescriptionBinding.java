/*
 * Gives typed access to the two text views, one bold and one plain, inside an already-inflated
 * LinearLayout. There is no inflate method, so the caller must obtain the layout elsewhere and
 * pass its root to bind. bind checks the bold text first, then the plain one, and throws on the
 * first absent child.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.geonaute.geonaute.R;

public final class ProgramSessionDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView programSessionBoldDescription;

  @NonNull
  public final TextView programSessionDescription;

  private ProgramSessionDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView programSessionBoldDescription, @NonNull TextView programSessionDescription) {
    this.rootView = rootView;
    this.programSessionBoldDescription = programSessionBoldDescription;
    this.programSessionDescription = programSessionDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramSessionDescriptionBinding bind(@NonNull View rootView) {
    // Holds the id tried last; if programSessionBoldDescription is missing, the message names it
    // even when programSessionDescription is also absent.
    int id;
    missingId: {
      id = R.id.programSessionBoldDescription;
      TextView programSessionBoldDescription = ViewBindings.findChildViewById(rootView, id);
      if (programSessionBoldDescription == null) {
        break missingId;
      }

      id = R.id.programSessionDescription;
      TextView programSessionDescription = ViewBindings.findChildViewById(rootView, id);
      if (programSessionDescription == null) {
        break missingId;
      }

      // The cast runs after both lookups; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ProgramSessionDescriptionBinding((LinearLayout) rootView,
          programSessionBoldDescription, programSessionDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
