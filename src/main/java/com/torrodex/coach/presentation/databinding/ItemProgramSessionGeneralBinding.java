/*
 * Binds the item_program_session_general layout, whose LinearLayout root holds two TextViews for a
 * bold and a plain description. Inflating and binding both end in bind, which resolves each child
 * once by id and stores it in a public final field, so callers set text directly on the fields.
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

public final class ItemProgramSessionGeneralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView programSessionBoldDescription;

  @NonNull
  public final TextView programSessionDescription;

  private ItemProgramSessionGeneralBinding(@NonNull LinearLayout rootView,
      @NonNull TextView programSessionBoldDescription,
      @NonNull TextView programSessionDescription) {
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
  public static ItemProgramSessionGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgramSessionGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens separately below, so the
    // returned root stays the item view rather than the parent.
    View root = inflater.inflate(R.layout.item_program_session_general, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramSessionGeneralBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is set before each lookup, so after a break out of this labeled block it
    // names the first missing child. When both children are found, the method returns inside the
    // block and the throw is skipped.
    missingId: {
      id = R.id.programSessionBoldDescription;
      TextView programSessionBoldDescription = (TextView) rootView.findViewById(id);
      if (programSessionBoldDescription == null) {
        break missingId;
      }

      id = R.id.programSessionDescription;
      TextView programSessionDescription = (TextView) rootView.findViewById(id);
      if (programSessionDescription == null) {
        break missingId;
      }

      return new ItemProgramSessionGeneralBinding((LinearLayout) rootView,
          programSessionBoldDescription, programSessionDescription);
    }
    // getResourceName turns the numeric id into its resource name for the message, for example
    // programSessionDescription when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
