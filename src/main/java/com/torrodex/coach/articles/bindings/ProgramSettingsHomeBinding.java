/*
 * Binds the program_settings_home layout, a FrameLayout root holding one RecyclerView list.
 * inflate creates the tree and passes the root to bind, which requires the list child and
 * otherwise throws naming its id. The root is exposed both through getRoot() and as the container
 * field.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.geonaute.geonaute.R;

public final class ProgramSettingsHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout container;

  private ProgramSettingsHomeBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.list = list;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramSettingsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The order is: inflate detached, attach explicitly if requested, then bind the inflated root
    // and never the parent.
    View root = inflater.inflate(R.layout.program_settings_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramSettingsHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // container needs no lookup because it is the root itself, so list is the only id that can
      // fail here.
      FrameLayout container = (FrameLayout) rootView;

      return new ProgramSettingsHomeBinding((FrameLayout) rootView, list, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
