/*
 * Binds a menu row: a RelativeLayout root with a required icon ImageView and a required title
 * TextView. bind resolves both by id and reports the first missing one by resource name. The root
 * is exposed twice, as layout and through getRoot().
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class MenuItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Same RelativeLayout instance as rootView.
   */
  public final RelativeLayout layout;

  public final ImageView icon;

  public final TextView title;

  private MenuItemBinding(RelativeLayout rootView, RelativeLayout layout, ImageView icon,
      TextView title) {
    this.rootView = rootView;
    this.layout = layout;
    this.icon = icon;
    this.title = title;
  }

  public static MenuItemBinding bind(View view) {
    // Unlike the child lookups, this cast runs first, so a root of the wrong type fails with
    // ClassCastException before any id is checked.
    RelativeLayout layout = (RelativeLayout) view;

    int id;
    missingId: {
      id = R.id.menu_item_icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.menu_item_title;
      TextView title = (TextView) ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }

      return new MenuItemBinding((RelativeLayout) view, layout, icon, title);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
