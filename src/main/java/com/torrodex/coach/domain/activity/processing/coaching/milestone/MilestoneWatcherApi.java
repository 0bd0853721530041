package com.torrodex.coach.domain.activity.processing.coaching.milestone;

/**
 * The milestone progress watcher as the coached activity processing asks for it: a
 * {@link MilestoneWatcher}.
 */
public interface MilestoneWatcherApi extends MilestoneWatcher {
}
