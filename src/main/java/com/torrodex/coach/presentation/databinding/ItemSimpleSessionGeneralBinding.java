/*
 * Wraps the item_simple_session_general layout, a LinearLayout holding two TextViews for a bold
 * description and a plain one. Callers get a binding from inflate, which creates and optionally
 * attaches the root, or from bind on an existing root. bind resolves both ids and throws if either
 * is absent.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class ItemSimpleSessionGeneralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView simpleSessionBoldDescription;

  @NonNull
  public final TextView simpleSessionDescription;

  private ItemSimpleSessionGeneralBinding(@NonNull LinearLayout rootView,
      @NonNull TextView simpleSessionBoldDescription,
      @NonNull TextView simpleSessionDescription) {
    this.rootView = rootView;
    this.simpleSessionBoldDescription = simpleSessionBoldDescription;
    this.simpleSessionDescription = simpleSessionDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleSessionGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleSessionGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent while
    // inflate still returns the root, not parent.
    View root = inflater.inflate(R.layout.item_simple_session_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleSessionGeneralBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failing lookup: simpleSessionBoldDescription if neither view
    // exists, simpleSessionDescription if only the bold one does.
    missingId: {
      id = R.id.simpleSessionBoldDescription;
      TextView simpleSessionBoldDescription = rootView.findViewById(id);
      if (simpleSessionBoldDescription == null) {
        break missingId;
      }

      id = R.id.simpleSessionDescription;
      TextView simpleSessionDescription = rootView.findViewById(id);
      if (simpleSessionDescription == null) {
        break missingId;
      }

      // findViewById also matches the root itself, so these ids resolve wherever they sit within
      // the root's tree.
      return new ItemSimpleSessionGeneralBinding((LinearLayout) rootView,
          simpleSessionBoldDescription, simpleSessionDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
