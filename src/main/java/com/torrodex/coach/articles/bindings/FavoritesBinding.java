/*
 * Turns the favorites screen layout into a set of typed view references. inflate creates the
 * layout detached, optionally adds it to the parent, and then calls bind. bind looks up each
 * required child by id in a fixed order and casts it to its widget type. It stops at the first one
 * that is missing and throws with that view's resource name, so a returned binding always has
 * every field filled. The object holds only references, and both the views and their state stay in
 * the hierarchy.
 */
package com.torrodex.coach.articles.bindings;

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
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;
import com.google.android.material.chip.ChipGroup;

public final class FavoritesBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot. bind casts this same view to
   * ConstraintLayout, so it is also the object held in container.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout bottomBarFrame;

  @NonNull
  public final View bottomFilterShadow;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final HorizontalScrollView chipGroupScrollView;

  @NonNull
  public final TextView descriptionText;

  /**
   * Same object as root. It is kept as its own field because the layout root has an id of its own.
   */
  @NonNull
  public final ConstraintLayout container;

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

  private FavoritesBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout bottomBarFrame,
      @NonNull View bottomFilterShadow, @NonNull ChipGroup chipGroup,
      @NonNull HorizontalScrollView chipGroupScrollView, @NonNull TextView descriptionText,
      @NonNull ConstraintLayout container, @NonNull Button learnMore, @NonNull Button login,
      @NonNull LinearLayout loginLayout, @NonNull ImageView placeholder,
      @NonNull LinearLayout placeholderLayout, @NonNull ScrollView placeholderScrollContainer,
      @NonNull FrameLayout progressLocker, @NonNull RecyclerView recycler,
      @NonNull TextView titleText) {
    this.root = root;
    this.bottomBarFrame = bottomBarFrame;
    this.bottomFilterShadow = bottomFilterShadow;
    this.chipGroup = chipGroup;
    this.chipGroupScrollView = chipGroupScrollView;
    this.descriptionText = descriptionText;
    this.container = container;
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
    return root;
  }

  /**
   * Inflating with attachToParent false makes the inflater return the layout root rather than the
   * parent, which bind needs. A true flag with a null parent throws at addView, despite the
   * Nullable annotation.
   */
  @NonNull
  public static FavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every failed lookup breaks out of this block straight to the throw below, skipping the
    // return. Only the first missing view is reported, and the lookups after it never run.
    missingId: {
      id = R.id.bottom_bar_frame;
      // Each cast assumes the view found under this id has the declared type. A view of another
      // type throws ClassCastException rather than the missing-view error.
      FrameLayout bottomBarFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBarFrame == null) {
        break missingId;
      }

      id = R.id.bottom_filter_shadow;
      View bottomFilterShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomFilterShadow == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chip_group_scroll_view;
      HorizontalScrollView chipGroupScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (chipGroupScrollView == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The container is the root itself, so it is taken by casting rather than by a child lookup,
      // and it can never trigger the missing-view path.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.learn_more;
      Button learnMore = (Button) ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = (Button) ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_layout;
      LinearLayout loginLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.placeholder;
      ImageView placeholder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.placeholderLayout;
      LinearLayout placeholderLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }

      id = R.id.placeholderScrollContainer;
      ScrollView placeholderScrollContainer = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (placeholderScrollContainer == null) {
        break missingId;
      }

      id = R.id.progress_locker;
      FrameLayout progressLocker = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressLocker == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This is reached only when all fourteen child lookups found a view. The root is passed
      // twice, once as root and once as container.
      return new FavoritesBinding((ConstraintLayout) rootView, bottomBarFrame, bottomFilterShadow,
          chipGroup, chipGroupScrollView, descriptionText, container, learnMore, login,
          loginLayout, placeholder, placeholderLayout, placeholderScrollContainer, progressLocker,
          recycler, titleText);
    }
    // getResourceName turns the int id last stored in id into a package:id/name string. If login
    // is absent, for example, the break happens just after id was set to R.id.login, so the
    // message names login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
