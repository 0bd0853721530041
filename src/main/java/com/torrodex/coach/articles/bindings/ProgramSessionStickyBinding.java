/*
 * Binds the fragment_program_session_sticky layout, a LinearLayout root with a separator view, a
 * frame container and two ComposeView hosts. inflate creates the root without attaching it,
 * optionally adds it to parent, then calls bind. bind resolves the four children in a fixed order
 * and either returns a binding that holds all of them or throws, naming the first absent id.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.geonaute.geonaute.R;

public final class ProgramSessionStickyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomSeparator;

  /**
   * ComposeView hosts Jetpack Compose content inside this view hierarchy; this class only holds
   * the reference and sets no content.
   */
  @NonNull
  public final ComposeView controlsButtons;

  @NonNull
  public final FrameLayout controlsContainer;

  @NonNull
  public final ComposeView programSessionStart;

  private ProgramSessionStickyBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomSeparator, @NonNull ComposeView controlsButtons,
      @NonNull FrameLayout controlsContainer, @NonNull ComposeView programSessionStart) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.controlsButtons = controlsButtons;
    this.controlsContainer = controlsContainer;
    this.programSessionStart = programSessionStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramSessionStickyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach is done by hand below, separate from inflation; attachToParent true requires a
    // non-null parent, otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_program_session_sticky, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramSessionStickyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomSeparator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.controlsButtons;
      // The declared ComposeView type is enforced at this assignment: a different view type under
      // controlsButtons throws ClassCastException.
      ComposeView controlsButtons = ViewBindings.findChildViewById(rootView, id);
      if (controlsButtons == null) {
        break missingId;
      }

      id = R.id.controlsContainer;
      FrameLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.programSessionStart;
      ComposeView programSessionStart = ViewBindings.findChildViewById(rootView, id);
      if (programSessionStart == null) {
        break missingId;
      }

      return new ProgramSessionStickyBinding((LinearLayout) rootView, bottomSeparator,
          controlsButtons, controlsContainer, programSessionStart);
    }
    // Reached only through a break, when id names the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
