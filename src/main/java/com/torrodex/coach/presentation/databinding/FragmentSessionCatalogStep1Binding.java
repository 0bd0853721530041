/*
 * Binds the first catalog step layout, whose root is a LinearLayout, to its brandsList and
 * progress views. inflate builds the tree from R.layout.fragment_session_catalog_step1 and passes
 * it to bind. bind finds brandsList and then progress under the root, throws on the first missing
 * id, and otherwise returns an object that holds only those final references.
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

public final class FragmentSessionCatalogStep1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView brandsList;

  @NonNull
  public final FrameLayout progress;

  private FragmentSessionCatalogStep1Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView brandsList, @NonNull FrameLayout progress) {
    this.rootView = rootView;
    this.brandsList = brandsList;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionCatalogStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionCatalogStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the returned view is the layout root that bind
    // casts; the later addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_session_catalog_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionCatalogStep1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // If brandsList is missing, progress is never looked up and the message names brandsList.
      id = R.id.brandsList;
      RecyclerView brandsList = rootView.findViewById(id);
      if (brandsList == null) {
        break missingId;
      }

      // The step-two layout uses the same progress id, but the lookup searches only this root's
      // subtree, so only a view inside this layout can match.
      id = R.id.progress;
      FrameLayout progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind was given a root of any other
      // type.
      return new FragmentSessionCatalogStep1Binding((LinearLayout) rootView, brandsList, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
