/*
 * Bounds the number of stored crashes and clears crash state, both through CrashRepository.
 */
package com.torrodex.coach.articles.crash;

import com.torrodex.coach.articles.core.AppContextHolder;
import com.torrodex.coach.articles.diagnostics.Diagnostics;
import com.torrodex.coach.articles.instabug.Logger2;
import com.torrodex.coach.articles.model.Crash;
import com.torrodex.coach.articles.crashstate.SessionStateManager;

import java.util.List;

public abstract class CrashTrimmer {

	/**
	 * Keeps at most 100 crashes stored.
	 */
	public static void trimCrashes() {
		List<String> crashes;
		if (AppContextHolder.getContext() != null) {
			crashes = CrashRepository.getCrashIds();
			// Ids are taken from the front of the list; with 103 ids, the first 3 are deleted
			// along with their file and attachments.
			while (crashes.size() > 100) {
				String crashId = crashes.get(0);
				Crash crash = CrashRepository.getCrash(crashId, AppContextHolder.getContext());
				if (crash != null) {
					if (crash.getMetadata() != null && crash.getMetadata().getFilePath() != null) {
						Diagnostics.deleteFile(crash.getMetadata().getFilePath());
					}
					Diagnostics.deleteCrash(crash);
					if (crash.getAttachments() != null) {
						CrashRepository.deleteAttachments(crash.getAttachments());
					}
				} else {
					Logger2.warn("IBG-CR", "Something went wrong while retrieving crash " + crashId + " while trimming crashes");
				}
				// The id is removed even when its crash could not be loaded, so each pass shrinks
				// the list and the loop ends.
				crashes.remove(0);
			}
		}
	}

	/**
	 * Clears the repository and stops session recording.
	 */
	public static void resetCrashState() {
		CrashRepository.clear();
		SessionStateManager.getInstance().setRecording(false);
	}
}
