/*
 * Binds the view_sport_data_input layout, which is inflated straight into a caller-supplied parent
 * instead of getting a root of its own. The parent itself becomes getRoot(), and bind finds the
 * edit, error and label children inside it.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

/**
 * @noinspection unused
 */
public final class ViewSportDataInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView label;

  private ViewSportDataInputBinding(@NonNull View rootView, @NonNull EditText edit,
      @NonNull TextView error, @NonNull TextView label) {
    this.rootView = rootView;
    this.edit = edit;
    this.error = error;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate form, and it requires a parent because the layout's views are added
   * straight into it.
   */
  @NonNull
  public static ViewSportDataInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the root argument is non-null, this two-argument inflate attaches the layout to
    // parent. The views therefore end up inside parent, where bind can search for them.
    inflater.inflate(R.layout.view_sport_data_input, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSportDataInputBinding bind(@NonNull View rootView) {
    // Fails with the name of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.edit;
      EditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so a root of any view type is accepted
      // here.
      return new ViewSportDataInputBinding(rootView, edit, error, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
