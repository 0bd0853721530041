/*
 * Wraps the inflated widget_section_layout layout, holding an add button, a content frame, a
 * description label, a link button and a title label on a ConstraintLayout root. Both inflate
 * methods inflate the layout and then call bind, which callers can also use on an existing view.
 * bind looks up the five children by id in a fixed order and throws at the first one that cannot
 * be found, naming its resource.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCTextView;

public final class WidgetSectionLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; typed as ConstraintLayout because bind casts the root to that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button sectionAddButton;

  @NonNull
  public final FrameLayout sectionContent;

  @NonNull
  public final TextView sectionDescriptionLabel;

  @NonNull
  public final Button sectionLink;

  @NonNull
  public final DCTextView sectionTitleLabel;

  private WidgetSectionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button sectionAddButton, @NonNull FrameLayout sectionContent,
      @NonNull TextView sectionDescriptionLabel, @NonNull Button sectionLink,
      @NonNull DCTextView sectionTitleLabel) {
    this.rootView = rootView;
    this.sectionAddButton = sectionAddButton;
    this.sectionContent = sectionContent;
    this.sectionDescriptionLabel = sectionDescriptionLabel;
    this.sectionLink = sectionLink;
    this.sectionTitleLabel = sectionTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets parent supply layout parameters while returning the
    // layout root itself, which bind casts.
    View root = inflater.inflate(R.layout.widget_section_layout, parent, false);
    // attachToParent true is valid only with a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSectionLayoutBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it still holds the id that returned
    // null.
    int id;
    missingId: {
      id = R.id.section_add_button;
      // findViewById searches rootView and its descendants; a view found under this id but not a
      // Button throws ClassCastException here rather than the missing-id exception.
      Button sectionAddButton = rootView.findViewById(id);
      if (sectionAddButton == null) {
        break missingId;
      }

      id = R.id.section_content;
      FrameLayout sectionContent = rootView.findViewById(id);
      if (sectionContent == null) {
        break missingId;
      }

      id = R.id.section_description_label;
      TextView sectionDescriptionLabel = rootView.findViewById(id);
      if (sectionDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.section_link;
      Button sectionLink = rootView.findViewById(id);
      if (sectionLink == null) {
        break missingId;
      }

      id = R.id.section_title_label;
      DCTextView sectionTitleLabel = rootView.findViewById(id);
      if (sectionTitleLabel == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new WidgetSectionLayoutBinding((ConstraintLayout) rootView, sectionAddButton,
          sectionContent, sectionDescriptionLabel, sectionLink, sectionTitleLabel);
    }
    // For example, if section_link is absent, the first three lookups pass, the fourth breaks out,
    // and the message names section_link.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
