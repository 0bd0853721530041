/*
 * Binds the item_hr_zone layout, a ConstraintLayout root with an anchor image and title and info
 * texts. bind looks the three children up in a fixed order and stops at the first one absent,
 * turning its id into a resource name for the thrown exception's message.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class ItemHrZoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hrZoneAnchor;

  @NonNull
  public final TextView hrZoneInfo;

  @NonNull
  public final TextView hrZoneTitle;

  private ItemHrZoneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView hrZoneAnchor,
      @NonNull TextView hrZoneInfo, @NonNull TextView hrZoneTitle) {
    this.rootView = rootView;
    this.hrZoneAnchor = hrZoneAnchor;
    this.hrZoneInfo = hrZoneInfo;
    this.hrZoneTitle = hrZoneTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHrZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHrZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hr_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHrZoneBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when, say, hrZoneInfo is missing, id still
    // holds R.id.hrZoneInfo at the break and the message names that view rather than the anchor
    // checked before it.
    missingId: {
      id = R.id.hrZoneAnchor;
      ImageView hrZoneAnchor = rootView.findViewById(id);
      if (hrZoneAnchor == null) {
        break missingId;
      }

      id = R.id.hrZoneInfo;
      TextView hrZoneInfo = rootView.findViewById(id);
      if (hrZoneInfo == null) {
        break missingId;
      }

      id = R.id.hrZoneTitle;
      TextView hrZoneTitle = rootView.findViewById(id);
      if (hrZoneTitle == null) {
        break missingId;
      }

      return new ItemHrZoneBinding((ConstraintLayout) rootView, hrZoneAnchor, hrZoneInfo,
          hrZoneTitle);
    }
    // getResourceName yields the package-qualified type/name form of the id, so the message reads
    // as the view's declared name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
