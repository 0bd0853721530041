/*
 * Binds the fragment_personalized_session_sticky layout, a LinearLayout root containing a plain
 * separator view and two ComposeView hosts, one for edit and delete actions and one for starting
 * the session. inflate builds the tree and passes its root to bind. bind resolves the three
 * children in the order separator, edit/delete, start, and throws on the first one not found.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.geonaute.geonaute.R;

public final class FragmentPersonalizedSessionStickyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final ComposeView editDeleteButtons;

  @NonNull
  public final ComposeView startSessionButton;

  private FragmentPersonalizedSessionStickyBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomSeparator, @NonNull ComposeView editDeleteButtons,
      @NonNull ComposeView startSessionButton) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.editDeleteButtons = editDeleteButtons;
    this.startSessionButton = startSessionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalizedSessionStickyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the return value is its root. The parent, if given,
    // only shapes the layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_personalized_session_sticky, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalizedSessionStickyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottomSeparator;
      // bottomSeparator is typed as a plain View, so a view of any class with this id is accepted;
      // only its absence stops the bind.
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.editDeleteButtons;
      ComposeView editDeleteButtons = ViewBindings.findChildViewById(rootView, id);
      if (editDeleteButtons == null) {
        break missingId;
      }

      id = R.id.startSessionButton;
      ComposeView startSessionButton = ViewBindings.findChildViewById(rootView, id);
      if (startSessionButton == null) {
        break missingId;
      }

      // Reaching this line means all three ids resolved. The holder stores the very views found
      // above, not copies, so later changes through its fields affect what is on screen.
      return new FragmentPersonalizedSessionStickyBinding((LinearLayout) rootView, bottomSeparator,
          editDeleteButtons, startSessionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
