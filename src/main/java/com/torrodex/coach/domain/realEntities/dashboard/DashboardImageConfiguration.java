/*
 * Immutable holder for image display settings: whether the session is video-based, whether images
 * are enabled, the sport id and the gender. It sets them once in the constructor and offers
 * read-only getters.
 */
package com.torrodex.coach.domain.realEntities.dashboard;

import com.torrodex.coach.domain.entities.image.Gender;

public class DashboardImageConfiguration {
    private final boolean videoBased;
    private final boolean imageEnabled;
    private final int sportId;
    private final Gender gender;

    public DashboardImageConfiguration(boolean videoBased, boolean imageEnabled, int sportId, Gender gender) {
        this.videoBased = videoBased;
        this.imageEnabled = imageEnabled;
        this.sportId = sportId;
        this.gender = gender;
    }

    public boolean isVideoBased() {
        return videoBased;
    }

    public boolean isImageEnabled() {
        return imageEnabled;
    }

    public int getSportId() {
        return sportId;
    }

    public Gender getGender() {
        return gender;
    }
}
