/*
 * Gives typed access to the weight menu popup: a LinearLayout root containing a FrameLayout
 * toolbar, an icon, a DCTextView title and a RecyclerView. inflate builds popup_weight_menu and
 * passes it to bind. bind requires all four children and throws a NullPointerException with the
 * missing id's name on the first one it cannot find.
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

public final class WeightMenuPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView popupIcon;

  @NonNull
  public final RecyclerView popupRecycler;

  /**
   * Uses the app's DCTextView type, so the layout must declare that class for this id, or the
   * typed result will not match.
   */
  @NonNull
  public final DCTextView popupTitle;

  @NonNull
  public final FrameLayout popupToolbar;

  private WeightMenuPopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView popupIcon,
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
  public static WeightMenuPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. Adding the view to it is left to the
    // attachToParent check.
    View root = inflater.inflate(R.layout.popup_weight_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeightMenuPopupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go icon, recycler, title, toolbar. The first null breaks out with id naming that
    // view.
    missingId: {
      id = R.id.popup_icon;
      ImageView popupIcon = ViewBindings.findChildViewById(rootView, id);
      if (popupIcon == null) {
        break missingId;
      }

      id = R.id.popup_recycler;
      RecyclerView popupRecycler = ViewBindings.findChildViewById(rootView, id);
      if (popupRecycler == null) {
        break missingId;
      }

      id = R.id.popup_title;
      DCTextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      id = R.id.popup_toolbar;
      FrameLayout popupToolbar = ViewBindings.findChildViewById(rootView, id);
      if (popupToolbar == null) {
        break missingId;
      }

      // Reached only when all four views exist. The root must be a LinearLayout for the cast.
      return new WeightMenuPopupBinding((LinearLayout) rootView, popupIcon, popupRecycler,
          popupTitle, popupToolbar);
    }
    // The id is converted to its resource name so the failure points at the exact view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
