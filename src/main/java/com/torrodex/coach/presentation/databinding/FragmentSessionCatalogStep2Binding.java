/*
 * Binds the second catalog step layout, rooted at a LinearLayout, to its goalsList and progress
 * views. inflate builds the tree from R.layout.fragment_session_catalog_step2 and passes the root
 * to bind. bind checks goalsList and then progress, and it constructs the object only when both
 * are found; otherwise it throws with the name of the first absent id.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentSessionCatalogStep2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView goalsList;

  @NonNull
  public final FrameLayout progress;

  private FragmentSessionCatalogStep2Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView goalsList, @NonNull FrameLayout progress) {
    this.rootView = rootView;
    this.goalsList = goalsList;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionCatalogStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionCatalogStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deliberately left to addView so that inflate returns this layout's root and not
    // the parent; a true attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_session_catalog_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionCatalogStep2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.goalsList;
      RecyclerView goalsList = rootView.findViewById(id);
      if (goalsList == null) {
        break missingId;
      }

      // This id name is shared with the step-one layout, which is harmless because findViewById
      // searches only inside this rootView.
      id = R.id.progress;
      FrameLayout progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException after both
      // lookups have succeeded.
      return new FragmentSessionCatalogStep2Binding((LinearLayout) rootView, goalsList, progress);
    }
    // Runs only after a break, when id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
