/*
 * Supplies the subscribe action for one icon download Observable. On subscribe, it builds an image
 * request for the feature item's icon URL using the app context. It hands that request to
 * MediaRequests with a callback holding this object and the emitter.
 */
package com.torrodex.coach.articles.announcements;

import com.torrodex.coach.articles.message.FeatureItem;
import com.torrodex.coach.articles.appcontext.AppContextHolder;
import com.torrodex.coach.articles.cleanup.MediaRequests;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import com.torrodex.coach.articles.report2.Attachment;

class AssetDownloadEmitter implements ObservableOnSubscribe {

    final FeatureItem assetInfo;
    final long announcementId;

    AssetDownloadEmitter(FeatureItem assetInfo, long announcementId) {
        this.assetInfo = assetInfo;
        this.announcementId = announcementId;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        // With no app context nothing is requested, and this stream never emits or terminates.
        if (AppContextHolder.getContext() == null) {
            return;
        }

        if (assetInfo.getIconUrl() != null) {
            MediaRequests.load(MediaRequests.createRequest(AppContextHolder.getContext(),
                    assetInfo.getIconUrl(),
                    Attachment.Type2.IMAGE), new AssetDownloadCallback(this, emitter));
        }
    }
}
