/*
 * Static entry point for announcement data. Most calls pass straight through to
 * AnnouncementStorage or AssetCache on the caller's thread. Showing and saving are wrapped in
 * Runnable tasks and passed to TaskRunner, and removal goes to TaskRunner's executor named
 * ANNOUNCEMENTS.
 */
package com.torrodex.coach.articles.announcements;

import com.torrodex.coach.articles.message.AnnouncementCache;
import com.torrodex.coach.articles.executor.TaskRunner;

import java.util.List;

public abstract class AnnouncementsManager {

    /**
     * Only forwards to AssetCache. AssetDownloadedTask calls this with the downloaded file's path
     * once an icon arrives, and it ignores the returned time.
     */
    public static long getCachedAssetTime(long announcementId, long assetId, String filePath) {
        return AssetCache.getCachedAssetTime(announcementId, assetId, filePath);
    }

    public static AnnouncementCache getAnnouncement(long id) {
        return AnnouncementStorage.getAnnouncement(id);
    }

    public static String getAssetFilePath(long announcementId, long assetId) {
        return AssetCache.getAssetFilePath(announcementId, assetId);
    }

    public static List getAnnouncementsForType(int type) {
        return AnnouncementStorage.getAnnouncementsForType(type);
    }

    public static void clearCache() {
        AssetCache.clearCache();
    }

    /**
     * MarkDismissedTask passes status 1 and MarkViewedTask passes status 2.
     */
    public static void markAnnouncementStatus(long id, int status) {
        AnnouncementStorage.markAnnouncementStatus(id, status);
    }

    public static void updateAnnouncement(AnnouncementCache announcement) {
        AnnouncementStorage.updateAnnouncement(announcement);
    }

    public static void showAnnouncement(AnnouncementCache announcement, boolean showImmediately, boolean resetState) {
        TaskRunner.execute(new ShowAnnouncementTask(announcement, showImmediately, resetState));
    }

    public static void setActiveSurveyId(String surveyId) {
        AnnouncementStorage.setActiveSurveyId(surveyId);
    }

    /**
     * Marks every item first, then saves the whole list in one storage call on the caller's
     * thread, unlike saveAnnouncements. Each element must be an AnnouncementCache or the cast
     * throws ClassCastException.
     */
    public static void markAnnouncementsShown(List announcements) {
        for (int i = 0; i < announcements.size(); i++) {
            ((AnnouncementCache) announcements.get(i)).markShown();
        }

        AnnouncementStorage.saveAnnouncements(announcements);
    }

    public static List getAnnouncements() {
        return AnnouncementStorage.getAnnouncements();
    }

    /**
     * Private and reached only through removeAnnouncementAsync.
     */
    private static void removeAnnouncement(AnnouncementCache announcement) {
        AnnouncementStorage.removeAnnouncement(announcement);
    }

    public static void saveAnnouncements(List announcements) {
        TaskRunner.execute(new SaveAnnouncementsTask(announcements));
    }

    public static boolean hasAnnouncement(long id) {
        return AnnouncementStorage.hasAnnouncement(id);
    }

    public static List getPendingAnnouncements() {
        return AnnouncementStorage.getPendingAnnouncements();
    }

    public static void removeAnnouncementAsync(AnnouncementCache announcement) {
        // Runs on the executor named ANNOUNCEMENTS rather than through TaskRunner.execute, which
        // the show and save methods use.
        TaskRunner.getExecutor("ANNOUNCEMENTS").execute(() -> removeAnnouncement(announcement));
    }

}
