/*
 * Binds a list item whose root is a SectionLayout wrapping a ComposeView. bind finds the
 * ComposeView by id, throws a NullPointerException naming the id if it is absent, and otherwise
 * returns the binding.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.section.SectionLayout;
import com.geonaute.geonaute.R;

public final class HomeButtonItemBinding implements ViewBinding {
  private final SectionLayout rootView;

  public final ComposeView composeView;

  /**
   * Same object as rootView, because bind casts the root view and passes it for both fields.
   */
  public final SectionLayout section;

  private HomeButtonItemBinding(SectionLayout rootView, ComposeView composeView,
      SectionLayout section) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.section = section;
  }

  public static HomeButtonItemBinding bind(View view) {
    int id = R.id.item_home_button_compose_view;
    ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, id);
    if (composeView == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast only after the child check, so a missing ComposeView is reported before a
    // wrong root type would be.
    SectionLayout section = (SectionLayout) view;

    return new HomeButtonItemBinding((SectionLayout) view, composeView, section);
  }

  @Override
  public SectionLayout getRoot() {
    return rootView;
  }
}
