/*
 * Binds activity_developer_options, a LinearLayout root holding a Toolbar and a FrameLayout named
 * optionsContainer. The one-argument inflate is for callers with no parent and delegates to the
 * three-argument form. That form inflates the layout and passes the root to bind, which resolves
 * both children by id before creating the binding.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class DeveloperOptionsBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout optionsContainer;

  private DeveloperOptionsBinding2(@NonNull LinearLayout root, @NonNull Toolbar toolbar,
      @NonNull FrameLayout optionsContainer) {
    this.root = root;
    this.toolbar = toolbar;
    this.optionsContainer = optionsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DeveloperOptionsBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperOptionsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, if requested, is done by the addView below.
    View root = inflater.inflate(R.layout.activity_developer_options, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperOptionsBinding2 bind(@NonNull View rootView) {
    // Resolves each required child view; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.developerOptionsToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // optionsFragmentContainer backs the optionsContainer field, so the id and the field name
      // differ.
      id = R.id.optionsFragmentContainer;
      FrameLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      return new DeveloperOptionsBinding2((LinearLayout) rootView, toolbar, optionsContainer);
    }
    // id holds whichever of the two lookups failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
