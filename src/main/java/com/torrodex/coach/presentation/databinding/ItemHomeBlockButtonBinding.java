/*
 * Wraps the views of the item_home_block_button layout: inflate builds the view tree and hands its
 * root to bind, which looks up the button by id and casts the root to SectionLayout, so the root
 * and the section field refer to one object. A missing button ends in an exception naming its
 * resource id.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.section.SectionLayout;

public final class ItemHomeBlockButtonBinding implements ViewBinding {
  @NonNull
  private final SectionLayout rootView;

  @NonNull
  public final Button itemHomeButton;

  @NonNull
  public final SectionLayout itemHomeSection;

  private ItemHomeBlockButtonBinding(@NonNull SectionLayout rootView, @NonNull Button itemHomeButton,
      @NonNull SectionLayout itemHomeSection) {
    this.rootView = rootView;
    this.itemHomeButton = itemHomeButton;
    this.itemHomeSection = itemHomeSection;
  }

  @Override
  @NonNull
  public SectionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBlockButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBlockButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from parent while
    // leaving the attach step to the branch below; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_block_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBlockButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_home_button;
      Button itemHomeButton = rootView.findViewById(id);
      if (itemHomeButton == null) {
        break missingId;
      }

      // The section is the root itself, not a child, so the layout's root must be a SectionLayout
      // or this cast throws ClassCastException.
      SectionLayout itemHomeSection = (SectionLayout) rootView;

      return new ItemHomeBlockButtonBinding((SectionLayout) rootView, itemHomeButton,
          itemHomeSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
