/*
 * Exposes the reminder setting by reusing the granted flag of a PermissionState.
 */
package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.articles.contract.PermissionState;
import com.torrodex.coach.articles.contracts.ReminderSettings;
import io.reactivex.Flowable;

public class ReminderSettingsAdapter implements ReminderSettings {

	private final PermissionState settings;

	public ReminderSettingsAdapter(PermissionState settings) {
		this.settings = settings;
	}

	@Override
	public void setReminderEnabled(boolean reminderEnabled) {
		// Enabling reminders and granting the permission are one stored flag, so isReminderEnabled
		// reflects either kind of write.
		settings.setGranted(reminderEnabled);
	}

	@Override
	public Flowable<Boolean> isReminderEnabled() {
		return settings.observeGranted();
	}
}
