/*
 * Wraps the second catalog step screen, a LinearLayout holding a goals RecyclerView and a progress
 * FrameLayout, as typed fields. inflate builds the view and hands it to bind, which resolves both
 * children in order and refuses to build a binding if either is missing.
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

public final class CatalogStep2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView goalsList;

  @NonNull
  public final FrameLayout progress;

  private CatalogStep2Binding(@NonNull LinearLayout rootView, @NonNull RecyclerView goalsList,
      @NonNull FrameLayout progress) {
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
  public static CatalogStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_session_catalog_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogStep2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.goalsList;
      RecyclerView goalsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (goalsList == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other root type
      // raises ClassCastException here.
      return new CatalogStep2Binding((LinearLayout) rootView, goalsList, progress);
    }
    // Reached only through a break. getResourceName turns the last id tried into its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
