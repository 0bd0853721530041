/*
 * Binds the language screen layout: a LinearLayout root holding a RecyclerView of entries and a
 * FrameLayout container. inflate creates the tree from the resource and passes the root to bind.
 * bind looks up the two children by ID and throws naming the first one missing, so a returned
 * binding always has both. rootScrollView is not looked up; it is the root itself.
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

public final class FragmentUserLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView entries;

  @NonNull
  public final FrameLayout languageBottomBarContainer;

  @NonNull
  public final LinearLayout rootScrollView;

  private FragmentUserLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView entries, @NonNull FrameLayout languageBottomBarContainer,
      @NonNull LinearLayout rootScrollView) {
    this.rootView = rootView;
    this.entries = entries;
    this.languageBottomBarContainer = languageBottomBarContainer;
    this.rootScrollView = rootScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply only layout params. Any attaching is done by addView, so
    // bind always gets the layout's root.
    View root = inflater.inflate(R.layout.fragment_user_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserLanguageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup jumps past the return to the error code, with id left at the ID that was not
    // found. For example, if entries is present but languageBottomBarContainer is not, the message
    // names languageBottomBarContainer.
    missingId: {
      id = R.id.entries;
      RecyclerView entries = (RecyclerView) rootView.findViewById(id);
      if (entries == null) {
        break missingId;
      }

      id = R.id.languageBottomBarContainer;
      FrameLayout languageBottomBarContainer = (FrameLayout) rootView.findViewById(id);
      if (languageBottomBarContainer == null) {
        break missingId;
      }

      // Same object as the root. The cast throws ClassCastException for a root that is not a
      // LinearLayout, and id is not changed here.
      LinearLayout rootScrollView = (LinearLayout) rootView;

      return new FragmentUserLanguageBinding((LinearLayout) rootView, entries,
          languageBottomBarContainer, rootScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
