/*
 * Holds typed references to the brand list and progress overlay of the first catalog step screen,
 * which is rooted in a LinearLayout. Both inflate and bind end in bind, which finds each required
 * child and throws if any is absent.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class CatalogStep1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView brandsList;

  @NonNull
  public final FrameLayout progress;

  private CatalogStep1Binding(@NonNull LinearLayout rootView, @NonNull RecyclerView brandsList,
      @NonNull FrameLayout progress) {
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
  public static CatalogStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout params.
    // Attaching happens below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_session_catalog_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogStep1Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view. With
    // brandsList present but progress absent, the message names R.id.progress.
    missingId: {
      id = R.id.brandsList;
      RecyclerView brandsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (brandsList == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new CatalogStep1Binding((LinearLayout) rootView, brandsList, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
