/*
 * Binds the user-language screen: a LinearLayout root holding a RecyclerView of entries. Only the
 * RecyclerView is looked up by id, so it is the only view whose absence throws. entriesContainer
 * is the root object itself.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class UserLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView entries;

  /**
   * The same instance as rootView. It offers a second typed name for the root and is never looked
   * up separately.
   */
  @NonNull
  public final LinearLayout entriesContainer;

  private UserLanguageBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView entries,
      @NonNull LinearLayout entriesContainer) {
    this.rootView = rootView;
    this.entries = entries;
    this.entriesContainer = entriesContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is built without attaching, then added to the parent only when attachToParent is
    // true, before binding.
    View root = inflater.inflate(R.layout.fragment_user_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single required lookup. On failure id holds R.id.entries for the exception message.
      id = R.id.entries;
      RecyclerView entries = ViewBindings.findChildViewById(rootView, id);
      if (entries == null) {
        break missingId;
      }

      // The root view itself is the entries container
      LinearLayout entriesContainer = (LinearLayout) rootView;

      // rootView is cast to LinearLayout twice here, for the root and for the container, so both
      // fields point to one object.
      return new UserLanguageBinding((LinearLayout) rootView, entries, entriesContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
