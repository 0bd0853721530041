/*
 * Gives typed access to the back button, heading, instruction scroll area, main button, screen
 * title and one text view of the fragment_discover_preview layout, all under a LinearLayout root.
 * inflate creates the tree and delegates to bind. bind resolves the six ids in a fixed order and
 * constructs the binding only if every lookup succeeds. Otherwise it throws a NullPointerException
 * naming the first id it could not find.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class DiscoverPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView headingView;

  @NonNull
  public final ScrollView instructionsScroll;

  @NonNull
  public final Button mainButton;

  @NonNull
  public final TextView screenTitle;

  /**
   * Unlike the other fields, this id is taken from a different R class than the layout's other
   * ids, yet bind still requires a view with that id under this layout's root.
   */
  @NonNull
  public final TextView text;

  private DiscoverPreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull TextView headingView, @NonNull ScrollView instructionsScroll,
      @NonNull Button mainButton, @NonNull TextView screenTitle, @NonNull TextView text) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.headingView = headingView;
    this.instructionsScroll = instructionsScroll;
    this.mainButton = mainButton;
    this.screenTitle = screenTitle;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root, because the inflater is told
    // not to attach. The explicit addView that follows needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_discover_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverPreviewBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.headingView;
      TextView headingView = ViewBindings.findChildViewById(rootView, id);
      if (headingView == null) {
        break missingId;
      }

      id = R.id.instructions_root_scroll;
      ScrollView instructionsScroll = ViewBindings.findChildViewById(rootView, id);
      if (instructionsScroll == null) {
        break missingId;
      }

      id = R.id.mainBtn;
      Button mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.screenTitle;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = com.instabug.all.R.id.textView;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all six lookups succeed, so a root of
      // another type surfaces as ClassCastException instead of the missing-view message.
      return new DiscoverPreviewBinding((LinearLayout) rootView, backButton, headingView,
          instructionsScroll, mainButton, screenTitle, text);
    }
    // If both headingView and mainBtn are absent, the lookups stop at R.id.headingView because it
    // is checked first, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
