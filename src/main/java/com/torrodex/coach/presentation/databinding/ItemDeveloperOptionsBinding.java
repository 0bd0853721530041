/*
 * Binds the item_developer_options layout: a RelativeLayout root that holds a description
 * TextView, two ImageViews and a DCTextView label. Both inflate overloads inflate the layout
 * unattached, optionally add it to parent, and pass it to bind. bind finds the four children by id
 * in a fixed order: desc, icon, indicator, then label. The first child not found stops the lookups
 * and becomes a NullPointerException carrying that id's resource name.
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
import com.torrodex.coach.presentation.common.view.DCTextView;

public final class ItemDeveloperOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView indicator;

  /**
   * The view with the label id must be a DCTextView or a subclass. Otherwise the assignment from
   * findViewById in bind throws ClassCastException.
   */
  @NonNull
  public final DCTextView label;

  private ItemDeveloperOptionsBinding(@NonNull RelativeLayout rootView, @NonNull TextView desc,
      @NonNull ImageView icon, @NonNull ImageView indicator, @NonNull DCTextView label) {
    this.rootView = rootView;
    this.desc = desc;
    this.icon = icon;
    this.indicator = indicator;
    this.label = label;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeveloperOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeveloperOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because the inflated root is added to it
    // with addView.
    View root = inflater.inflate(R.layout.item_developer_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeveloperOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.label;
      DCTextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four lookups succeed, so a missing child
      // is reported before a wrong root type would be.
      return new ItemDeveloperOptionsBinding((RelativeLayout) rootView, desc, icon, indicator,
          label);
    }
    // getResourceName returns the full package:type/entry name. For example, when the icon lookup
    // broke out, the message ends in id/icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
