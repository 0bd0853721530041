/*
 * Binds the user identity screen, rooted in a ConstraintLayout, to sixteen required children: a
 * toolbar, a title and description, an image, first name, last name and birthdate inputs, a gender
 * picker, a next button, four more text views, a progress bar with its container, and a scroll
 * container. inflate creates the tree and calls bind, which fetches every child in a fixed order
 * and throws on the first one missing. Several fields use app widget classes, so a child with a
 * matching id but another class fails at the cast in bind.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.useridentity.widget.GenderPicker;
import com.torrodex.coach.presentation.main.manualSession.details.widget.SportDataDatePatternWidget;
import com.torrodex.coach.presentation.main.manualSession.details.widget.SportDataEditTextWidget;
import com.geonaute.geonaute.R;

public final class UserIdentityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView accountOptionsTextView;

  public final AppCompatTextView deleteAccountTextView;

  public final AppCompatTextView description;

  public final GenderPicker genderPicker;

  public final ImageView image;

  public final SportDataDatePatternWidget inputBirthdate;

  /**
   * inputFirstName and inputLastName share the SportDataEditTextWidget class, so they differ only
   * by the id each is fetched with in bind.
   */
  public final SportDataEditTextWidget inputFirstName;

  public final SportDataEditTextWidget inputLastName;

  public final AppCompatTextView manageAccountTextView;

  public final Button nextButton;

  public final ProgressBar progressBar;

  public final FrameLayout progressContainer;

  public final AppCompatTextView screenTitle;

  public final FrameLayout scrollContainer;

  public final AppCompatTextView securityPreferencesTextView;

  /**
   * Typed as the AppCompat Toolbar, not the platform one, so the layout's toolbar child must be
   * that class or a subclass.
   */
  public final Toolbar toolbar;

  private UserIdentityBinding(ConstraintLayout rootView,
      AppCompatTextView accountOptionsTextView,
      AppCompatTextView deleteAccountTextView, AppCompatTextView description,
      GenderPicker genderPicker, ImageView image,
      SportDataDatePatternWidget inputBirthdate,
      SportDataEditTextWidget inputFirstName,
      SportDataEditTextWidget inputLastName,
      AppCompatTextView manageAccountTextView, Button nextButton,
      ProgressBar progressBar, FrameLayout progressContainer,
      AppCompatTextView screenTitle, FrameLayout scrollContainer,
      AppCompatTextView securityPreferencesTextView, Toolbar toolbar) {
    this.rootView = rootView;
    this.accountOptionsTextView = accountOptionsTextView;
    this.deleteAccountTextView = deleteAccountTextView;
    this.description = description;
    this.genderPicker = genderPicker;
    this.image = image;
    this.inputBirthdate = inputBirthdate;
    this.inputFirstName = inputFirstName;
    this.inputLastName = inputLastName;
    this.manageAccountTextView = manageAccountTextView;
    this.nextButton = nextButton;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.screenTitle = screenTitle;
    this.scrollContainer = scrollContainer;
    this.securityPreferencesTextView = securityPreferencesTextView;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static UserIdentityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater read layout params from it without attaching, so
    // root is this layout's ConstraintLayout and not parent.
    View root = inflater.inflate(R.layout.fragment_user_identity, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserIdentityBinding bind(View rootView) {
    int id;
    // Lookups run in declaration order and each writes id first; a break leaves id on the first
    // absent child, so only that one is reported even if several are gone.
    missingId: {
      id = R.id.accountOptionsTextView;
      // findChildViewById inspects only the root's children and their subtrees and returns null if
      // the root is not a ViewGroup, in which case the first lookup already breaks out.
      AppCompatTextView accountOptionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountOptionsTextView == null) {
        break missingId;
      }

      id = R.id.deleteAccountTextView;
      AppCompatTextView deleteAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountTextView == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.genderPicker;
      // The generic result is cast to GenderPicker at this assignment, so a view of another class
      // under this id throws ClassCastException instead of reaching the break.
      GenderPicker genderPicker = ViewBindings.findChildViewById(rootView, id);
      if (genderPicker == null) {
        break missingId;
      }

      // The image id is taken from the other R class, named in full, unlike the other ids here.
      id = com.instabug.all.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.inputBirthdate;
      // As with the gender picker, the date widget type is enforced by the cast at assignment.
      SportDataDatePatternWidget inputBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (inputBirthdate == null) {
        break missingId;
      }

      id = R.id.inputFirstName;
      SportDataEditTextWidget inputFirstName = ViewBindings.findChildViewById(rootView, id);
      if (inputFirstName == null) {
        break missingId;
      }

      id = R.id.inputLastName;
      SportDataEditTextWidget inputLastName = ViewBindings.findChildViewById(rootView, id);
      if (inputLastName == null) {
        break missingId;
      }

      id = R.id.manageAccountTextView;
      AppCompatTextView manageAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (manageAccountTextView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.screenTitle;
      AppCompatTextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      FrameLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.securityPreferencesTextView;
      AppCompatTextView securityPreferencesTextView = ViewBindings.findChildViewById(rootView, id);
      if (securityPreferencesTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new UserIdentityBinding((ConstraintLayout) rootView, accountOptionsTextView,
          deleteAccountTextView, description, genderPicker, image, inputBirthdate, inputFirstName,
          inputLastName, manageAccountTextView, nextButton, progressBar, progressContainer,
          screenTitle, scrollContainer, securityPreferencesTextView, toolbar);
    }
    // Reached only after a break; getResourceName converts the stored id to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
