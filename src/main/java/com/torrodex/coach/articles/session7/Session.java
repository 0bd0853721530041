/*
 * Session record whose ten fields are all final; every change builds a new instance through copy.
 * withStartTime and withSessionEvent derive updated sessions by calling copy$default with a bit
 * mask that keeps most fields and replaces the rest, taking the new values from an AppSessionInfo.
 * Their $default variants fetch that provider from PreferenceStore when bit 2 is set. toMap writes
 * the session into a map supplied by the caller, and equals, hashCode and toString each cover all
 * ten fields.
 */
package com.torrodex.coach.articles.session7;

import com.torrodex.coach.articles.session10.AppSessionInfo;
import com.torrodex.coach.articles.settings.PreferenceStore;
import java.util.Map;

public final class Session {

	public static final SessionCompanion COMPANION = new SessionCompanion(null);
	/**
	 * Defaults to -1 when the default-arguments constructor gets mask bit 1.
	 */
	private final long serial;
	private final String id;
	private final SessionUserData userData;
	private final SessionAppData appData;
	private final SessionResponse stitchingState;
	private final boolean isV2SessionSent;
	private final SessionRequest startTime;
	private final ProductionUsage productionUsage;
	/**
	 * Microseconds from the start to the last applied event, as set by withSessionEvent.
	 */
	private final long durationInMicro;
	private final SyncTarget syncStatus;

	/**
	 * Of the object parameters, only productionUsage is not passed to v.h, and hashCode and toMap
	 * both handle it being null.
	 */
	public Session(long serial, String id, SessionUserData userData, SessionAppData appData, SessionResponse stitchingState, boolean isV2SessionSent, SessionRequest startTime, ProductionUsage productionUsage, long durationInMicro, SyncTarget syncStatus) {
		com.torrodex.coach.articles.b51.v.h(id, "id");
		com.torrodex.coach.articles.b51.v.h(userData, "userData");
		com.torrodex.coach.articles.b51.v.h(appData, "appData");
		com.torrodex.coach.articles.b51.v.h(stitchingState, "stitchingState");
		com.torrodex.coach.articles.b51.v.h(startTime, "startTime");
		com.torrodex.coach.articles.b51.v.h(syncStatus, "syncStatus");
		this.serial = serial;
		this.id = id;
		this.userData = userData;
		this.appData = appData;
		this.stitchingState = stitchingState;
		this.isV2SessionSent = isV2SessionSent;
		this.startTime = startTime;
		this.productionUsage = productionUsage;
		this.durationInMicro = durationInMicro;
		this.syncStatus = syncStatus;
	}

	// Default-arguments constructor: each set bit in mask replaces that parameter with its default value
	public Session(long serial, String id, SessionUserData userData, SessionAppData appData, SessionResponse stitchingState, boolean isV2SessionSent, SessionRequest startTime, ProductionUsage productionUsage, long durationInMicro, SyncTarget syncStatus, int mask, com.torrodex.coach.articles.b51.m marker) {
		// Only bits 1, 256 and 512 take effect: mask 769 yields serial -1, duration 0 and
		// SyncTarget.RUNNING. The other arguments pass through as given, and marker is ignored.
		this((mask & 1) != 0 ? -1L : serial, id, userData, appData, stitchingState, isV2SessionSent, startTime, productionUsage,
				(mask & 256) != 0 ? 0L : durationInMicro, (mask & 512) != 0 ? SyncTarget.RUNNING : syncStatus);
	}

	/**
	 * Subtracts the start timestamp from the event timestamp: a start of 1,000,000 and an event at
	 * 4,500,000 give 3,500,000. The result is not clamped, so an event earlier than the start
	 * gives a negative value.
	 */
	private final long elapsedMicros(SessionEvent sessionEvent) {
		return sessionEvent.getTimestampMicros() - this.startTime.getStartTimestampMicros();
	}

	// Each set bit in mask keeps the current value of the matching field
	public static Session copy$default(Session session, long serial, String id, SessionUserData userData, SessionAppData appData, SessionResponse stitchingState, boolean isV2SessionSent, SessionRequest startTime, ProductionUsage productionUsage, long durationInMicro, SyncTarget syncStatus, int mask, Object unused) {
		// Bits follow parameter order, from 1 for serial up to 512 for syncStatus, so mask 1023
		// copies every field.
		if ((mask & 1) != 0) {
			serial = session.serial;
		}

		if ((mask & 2) != 0) {
			id = session.id;
		}

		if ((mask & 4) != 0) {
			userData = session.userData;
		}

		if ((mask & 8) != 0) {
			appData = session.appData;
		}

		if ((mask & 16) != 0) {
			stitchingState = session.stitchingState;
		}

		if ((mask & 32) != 0) {
			isV2SessionSent = session.isV2SessionSent;
		}

		if ((mask & 64) != 0) {
			startTime = session.startTime;
		}

		if ((mask & 128) != 0) {
			productionUsage = session.productionUsage;
		}

		if ((mask & 256) != 0) {
			durationInMicro = session.durationInMicro;
		}

		if ((mask & 512) != 0) {
			syncStatus = session.syncStatus;
		}

		// Going through copy applies the same argument handling as direct construction; the
		// trailing Object is ignored.
		return session.copy(serial, id, userData, appData, stitchingState, isV2SessionSent, startTime, productionUsage, durationInMicro, syncStatus);
	}

	/**
	 * Bit 2 replaces dataProvider with the app session info from PreferenceStore.instance, and
	 * withSessionEvent$default follows the same rule.
	 */
	public static Session withStartTime$default(Session session, SessionRequest startTime, AppSessionInfo dataProvider, int mask, Object unused) {
		if ((mask & 2) != 0) {
			dataProvider = PreferenceStore.instance.getAppSessionInfo();
		}

		return session.withStartTime(startTime, dataProvider);
	}

	public static Session withSessionEvent$default(Session session, SessionEvent sessionEvent, AppSessionInfo dataProvider, int mask, Object unused) {
		if ((mask & 2) != 0) {
			dataProvider = PreferenceStore.instance.getAppSessionInfo();
		}

		return session.withSessionEvent(sessionEvent, dataProvider);
	}

	public final Session copy(long serial, String id, SessionUserData userData, SessionAppData appData, SessionResponse stitchingState, boolean isV2SessionSent, SessionRequest startTime, ProductionUsage productionUsage, long durationInMicro, SyncTarget syncStatus) {
		com.torrodex.coach.articles.b51.v.h(id, "id");
		com.torrodex.coach.articles.b51.v.h(userData, "userData");
		com.torrodex.coach.articles.b51.v.h(appData, "appData");
		com.torrodex.coach.articles.b51.v.h(stitchingState, "stitchingState");
		com.torrodex.coach.articles.b51.v.h(startTime, "startTime");
		com.torrodex.coach.articles.b51.v.h(syncStatus, "syncStatus");
		return new Session(serial, id, userData, appData, stitchingState, isV2SessionSent, startTime, productionUsage, durationInMicro, syncStatus);
	}

	public final Session withStartTime(SessionRequest startTime, AppSessionInfo dataProvider) {
		com.torrodex.coach.articles.b51.v.h(startTime, "startTime");
		com.torrodex.coach.articles.b51.v.h(dataProvider, "dataProvider");
		// Mask 943 sets every bit except 16 and 64, so only startTime and stitchingState change,
		// with stitchingState taken from dataProvider.getSessionData(startTime).
		return copy$default(this, 0L, (String)null, (SessionUserData)null, (SessionAppData)null, dataProvider.getSessionData(startTime), false, startTime, (ProductionUsage)null, 0L, (SyncTarget)null, 943, (Object)null);
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof Session)) {
			return false;
		} else {
			Session session = (Session)other;
			if (this.serial != session.serial) {
				return false;
			} else if (!com.torrodex.coach.articles.b51.v.c(this.id, session.id)) {
				return false;
			} else if (!com.torrodex.coach.articles.b51.v.c(this.userData, session.userData)) {
				return false;
			} else if (!com.torrodex.coach.articles.b51.v.c(this.appData, session.appData)) {
				return false;
			} else if (this.stitchingState != session.stitchingState) {
				return false;
			} else if (this.isV2SessionSent != session.isV2SessionSent) {
				return false;
			} else if (!com.torrodex.coach.articles.b51.v.c(this.startTime, session.startTime)) {
				return false;
			} else if (!com.torrodex.coach.articles.b51.v.c(this.productionUsage, session.productionUsage)) {
				return false;
			} else if (this.durationInMicro != session.durationInMicro) {
				return false;
			} else {
				return this.syncStatus == session.syncStatus;
			}
		}
	}

	public final Session withSessionEvent(SessionEvent sessionEvent, AppSessionInfo dataProvider) {
		com.torrodex.coach.articles.b51.v.h(sessionEvent, "sessionEvent");
		com.torrodex.coach.articles.b51.v.h(dataProvider, "dataProvider");
		long elapsed = this.elapsedMicros(sessionEvent);
		// Mask 115 keeps serial, id, stitchingState, isV2SessionSent and startTime. userData,
		// appData and productionUsage are rebuilt from dataProvider, durationInMicro becomes the
		// elapsed time, and syncStatus becomes OFFLINE.
		return copy$default(this, 0L, (String)null, SessionUserData.COMPANION.create(dataProvider), SessionAppData.Companion.create(dataProvider), (SessionResponse)null, false, (SessionRequest)null, ProductionUsage.COMPANION.create(dataProvider), elapsed, SyncTarget.OFFLINE, 115, (Object)null);
	}

	public final SessionAppData getAppData() {
		return this.appData;
	}

	@Override
	public int hashCode() {
		// Folds the ten fields in equals order using multiplier 31, so sessions that are equal
		// produce the same hash.
		int serialHash = Long.hashCode(this.serial);
		int idHash = this.id.hashCode();
		int userDataHash = this.userData.hashCode();
		int appDataHash = this.appData.hashCode();
		int result = ((serialHash * 31 + idHash) * 31 + userDataHash) * 31 + appDataHash;
		int stitchingStateHash = this.stitchingState.hashCode();
		// The boolean contributes 1 or 0, and the branch below leaves that value unchanged.
		int sentFlag = this.isV2SessionSent ? 1 : 0;
		int sentHash;
		if (sentFlag != 0) {
			sentHash = 1;
		} else {
			sentHash = sentFlag;
		}

		int startTimeHash = this.startTime.hashCode();
		ProductionUsage usage = this.productionUsage;
		int usageHash;
		// A null productionUsage contributes 0, which matches the nullable handling in equals.
		if (usage == null) {
			usageHash = 0;
		} else {
			usageHash = usage.hashCode();
		}

		int durationHash = Long.hashCode(this.durationInMicro);
		int syncStatusHash = this.syncStatus.hashCode();
		return ((((((result * 31 + stitchingStateHash) * 31 + sentHash) * 31 + startTimeHash) * 31 + usageHash) * 31 + durationHash) * 31) + syncStatusHash;
	}

	/**
	 * Each putFields result feeds the next call, so the final map carries the user, app and
	 * start-time keys and is the one returned.
	 */
	public Map toMap(Map map) {
		com.torrodex.coach.articles.b51.v.h(map, "map");
		SessionUserData userData = this.userData;
		Map withUserData = userData.putFields(map);
		Map withAppData = this.appData.putFields(withUserData);
		Map result = this.startTime.putFields(withAppData);
		ProductionUsage usage = this.getProductionUsage();
		if (usage != null) {
			// The return value is discarded here, so the usage keys reach result only through
			// putFields writing into the map it was given.
			usage.putFields(result);
		}

		// Then adds the id under "id", the v2-sent flag under "s2s", the stitching flag under "ss"
		// and the duration under "d".
		result.put("id", this.getId());
		result.put("s2s", this.isV2SessionSent());
		SessionResponse stitchingState = this.getStitchingState();
		// The stitching flag is only reported for sessions that are not background sessions
		if ((this.getStitchingState() == SessionResponse.BACKGROUND_SESSION ? null : stitchingState) != null) {
			// True only for SESSION_LEAD, and false for any other non-background state.
			result.put("ss", this.getStitchingState() == SessionResponse.SESSION_LEAD);
		}

		long duration = this.getDurationInMicro();
		result.put("d", duration);
		return result;
	}

	public final long getDurationInMicro() {
		return this.durationInMicro;
	}

	public final String getId() {
		return this.id;
	}

	public final ProductionUsage getProductionUsage() {
		return this.productionUsage;
	}

	public final long getSerial() {
		return this.serial;
	}

	public final SessionRequest getStartTime() {
		return this.startTime;
	}

	public final SessionResponse getStitchingState() {
		return this.stitchingState;
	}

	public final SyncTarget getSyncStatus() {
		return this.syncStatus;
	}

	public final SessionUserData getUserData() {
		return this.userData;
	}

	public final boolean isV2SessionSent() {
		return this.isV2SessionSent;
	}

	@Override
	public String toString() {
		long serial = this.serial;
		String id = this.id;
		SessionUserData userData = this.userData;
		SessionAppData appData = this.appData;
		SessionResponse stitchingState = this.stitchingState;
		boolean isV2SessionSent = this.isV2SessionSent;
		SessionRequest startTime = this.startTime;
		ProductionUsage productionUsage = this.productionUsage;
		long durationInMicro = this.durationInMicro;
		SyncTarget syncStatus = this.syncStatus;
		StringBuilder builder = new StringBuilder("IBGSession(serial=");
		builder.append(serial);
		builder.append(", id=");
		builder.append(id);
		builder.append(", userData=");
		builder.append(userData);
		builder.append(", appData=");
		builder.append(appData);
		builder.append(", stitchingState=");
		builder.append(stitchingState);
		builder.append(", isV2SessionSent=");
		builder.append(isV2SessionSent);
		builder.append(", startTime=");
		builder.append(startTime);
		builder.append(", productionUsage=");
		builder.append(productionUsage);
		builder.append(", durationInMicro=");
		builder.append(durationInMicro);
		builder.append(", syncStatus=");
		builder.append(syncStatus);
		builder.append(")");
		return builder.toString();
	}
}
