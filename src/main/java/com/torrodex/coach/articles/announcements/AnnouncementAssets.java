/*
 * Downloads the icon images of an announcement's first message. Each feature item with a non-empty
 * icon URL becomes one Observable whose AssetDownloadEmitter starts the image request when
 * subscribed. All of these are merged and subscribed with an AnnouncementHolder for the
 * announcement. Nothing is requested when the announcement has no messages or its first message
 * has no features.
 */
package com.torrodex.coach.articles.announcements;

import com.torrodex.coach.articles.message.AnnouncementCache;
import com.torrodex.coach.articles.message.AppMessage;
import com.torrodex.coach.articles.message.FeatureItem;
import com.torrodex.coach.articles.instabug.Logger2;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public abstract class AnnouncementAssets {

    private static Observable createAssetSource(long id, FeatureItem assetInfo) {
        return Observable.create(new AssetDownloadEmitter(assetInfo, id));
    }

    private static List createAssetRequests(AppMessage message) {
        if (message.getFeatures() == null) {
            return null;
        }

        List requests = new ArrayList(message.getFeatures().size());

        for (int i = 0; i < message.getFeatures().size(); i++) {
            FeatureItem asset = (FeatureItem) message.getFeatures().get(i);
            // Null and empty icon URLs are skipped. A message whose items all lack icons therefore
            // yields an empty list rather than null, and the merge still runs with no sources.
            if (asset.getIconUrl() != null && !asset.getIconUrl().equals("")) {
                requests.add(createAssetSource(message.getId(), asset));
            }
        }

        return requests;
    }

    public static void downloadAssets(AnnouncementCache announcement) {
        Logger2.debug("IBG-Surveys", "downloading announcement assets for: " + announcement.getId());

        List requests;
        if (announcement.getMessages() != null) {
            requests = createAssetRequests((AppMessage) announcement.getMessages().get(0));
        } else {
            requests = null;
        }

        if (requests == null) {
            return;
        }

        Observable.merge(requests).subscribe(new AnnouncementHolder(announcement));
    }

}
