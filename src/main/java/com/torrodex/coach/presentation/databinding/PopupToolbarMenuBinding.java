/*
 * Holds typed references to the four child views of the popup_toolbar_menu layout: an icon, a
 * recycler, a title and a toolbar frame, all under a LinearLayout root. Callers either inflate the
 * layout with one of the inflate overloads or pass an existing view to bind. Both routes end in
 * bind, which looks up every child by id and builds an instance only when all four are found. The
 * fields are final and set once in the private constructor.
 */
package com.torrodex.coach.presentation.databinding;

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

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCTextView;

/**
 * @noinspection unused
 */
public final class PopupToolbarMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView popupIcon;

  @NonNull
  public final RecyclerView popupRecycler;

  @NonNull
  public final DCTextView popupTitle;

  @NonNull
  public final FrameLayout popupToolbar;

  private PopupToolbarMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView popupIcon,
      @NonNull RecyclerView popupRecycler, @NonNull DCTextView popupTitle,
      @NonNull FrameLayout popupToolbar) {
    this.rootView = rootView;
    this.popupIcon = popupIcon;
    this.popupRecycler = popupRecycler;
    this.popupTitle = popupTitle;
    this.popupToolbar = popupToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupToolbarMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and leaves the view detached, so the caller
    // must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupToolbarMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but is told not to attach, so it can build layout params for
    // the parent's type. Attaching happens separately below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.popup_toolbar_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupToolbarMenuBinding bind(@NonNull View rootView) {
    // Fails with the name of the first required view that is missing.
    int id;
    // Each lookup stores its id in id before the null check, so a break leaves the id of the
    // missing view. For example, if popup_recycler is absent, the icon is found, id becomes
    // R.id.popup_recycler, and the exception names that resource.
    missingId: {
      id = R.id.popup_icon;
      ImageView popupIcon = rootView.findViewById(id);
      if (popupIcon == null) {
        break missingId;
      }

      id = R.id.popup_recycler;
      RecyclerView popupRecycler = rootView.findViewById(id);
      if (popupRecycler == null) {
        break missingId;
      }

      id = R.id.popup_title;
      DCTextView popupTitle = rootView.findViewById(id);
      if (popupTitle == null) {
        break missingId;
      }

      id = R.id.popup_toolbar;
      FrameLayout popupToolbar = rootView.findViewById(id);
      if (popupToolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new PopupToolbarMenuBinding((LinearLayout) rootView, popupIcon, popupRecycler,
          popupTitle, popupToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
