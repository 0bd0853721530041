/*
 * Binds the welcome screen layout. Its ConstraintLayout root holds the authentication area, a
 * background image, labels, four buttons and a nested binding for an included header. inflate
 * builds the tree from the layout resource and passes its root to bind, which finds each child by
 * ID in a fixed order and throws on the first one missing, naming it by resource name. For the
 * included header, bind finds its root view and builds a WidgetHeaderInclinedBinding from it, so
 * that field holds a binding rather than a view. Only a fully resolved set of children produces an
 * instance.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCImageView;

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout twoButtonsLayout;

  @NonNull
  public final TextView welcomeAccountExistsLabel;

  @NonNull
  public final ConstraintLayout welcomeAuthentication;

  @NonNull
  public final DCImageView welcomeBackground;

  @NonNull
  public final Button welcomeCreateAccountButton;

  @NonNull
  public final TextView welcomeDescriptionLabel;

  @NonNull
  public final Button welcomeGuestButton;

  /**
   * Unlike the other fields, this is a binding, not a view. bind builds it from the view found
   * under welcome_inclined.
   */
  @NonNull
  public final WidgetHeaderInclinedBinding welcomeInclined;

  @NonNull
  public final Button welcomeLogInButton;

  @NonNull
  public final TextView welcomeNoAccountLabel;

  @NonNull
  public final Button welcomeUniversalButton;

  /**
   * Private, so instances come only from bind, once all twelve arguments are non-null; the header
   * argument is already a binding.
   */
  private FragmentWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout twoButtonsLayout, @NonNull TextView welcomeAccountExistsLabel,
      @NonNull ConstraintLayout welcomeAuthentication, @NonNull DCImageView welcomeBackground,
      @NonNull Button welcomeCreateAccountButton, @NonNull TextView welcomeDescriptionLabel,
      @NonNull Button welcomeGuestButton, @NonNull WidgetHeaderInclinedBinding welcomeInclined,
      @NonNull Button welcomeLogInButton, @NonNull TextView welcomeNoAccountLabel,
      @NonNull Button welcomeUniversalButton) {
    this.rootView = rootView;
    this.twoButtonsLayout = twoButtonsLayout;
    this.welcomeAccountExistsLabel = welcomeAccountExistsLabel;
    this.welcomeAuthentication = welcomeAuthentication;
    this.welcomeBackground = welcomeBackground;
    this.welcomeCreateAccountButton = welcomeCreateAccountButton;
    this.welcomeDescriptionLabel = welcomeDescriptionLabel;
    this.welcomeGuestButton = welcomeGuestButton;
    this.welcomeInclined = welcomeInclined;
    this.welcomeLogInButton = welcomeLogInButton;
    this.welcomeNoAccountLabel = welcomeNoAccountLabel;
    this.welcomeUniversalButton = welcomeUniversalButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching and uses parent only for layout params. addView then
    // attaches when asked, and bind receives the layout root.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A missing view breaks out with id set to its ID; the code after the block turns that ID into
    // the error message.
    missingId: {
      id = R.id.twoButtonsLayout;
      LinearLayout twoButtonsLayout = (LinearLayout) rootView.findViewById(id);
      if (twoButtonsLayout == null) {
        break missingId;
      }

      id = R.id.welcomeAccountExistsLabel;
      TextView welcomeAccountExistsLabel = (TextView) rootView.findViewById(id);
      if (welcomeAccountExistsLabel == null) {
        break missingId;
      }

      id = R.id.welcome_authentication;
      // A different widget type at this ID throws ClassCastException instead of the missing-view
      // error.
      ConstraintLayout welcomeAuthentication = (ConstraintLayout) rootView.findViewById(id);
      if (welcomeAuthentication == null) {
        break missingId;
      }

      id = R.id.welcome_background;
      DCImageView welcomeBackground = (DCImageView) rootView.findViewById(id);
      if (welcomeBackground == null) {
        break missingId;
      }

      id = R.id.welcomeCreateAccountButton;
      Button welcomeCreateAccountButton = (Button) rootView.findViewById(id);
      if (welcomeCreateAccountButton == null) {
        break missingId;
      }

      id = R.id.welcomeDescriptionLabel;
      TextView welcomeDescriptionLabel = (TextView) rootView.findViewById(id);
      if (welcomeDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.welcomeGuestButton;
      Button welcomeGuestButton = (Button) rootView.findViewById(id);
      if (welcomeGuestButton == null) {
        break missingId;
      }

      id = R.id.welcome_inclined;
      // Looked up as a plain View because only its presence is checked here. Its widgets are
      // reached through the nested binding built below.
      View welcomeInclined = rootView.findViewById(id);
      if (welcomeInclined == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets a real view. Any exception
      // it throws passes straight out of this bind, since it is not caught here.
      WidgetHeaderInclinedBinding binding_welcomeInclined = WidgetHeaderInclinedBinding.bind(welcomeInclined);

      id = R.id.welcomeLogInButton;
      Button welcomeLogInButton = (Button) rootView.findViewById(id);
      if (welcomeLogInButton == null) {
        break missingId;
      }

      id = R.id.welcomeNoAccountLabel;
      TextView welcomeNoAccountLabel = (TextView) rootView.findViewById(id);
      if (welcomeNoAccountLabel == null) {
        break missingId;
      }

      id = R.id.welcomeUniversalButton;
      Button welcomeUniversalButton = (Button) rootView.findViewById(id);
      if (welcomeUniversalButton == null) {
        break missingId;
      }

      return new FragmentWelcomeBinding((ConstraintLayout) rootView, twoButtonsLayout,
          welcomeAccountExistsLabel, welcomeAuthentication, welcomeBackground,
          welcomeCreateAccountButton, welcomeDescriptionLabel, welcomeGuestButton,
          binding_welcomeInclined, welcomeLogInButton, welcomeNoAccountLabel,
          welcomeUniversalButton);
    }
    // Example: if every view up to welcomeLogInButton is found but welcomeNoAccountLabel is not,
    // id holds R.id.welcomeNoAccountLabel and the message ends with ":id/welcomeNoAccountLabel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
