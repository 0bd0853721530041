/*
 * Mutable serializable state holder pairing an AudienceRule config with counters, timestamps,
 * flags, a label, a priority and a SyncStatus. The constructor fixes the priority and sets
 * starting values, and the three increment methods are the only ones that derive a field from its
 * previous value.
 */
package com.torrodex.coach.articles.rules;

import java.io.Serializable;

public class Session implements Serializable {


    private AudienceRule config;
    /**
     * Starts at -1, so the first incrementCount yields 0.
     */
    private int count;
    /**
     * Starts at -1, so the first advancePosition returns 0 and the next returns 1.
     */
    private int position;
    private int attempts;
    /**
     * The three timestamps stay 0 until their setters are called.
     */
    private long expiresAt;
    private long createdAt;
    private long lastUpdated;
    private String label;
    private boolean enabled;
    private boolean active;
    private boolean dismissed;
    private boolean shown;
    /**
     * Set only by the constructor, since there is no setter for it.
     */
    private int priority;
    private SyncStatus status;

    /**
     * Java defaults leave shown false and label null; config is a fresh AudienceRule, so getConfig
     * is non-null until setConfig is passed null.
     */
    public Session(int priority) {
        this.attempts = 0;
        this.priority = priority;
        this.dismissed = false;
        this.active = false;
        this.status = SyncStatus.NOT_AVAILABLE;
        this.enabled = true;
        this.config = new AudienceRule();
        this.position = -1;
        this.count = -1;


    }


    public boolean isShown() {
        return this.shown;
    }

    public boolean isDismissed() {
        return this.dismissed;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setStatus(SyncStatus syncStatus) {
        this.status = syncStatus;
    }

    public void setConfig(AudienceRule audienceRule) {
        this.config = audienceRule;
    }

    public void setLabel(String str) {
        this.label = str;
    }

    public void setShown(boolean shown){
        this.shown = shown;
    }

    public int getCount() {
        return this.count;
    }

    public void setPosition(int i) {
        this.position = i;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    public long getLastUpdated() {
        return this.lastUpdated;
    }

    public void setAttempts(int i) {
        this.attempts = i;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getPosition() {
        return this.position;
    }

    public void setEnabled(boolean z) {
        this.enabled = z;
    }

    public int getAttempts() {
        return this.attempts;
    }

    public long getExpiresAt() {
        return this.expiresAt;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public SyncStatus getStatus() {
        return this.status;
    }

    public AudienceRule getConfig() {
        return this.config;
    }

    public String getLabel() {
        return this.label;
    }

    public void incrementCount() {
        this.count++;
    }

    /**
     * Increments first, then returns the new value.
     */
    public int advancePosition() {
        this.position++;
        return this.position;
    }

    /**
     * Goes through setAttempts, so an override of that setter also sees the increments.
     */
    public void incrementAttempts() {
        this.setAttempts(this.attempts + 1);
    }

}
