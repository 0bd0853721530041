/*
 * Binds the welcome benefits screen: inflate builds the tree, and bind finds a login button view,
 * a page indicator, a title, a ViewPager2 and an error frame, then wraps them with the
 * ConstraintLayout root. The five lookups run in a fixed order, and the first missing view ends
 * binding with a NullPointerException naming its id.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.torrodex.coach.presentation.authorization.welcome.components.WelcomeLoginButtonView;
import com.torrodex.coach.presentation.common.view.CircularPageIndicator;
import com.geonaute.geonaute.R;

public final class WelcomeBenefitsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WelcomeLoginButtonView loginButton;

  @NonNull
  public final CircularPageIndicator pageIndicator;

  /**
   * Found under the id titleTextView, so the field name and the id differ.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final FrameLayout welcomeBisErrorFrame;

  private WelcomeBenefitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull WelcomeLoginButtonView loginButton, @NonNull CircularPageIndicator pageIndicator,
      @NonNull TextView titleText, @NonNull ViewPager2 viewPager,
      @NonNull FrameLayout welcomeBisErrorFrame) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.pageIndicator = pageIndicator;
    this.titleText = titleText;
    this.viewPager = viewPager;
    this.welcomeBisErrorFrame = welcomeBisErrorFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater returns the layout root because attaching is left off; the root is then added to
   * parent on request, which requires parent to be non-null.
   */
  @NonNull
  public static WelcomeBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_welcome_benefits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBenefitsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break reaches the throw with the failing id.
    // Example: with loginButton and pageIndicator found but titleTextView absent, the message
    // names titleTextView and viewPager is never searched.
    missingId: {
      id = R.id.loginButton;
      WelcomeLoginButtonView loginButton =
          (WelcomeLoginButtonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      CircularPageIndicator pageIndicator =
          (CircularPageIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.welcomeBisErrorFrame;
      FrameLayout welcomeBisErrorFrame =
          (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (welcomeBisErrorFrame == null) {
        break missingId;
      }

      // Reached only when all five views are found; the root must be a ConstraintLayout or this
      // cast throws.
      return new WelcomeBenefitsBinding((ConstraintLayout) rootView, loginButton, pageIndicator,
          titleText, viewPager, welcomeBisErrorFrame);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
