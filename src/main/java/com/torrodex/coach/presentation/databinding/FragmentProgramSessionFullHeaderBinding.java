/*
 * Gives typed access to the two text views of the program session header layout. inflate builds
 * the tree from the layout resource and passes its root to bind. bind finds both children by id
 * and throws a NullPointerException naming the first absent one, so a holder always has both
 * views.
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

public final class FragmentProgramSessionFullHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView programSessionNumber;

  @NonNull
  public final TextView programSessionSubtitle;

  private FragmentProgramSessionFullHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView programSessionNumber, @NonNull TextView programSessionSubtitle) {
    this.rootView = rootView;
    this.programSessionNumber = programSessionNumber;
    this.programSessionSubtitle = programSessionSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramSessionFullHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramSessionFullHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_program_session_full_header, parent, false);
    // addView is called on parent here, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramSessionFullHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id is set before each search, so a break reports the view that was missing. If the number
    // view is missing, the subtitle is never searched for.
    missingId: {
      id = R.id.programSessionNumber;
      TextView programSessionNumber = rootView.findViewById(R.id.programSessionNumber);
      if (programSessionNumber == null) {
        break missingId;
      }

      id = R.id.programSessionSubtitle;
      TextView programSessionSubtitle = rootView.findViewById(R.id.programSessionSubtitle);
      if (programSessionSubtitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException, after both
      // lookups have succeeded.
      return new FragmentProgramSessionFullHeaderBinding((LinearLayout) rootView,
          programSessionNumber, programSessionSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
