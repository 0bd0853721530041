/*
 * Binds the fragment_personalized_session_recovery layout to typed final fields. The layout is a
 * ScrollView holding a radio group with distance and duration buttons, two TypefaceNumberPicker
 * widgets with their labels, a SwitchCompat, and several text views and containers. The inflate
 * overloads build the layout and pass its root to bind, which checks each of twelve required
 * children in a fixed order. It constructs the binding only when all of them are present. A
 * missing view ends the checks at once with an exception that names it, so later views are never
 * looked up.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.settings.session.view.TypefaceNumberPicker;

public final class FragmentPersonalizedSessionRecoveryBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose ScrollView return type narrows the View that
   * ViewBinding declares.
   */
  private final ScrollView rootView;

  public final TextView description;

  public final RadioButton distanceButton;

  public final RadioButton durationButton;

  public final TypefaceNumberPicker leading;

  public final TextView leadingLabel;

  public final ConstraintLayout numberPickerContainer;

  public final LinearLayout optionContainer;

  public final TextView optionIndicator;

  public final RadioGroup radioGroup;

  public final TypefaceNumberPicker trailing;

  public final TextView trailingLabel;

  public final SwitchCompat warmupCheckBox;

  private FragmentPersonalizedSessionRecoveryBinding(ScrollView rootView, TextView description,
      RadioButton distanceButton, RadioButton durationButton, TypefaceNumberPicker leading,
      TextView leadingLabel, ConstraintLayout numberPickerContainer, LinearLayout optionContainer,
      TextView optionIndicator, RadioGroup radioGroup, TypefaceNumberPicker trailing,
      TextView trailingLabel, SwitchCompat warmupCheckBox) {
    this.rootView = rootView;
    this.description = description;
    this.distanceButton = distanceButton;
    this.durationButton = durationButton;
    this.leading = leading;
    this.leadingLabel = leadingLabel;
    this.numberPickerContainer = numberPickerContainer;
    this.optionContainer = optionContainer;
    this.optionIndicator = optionIndicator;
    this.radioGroup = radioGroup;
    this.trailing = trailing;
    this.trailingLabel = trailingLabel;
    this.warmupCheckBox = warmupCheckBox;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalizedSessionRecoveryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached, so a non-null parent only provides layout parameters. addView
   * then attaches it when asked, which means attachToParent set to true with a null parent fails
   * at that call.
   */
  @NonNull
  public static FragmentPersonalizedSessionRecoveryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_personalized_session_recovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalizedSessionRecoveryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the view that is missing.
    int id;
    // findViewById searches rootView and its descendants and casts the result to the declared
    // type. A view with the right id but another class therefore fails with ClassCastException
    // rather than reaching the null check.
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      // If the layout lacks description, this break fires on the first lookup and no other child
      // is searched.
      if (description == null) {
        break missingId;
      }

      id = R.id.distanceButton;
      RadioButton distanceButton = rootView.findViewById(id);
      if (distanceButton == null) {
        break missingId;
      }

      id = R.id.durationButton;
      RadioButton durationButton = rootView.findViewById(id);
      if (durationButton == null) {
        break missingId;
      }

      id = R.id.leading;
      TypefaceNumberPicker leading = rootView.findViewById(id);
      if (leading == null) {
        break missingId;
      }

      id = R.id.leadingLabel;
      TextView leadingLabel = rootView.findViewById(id);
      if (leadingLabel == null) {
        break missingId;
      }

      id = R.id.numberPickerContainer;
      ConstraintLayout numberPickerContainer = rootView.findViewById(id);
      if (numberPickerContainer == null) {
        break missingId;
      }

      id = R.id.optionContainer;
      LinearLayout optionContainer = rootView.findViewById(id);
      if (optionContainer == null) {
        break missingId;
      }

      id = R.id.optionIndicator;
      TextView optionIndicator = rootView.findViewById(id);
      if (optionIndicator == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.trailing;
      TypefaceNumberPicker trailing = rootView.findViewById(id);
      if (trailing == null) {
        break missingId;
      }

      id = R.id.trailingLabel;
      TextView trailingLabel = rootView.findViewById(id);
      if (trailingLabel == null) {
        break missingId;
      }

      id = R.id.warmupCheckBox;
      SwitchCompat warmupCheckBox = rootView.findViewById(id);
      if (warmupCheckBox == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a ScrollView; any other root type throws
      // ClassCastException even after every child was found.
      return new FragmentPersonalizedSessionRecoveryBinding((ScrollView) rootView, description,
          distanceButton, durationButton, leading, leadingLabel, numberPickerContainer,
          optionContainer, optionIndicator, radioGroup, trailing, trailingLabel, warmupCheckBox);
    }
    // getResourceName turns the id into its package:type/entry form for the message, and it throws
    // Resources.NotFoundException itself if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
