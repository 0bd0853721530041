/*
 * Wraps the discover list layout. inflate builds it and passes its LinearLayout root to bind,
 * which requires one RecyclerView child. bind returns a holder, or throws naming the missing id.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.geonaute.geonaute.R;

public final class DiscoverListBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView entries;

  /**
   * Not a child: bind sets this to the root view itself, so container and getRoot() return the
   * same object.
   */
  @NonNull
  public final LinearLayout container;

  private DiscoverListBinding(LinearLayout rootView, @NonNull RecyclerView entries,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.entries = entries;
    this.container = container;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root and not parent; the root is
    // attached below only when asked.
    View root = inflater.inflate(R.layout.fragment_discover_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverListBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.entries;
      RecyclerView entries = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (entries == null) {
        break missingId;
      }

      LinearLayout container = (LinearLayout) view;

      return new DiscoverListBinding((LinearLayout) view, entries, container);
    }
    // Reached only when entries is missing, so the message here always names that id.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
