/*
 * Binds the fragment_personalized_session_warmup layout to typed final fields. The layout is a
 * ScrollView with a radio group of distance and duration buttons, leading and trailing
 * TypefaceNumberPicker widgets with labels, a SwitchCompat, and text and container views. It looks
 * up the same children as the recovery binding, except that warmupOptionIndicator takes the place
 * of optionIndicator, twelve in all. The inflate overloads create the layout and pass its root to
 * bind, which checks the children in field order and builds the binding only if every lookup
 * succeeds.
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

public final class FragmentPersonalizedSessionWarmupBinding implements ViewBinding {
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

  public final RadioGroup radioGroup;

  public final TypefaceNumberPicker trailing;

  public final TextView trailingLabel;

  public final SwitchCompat warmupCheckBox;

  public final TextView warmupOptionIndicator;

  /**
   * Private so that instances come only from bind, once every reference has passed its null check.
   */
  private FragmentPersonalizedSessionWarmupBinding(ScrollView rootView, TextView description,
      RadioButton distanceButton, RadioButton durationButton, TypefaceNumberPicker leading,
      TextView leadingLabel, ConstraintLayout numberPickerContainer, LinearLayout optionContainer,
      RadioGroup radioGroup, TypefaceNumberPicker trailing, TextView trailingLabel,
      SwitchCompat warmupCheckBox, TextView warmupOptionIndicator) {
    this.rootView = rootView;
    this.description = description;
    this.distanceButton = distanceButton;
    this.durationButton = durationButton;
    this.leading = leading;
    this.leadingLabel = leadingLabel;
    this.numberPickerContainer = numberPickerContainer;
    this.optionContainer = optionContainer;
    this.radioGroup = radioGroup;
    this.trailing = trailing;
    this.trailingLabel = trailingLabel;
    this.warmupCheckBox = warmupCheckBox;
    this.warmupOptionIndicator = warmupOptionIndicator;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalizedSessionWarmupBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached so that a non-null parent only provides layout parameters.
   * addView attaches it afterwards when asked, so attachToParent set to true with a null parent
   * fails at that call.
   */
  @NonNull
  public static FragmentPersonalizedSessionWarmupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_personalized_session_warmup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalizedSessionWarmupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the view that is missing.
    int id;
    // Each null result breaks out with id still set to that lookup, and the code falls through to
    // the throw below. The return at the end of the block is reached only when all twelve views
    // exist, and a wrong widget class under a matching id fails earlier with ClassCastException.
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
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

      // Checked last, so it is reported only when all eleven earlier lookups succeeded.
      id = R.id.warmupOptionIndicator;
      TextView warmupOptionIndicator = rootView.findViewById(id);
      if (warmupOptionIndicator == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a ScrollView; any other type throws
      // ClassCastException even with every child present.
      return new FragmentPersonalizedSessionWarmupBinding((ScrollView) rootView, description,
          distanceButton, durationButton, leading, leadingLabel, numberPickerContainer,
          optionContainer, radioGroup, trailing, trailingLabel, warmupCheckBox,
          warmupOptionIndicator);
    }
    // getResourceName gives the package:type/entry form for the message, and it throws
    // Resources.NotFoundException itself if the id is not among these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
