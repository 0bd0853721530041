/*
 * Binds the program plan form: a LinearLayout root with a day picker section, a date field, an
 * info text and an included notifications block. inflate builds the layout unattached and calls
 * bind. bind looks up each child by id in turn and throws with the first missing id's resource
 * name. The notifications block gets its own nested NotificationsSettingsBinding, so its children
 * are reached through notificationsSection.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.plan.DayPickerView;
import com.geonaute.geonaute.R;

public final class FragmentProgramPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView coachingDayPickerPlaceholder;

  @NonNull
  public final LinearLayout coachingDayPickerSection;

  @NonNull
  public final EditText datePickerField;

  @NonNull
  public final DayPickerView dayPicker;

  @NonNull
  public final AppCompatTextView info;

  /**
   * Holds a nested binding rather than a view; its root is the view found under the
   * notificationsSection id.
   */
  @NonNull
  public final NotificationsSettingsBinding notificationsSection;

  private FragmentProgramPlanBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView coachingDayPickerPlaceholder,
      @NonNull LinearLayout coachingDayPickerSection, @NonNull DayPickerView dayPicker,
      @NonNull EditText datePickerField, @NonNull AppCompatTextView info,
      @NonNull NotificationsSettingsBinding notificationsSection) {
    this.rootView = rootView;
    this.coachingDayPickerPlaceholder = coachingDayPickerPlaceholder;
    this.coachingDayPickerSection = coachingDayPickerSection;
    this.dayPicker = dayPicker;
    this.datePickerField = datePickerField;
    this.info = info;
    this.notificationsSection = notificationsSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so bind gets the new root. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_program_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramPlanBinding bind(@NonNull View rootView) {
    // id holds the last required view looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.coachingDayPickerPlaceholder;
      AppCompatTextView coachingDayPickerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (coachingDayPickerPlaceholder == null) {
        break missingId;
      }

      id = R.id.coachingDayPickerSection;
      LinearLayout coachingDayPickerSection = ViewBindings.findChildViewById(rootView, id);
      if (coachingDayPickerSection == null) {
        break missingId;
      }

      // The id coachingDayPickerView fills the field dayPicker, so an error for this view names
      // coachingDayPickerView.
      id = R.id.coachingDayPickerView;
      DayPickerView dayPicker = ViewBindings.findChildViewById(rootView, id);
      if (dayPicker == null) {
        break missingId;
      }

      id = R.id.datePickerField;
      EditText datePickerField = ViewBindings.findChildViewById(rootView, id);
      if (datePickerField == null) {
        break missingId;
      }

      // This id comes from another library's R class, not the app's own. The info view must carry
      // that exact id for the lookup to succeed.
      id = com.instabug.all.R.id.info;
      AppCompatTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.notificationsSection;
      // Fetched as a plain View because only its presence is checked here; the nested bind call
      // below resolves the typed children.
      View notificationsSection = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSection == null) {
        break missingId;
      }
      // Runs only after notificationsSection is known to be non-null. Any exception it raises
      // comes from NotificationsSettingsBinding and bypasses the missingId path here.
      NotificationsSettingsBinding binding_notificationsSection = NotificationsSettingsBinding.bind(notificationsSection);

      // The cast assumes a LinearLayout root; any other class throws ClassCastException.
      return new FragmentProgramPlanBinding((LinearLayout) rootView, coachingDayPickerPlaceholder,
          coachingDayPickerSection, dayPicker, datePickerField, info, binding_notificationsSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
