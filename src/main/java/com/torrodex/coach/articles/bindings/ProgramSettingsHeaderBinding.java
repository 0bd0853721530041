/*
 * Binds fragment_program_settings_main_header, a LinearLayout holding a programTitle TextView.
 * inflate creates the tree, and bind confirms the TextView exists before constructing the binding.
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

public final class ProgramSettingsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView programTitle;

  private ProgramSettingsHeaderBinding(@NonNull LinearLayout root,
      @NonNull TextView programTitle) {
    this.root = root;
    this.programTitle = programTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProgramSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attaching is decided by attachToParent below.
    View root = inflater.inflate(R.layout.fragment_program_settings_main_header, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramSettingsHeaderBinding bind(@NonNull View rootView) {
    // Resolves the required child view; if it is missing, breaks out to the error below.
    int id;
    missingId: {
      id = R.id.programTitle;
      TextView programTitle = ViewBindings.findChildViewById(rootView, id);
      if (programTitle == null) {
        break missingId;
      }

      // The cast requires the header layout's top element to be a LinearLayout.
      return new ProgramSettingsHeaderBinding((LinearLayout) rootView, programTitle);
    }
    // getResourceName turns the failed programTitle id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
