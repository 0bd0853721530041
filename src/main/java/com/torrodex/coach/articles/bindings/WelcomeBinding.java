/*
 * Maps the welcome screen layout onto typed fields, including a nested binding for an included
 * header. inflate creates the layout detached, optionally adds it to the parent, and calls bind.
 * bind looks up the required views in a fixed order and throws on the first missing one. For the
 * include it finds the include's root and delegates to that layout's own bind before going on to
 * the remaining view.
 */
package com.torrodex.coach.articles.bindings;

import com.torrodex.coach.presentation.databinding.WidgetHeaderInclinedBinding;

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
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.authorization.welcome.components.WelcomeLoginButtonView;
import com.torrodex.coach.presentation.common.view.DCImageView;
import com.geonaute.geonaute.R;

public final class WelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout welcomeAuthentication;

  @NonNull
  public final DCImageView welcomeBackground;

  @NonNull
  public final TextView welcomeDescriptionLabel;

  @NonNull
  public final FrameLayout welcomeErrorFrame;

  @NonNull
  public final Button welcomeGuestButton;

  /**
   * Holds a binding object rather than a view. The include's widgets are reached through this
   * nested binding.
   */
  @NonNull
  public final WidgetHeaderInclinedBinding welcomeInclined;

  @NonNull
  public final WelcomeLoginButtonView welcomeUniversalButtonCompose;

  private WelcomeBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout welcomeAuthentication, @NonNull DCImageView welcomeBackground,
      @NonNull TextView welcomeDescriptionLabel, @NonNull FrameLayout welcomeErrorFrame,
      @NonNull Button welcomeGuestButton, @NonNull WidgetHeaderInclinedBinding welcomeInclined,
      @NonNull WelcomeLoginButtonView welcomeUniversalButtonCompose) {
    this.root = root;
    this.welcomeAuthentication = welcomeAuthentication;
    this.welcomeBackground = welcomeBackground;
    this.welcomeDescriptionLabel = welcomeDescriptionLabel;
    this.welcomeErrorFrame = welcomeErrorFrame;
    this.welcomeGuestButton = welcomeGuestButton;
    this.welcomeInclined = welcomeInclined;
    this.welcomeUniversalButtonCompose = welcomeUniversalButtonCompose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root, which bind requires. A true
    // attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are absent, welcome_authentication is
      // reported first.
      id = R.id.welcome_authentication;
      ConstraintLayout welcomeAuthentication = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (welcomeAuthentication == null) {
        break missingId;
      }

      id = R.id.welcome_background;
      DCImageView welcomeBackground = (DCImageView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeBackground == null) {
        break missingId;
      }

      id = R.id.welcomeDescriptionLabel;
      TextView welcomeDescriptionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.welcomeErrorFrame;
      FrameLayout welcomeErrorFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (welcomeErrorFrame == null) {
        break missingId;
      }

      id = R.id.welcomeGuestButton;
      Button welcomeGuestButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (welcomeGuestButton == null) {
        break missingId;
      }

      id = R.id.welcome_inclined;
      // Only the include's root is looked up here. Its children are checked inside
      // WidgetHeaderInclinedBinding.bind.
      View welcomeInclined = ViewBindings.findChildViewById(rootView, id);
      if (welcomeInclined == null) {
        break missingId;
      }
      // The nested bind runs before welcomeUniversalButtonCompose is looked up. A failure inside
      // the include therefore surfaces from the nested binding before this method checks its last
      // view.
      WidgetHeaderInclinedBinding binding_welcomeInclined = WidgetHeaderInclinedBinding.bind(welcomeInclined);

      id = R.id.welcomeUniversalButtonCompose;
      WelcomeLoginButtonView welcomeUniversalButtonCompose = (WelcomeLoginButtonView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeUniversalButtonCompose == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup and the nested bind
      // have succeeded.
      return new WelcomeBinding((ConstraintLayout) rootView, welcomeAuthentication,
          welcomeBackground, welcomeDescriptionLabel, welcomeErrorFrame, welcomeGuestButton,
          binding_welcomeInclined, welcomeUniversalButtonCompose);
    }
    // The id variable holds the id set just before the failing lookup. If welcomeGuestButton is
    // absent, for example, the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
