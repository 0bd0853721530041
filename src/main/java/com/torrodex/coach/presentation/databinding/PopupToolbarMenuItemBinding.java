/*
 * Binds the popup_toolbar_menu_item layout to typed icon and title fields. Its RelativeLayout root
 * also serves as the menu item frame. Both inflate overloads pass the view to bind, which requires
 * both children and throws naming the first one that is absent.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

/**
 * @noinspection unused
 */
public final class PopupToolbarMenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout menuItemFrame;

  @NonNull
  public final ImageView menuItemIcon;

  @NonNull
  public final TextView menuItemTitle;

  private PopupToolbarMenuItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout menuItemFrame, @NonNull ImageView menuItemIcon,
      @NonNull TextView menuItemTitle) {
    this.rootView = rootView;
    this.menuItemFrame = menuItemFrame;
    this.menuItemIcon = menuItemIcon;
    this.menuItemTitle = menuItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupToolbarMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupToolbarMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding the view to it is a separate step, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_toolbar_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupToolbarMenuItemBinding bind(@NonNull View rootView) {
    // Fails with the name of the first required view that is missing.
    int id;
    missingId: {
      // The frame is the root itself rather than a child lookup. If rootView is not a
      // RelativeLayout, this cast throws ClassCastException before any id check runs.
      RelativeLayout menuItemFrame = (RelativeLayout) rootView;

      id = R.id.menu_item_icon;
      ImageView menuItemIcon = rootView.findViewById(id);
      if (menuItemIcon == null) {
        break missingId;
      }

      id = R.id.menu_item_title;
      TextView menuItemTitle = rootView.findViewById(id);
      if (menuItemTitle == null) {
        break missingId;
      }

      // rootView and menuItemFrame are the same object, so getRoot() and menuItemFrame refer to
      // one view.
      return new PopupToolbarMenuItemBinding((RelativeLayout) rootView, menuItemFrame, menuItemIcon,
          menuItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
