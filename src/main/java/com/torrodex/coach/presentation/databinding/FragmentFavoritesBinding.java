/*
 * Holds the fragment_favorites layout, a ConstraintLayout root with fifteen typed view fields for
 * filter chips, a list, a login area, a placeholder area and a progress overlay. inflate creates
 * the tree and passes it to bind. bind finds every required child in a fixed order and stops at
 * the first one missing, throwing NullPointerException with that ID's resource name. One field,
 * favoritesFrame, is not looked up: it is the root itself. So it and getRoot refer to the same
 * object.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.google.android.material.chip.ChipGroup;

public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomBarFrame;

  /**
   * Typed as plain View, so bind accepts any view class under this ID and callers get only the
   * base View API.
   */
  @NonNull
  public final View bottomFilterShadow;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final HorizontalScrollView chipGroupScrollView;

  @NonNull
  public final TextView descriptionText;

  /**
   * Holds the root view itself rather than a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout favoritesFrame;

  @NonNull
  public final Button learnMore;

  @NonNull
  public final Button login;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final ImageView placeholder;

  @NonNull
  public final LinearLayout placeholderLayout;

  @NonNull
  public final ScrollView placeholderScrollContainer;

  @NonNull
  public final FrameLayout progressLocker;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has returned
   * non-null.
   */
  private FragmentFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomBarFrame, @NonNull View bottomFilterShadow,
      @NonNull ChipGroup chipGroup, @NonNull HorizontalScrollView chipGroupScrollView,
      @NonNull TextView descriptionText, @NonNull ConstraintLayout favoritesFrame,
      @NonNull Button learnMore, @NonNull Button login, @NonNull LinearLayout loginLayout,
      @NonNull ImageView placeholder, @NonNull LinearLayout placeholderLayout,
      @NonNull ScrollView placeholderScrollContainer, @NonNull FrameLayout progressLocker,
      @NonNull RecyclerView recycler, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomBarFrame = bottomBarFrame;
    this.bottomFilterShadow = bottomFilterShadow;
    this.chipGroup = chipGroup;
    this.chipGroupScrollView = chipGroupScrollView;
    this.descriptionText = descriptionText;
    this.favoritesFrame = favoritesFrame;
    this.learnMore = learnMore;
    this.login = login;
    this.loginLayout = loginLayout;
    this.placeholder = placeholder;
    this.placeholderLayout = placeholderLayout;
    this.placeholderScrollContainer = placeholderScrollContainer;
    this.progressLocker = progressLocker;
    this.recycler = recycler;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for it; false defers attaching to
    // the addView below, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out with id set to its own ID. For example, if chip_group and
    // recycler are both missing, the break happens at chip_group, so only that ID appears in the
    // message.
    missingId: {
      id = R.id.bottom_bar_frame;
      FrameLayout bottomBarFrame = rootView.findViewById(id);
      if (bottomBarFrame == null) {
        break missingId;
      }

      id = R.id.bottom_filter_shadow;
      View bottomFilterShadow = rootView.findViewById(id);
      if (bottomFilterShadow == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = rootView.findViewById(id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chip_group_scroll_view;
      HorizontalScrollView chipGroupScrollView = rootView.findViewById(id);
      if (chipGroupScrollView == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      // favoritesFrame is the root, not a lookup, so it cannot fail and does not change id. A
      // ClassCastException is thrown here if the root is not a ConstraintLayout.
      ConstraintLayout favoritesFrame = (ConstraintLayout) rootView;

      // Lookups continue in field order after the root assignment; learn_more is checked before
      // login and the rest.
      id = R.id.learn_more;
      Button learnMore = rootView.findViewById(id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_layout;
      LinearLayout loginLayout = rootView.findViewById(id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.placeholder;
      ImageView placeholder = rootView.findViewById(id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.placeholderLayout;
      LinearLayout placeholderLayout = rootView.findViewById(id);
      if (placeholderLayout == null) {
        break missingId;
      }

      id = R.id.placeholderScrollContainer;
      ScrollView placeholderScrollContainer = rootView.findViewById(id);
      if (placeholderScrollContainer == null) {
        break missingId;
      }

      id = R.id.progress_locker;
      FrameLayout progressLocker = rootView.findViewById(id);
      if (progressLocker == null) {
        break missingId;
      }

      // The RecyclerView is only bound here. Setting its layout manager and adapter is up to the
      // code that uses this binding.
      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is passed both as the root and as favoritesFrame, so the two fields refer to the
      // same ConstraintLayout.
      return new FragmentFavoritesBinding((ConstraintLayout) rootView, bottomBarFrame,
          bottomFilterShadow, chipGroup, chipGroupScrollView, descriptionText, favoritesFrame,
          learnMore, login, loginLayout, placeholder, placeholderLayout, placeholderScrollContainer,
          progressLocker, recycler, titleText);
    }
    // This line is reached only through a break, so id is always the ID of the first view, in
    // lookup order, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
