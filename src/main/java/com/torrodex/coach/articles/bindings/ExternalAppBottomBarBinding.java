/*
 * Binds a layout whose root is a LinearLayout, exposing a frame container and a main button.
 * inflate creates the tree and passes it to bind, which fetches both children and throws if either
 * is absent.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class ExternalAppBottomBarBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout externalAppBottomBarContainer;

  public final Button mainButton;

  private ExternalAppBottomBarBinding(LinearLayout rootView,
      FrameLayout externalAppBottomBarContainer, Button mainButton) {
    this.rootView = rootView;
    this.externalAppBottomBarContainer = externalAppBottomBarContainer;
    this.mainButton = mainButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ExternalAppBottomBarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the root itself is returned; parent, if given, only lends
    // layout params until addView runs below.
    View root = inflater.inflate(R.layout.fragment_external_app_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExternalAppBottomBarBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this block with id left on the missing view, and mainBtn is
    // checked only once the container has been found.
    missingId: {
      id = R.id.external_app_bottom_bar_container;
      FrameLayout externalAppBottomBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (externalAppBottomBarContainer == null) {
        break missingId;
      }

      id = R.id.mainBtn;
      Button mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ExternalAppBottomBarBinding((LinearLayout) rootView, externalAppBottomBarContainer,
          mainButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
