/*
 * Binds the program session full header layout, a LinearLayout with two text views for the session
 * number and the subtitle. inflate builds the layout and delegates to bind, which requires both
 * ids and otherwise throws an exception naming the first one that is missing.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class ProgramSessionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sessionNumber;

  @NonNull
  public final TextView sessionSubtitle;

  private ProgramSessionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sessionNumber, @NonNull TextView sessionSubtitle) {
    this.rootView = rootView;
    this.sessionNumber = sessionNumber;
    this.sessionSubtitle = sessionSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramSessionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the header's own root rather than parent, and the root is added by
    // hand only when attachToParent is set. That addView throws on a null parent.
    View root = inflater.inflate(R.layout.fragment_program_session_full_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramSessionHeaderBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // programSessionNumber is checked before programSessionSubtitle, so when both are absent only
    // the number's id appears in the message.
    missingId: {
      id = R.id.programSessionNumber;
      TextView sessionNumber = ViewBindings.findChildViewById(rootView, id);
      if (sessionNumber == null) {
        break missingId;
      }

      id = R.id.programSessionSubtitle;
      TextView sessionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sessionSubtitle == null) {
        break missingId;
      }

      return new ProgramSessionHeaderBinding((LinearLayout) rootView, sessionNumber,
          sessionSubtitle);
    }
    // id is assigned before each lookup, so here it names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
