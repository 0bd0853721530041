/*
 * Holds typed references to the views of the item_simple_session_section layout. The root is a
 * RelativeLayout that holds number, title and description text, an image, a description frame and
 * a play-button container. Both inflate methods build the layout and end in bind, and bind can
 * also wrap a view inflated elsewhere. bind looks each child up by resource ID once and builds a
 * binding only when all six are found, so callers read the public final fields instead of
 * searching the tree again.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class ItemSimpleSessionSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView simpleSessionSectionDescription;

  @NonNull
  public final LinearLayout simpleSessionSectionDescriptionFrame;

  @NonNull
  public final ImageView simpleSessionSectionImage;

  @NonNull
  public final TextView simpleSessionSectionNumber;

  @NonNull
  public final LinearLayout simpleSessionSectionPlayButton;

  @NonNull
  public final TextView simpleSessionSectionTitle;

  /**
   * Private, so each instance comes from bind after every view has been found.
   */
  private ItemSimpleSessionSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView simpleSessionSectionDescription,
      @NonNull LinearLayout simpleSessionSectionDescriptionFrame,
      @NonNull ImageView simpleSessionSectionImage,
      @NonNull TextView simpleSessionSectionNumber,
      @NonNull LinearLayout simpleSessionSectionPlayButton,
      @NonNull TextView simpleSessionSectionTitle) {
    this.rootView = rootView;
    this.simpleSessionSectionDescription = simpleSessionSectionDescription;
    this.simpleSessionSectionDescriptionFrame = simpleSessionSectionDescriptionFrame;
    this.simpleSessionSectionImage = simpleSessionSectionImage;
    this.simpleSessionSectionNumber = simpleSessionSectionNumber;
    this.simpleSessionSectionPlayButton = simpleSessionSectionPlayButton;
    this.simpleSessionSectionTitle = simpleSessionSectionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleSessionSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleSessionSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attachToRoot false lets it turn the root's layout_
    // attributes into LayoutParams for that parent without adding the view. When attachToParent is
    // true, parent must not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_simple_session_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleSessionSectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in this order, so when several views are missing the error names the earliest
    // one; findViewById also checks the root itself.
    missingId: {
      id = R.id.simpleSessionSectionDescription;
      TextView simpleSessionSectionDescription = rootView.findViewById(id);
      if (simpleSessionSectionDescription == null) {
        break missingId;
      }

      id = R.id.simpleSessionSectionDescriptionFrame;
      LinearLayout simpleSessionSectionDescriptionFrame = rootView.findViewById(id);
      if (simpleSessionSectionDescriptionFrame == null) {
        break missingId;
      }

      id = R.id.simpleSessionSectionImage;
      ImageView simpleSessionSectionImage = rootView.findViewById(id);
      if (simpleSessionSectionImage == null) {
        break missingId;
      }

      id = R.id.simpleSessionSectionNumber;
      TextView simpleSessionSectionNumber = rootView.findViewById(id);
      if (simpleSessionSectionNumber == null) {
        break missingId;
      }

      id = R.id.simpleSessionSectionPlayButton;
      LinearLayout simpleSessionSectionPlayButton = rootView.findViewById(id);
      if (simpleSessionSectionPlayButton == null) {
        break missingId;
      }

      id = R.id.simpleSessionSectionTitle;
      TextView simpleSessionSectionTitle = rootView.findViewById(id);
      if (simpleSessionSectionTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with a ClassCastException, even after
      // all six IDs were found.
      return new ItemSimpleSessionSectionBinding((RelativeLayout) rootView,
          simpleSessionSectionDescription, simpleSessionSectionDescriptionFrame,
          simpleSessionSectionImage, simpleSessionSectionNumber, simpleSessionSectionPlayButton,
          simpleSessionSectionTitle);
    }
    // Reached only through a break; for a missing title view, getResourceName yields a name ending
    // in id/simpleSessionSectionTitle, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
