/*
 * Binds the popup_toolbar_menu layout: an icon, a recycler, a title and a toolbar frame under a
 * LinearLayout root. inflate creates the tree and passes it to bind, which resolves the four ids
 * in order and passes them to the private constructor. If any id is missing, bind throws a
 * NullPointerException naming the first one it could not find.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.geonaute.geonaute.R;

public final class PopupToolbarMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Typed as DCTextView, so the popup_title view must be of that class or a subclass. Otherwise
   * assigning the lookup result fails with ClassCastException.
   */
  @NonNull
  public final DCTextView title;

  @NonNull
  public final FrameLayout toolbar;

  private PopupToolbarMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull RecyclerView recycler, @NonNull DCTextView title, @NonNull FrameLayout toolbar) {
    this.rootView = rootView;
    this.icon = icon;
    this.recycler = recycler;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupToolbarMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it. The addView that
    // follows runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_toolbar_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupToolbarMenuBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.popup_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.popup_recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.popup_title;
      DCTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.popup_toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after the four lookups succeed, so a root that is not a LinearLayout
      // fails with ClassCastException instead of the missing-view message.
      return new PopupToolbarMenuBinding((LinearLayout) rootView, icon, recycler, title, toolbar);
    }
    // For example, with popup_recycler absent, id holds R.id.popup_recycler here, and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
