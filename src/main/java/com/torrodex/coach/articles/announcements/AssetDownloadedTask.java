/*
 * Finishes one successful icon download. It passes the file path and the announcement and asset
 * ids to AnnouncementsManager.getCachedAssetTime, ignoring the result, then emits the attachment
 * and completes the stream.
 */
package com.torrodex.coach.articles.announcements;

import com.torrodex.coach.articles.report2.Attachment;

class AssetDownloadedTask implements Runnable {

    final AssetDownloadCallback parent;
    final Attachment asset;

    AssetDownloadedTask(AssetDownloadCallback parent, Attachment asset) {
        this.parent = parent;
        this.asset = asset;
    }

    @Override
    public void run() {
        AssetDownloadEmitter loader = parent.loader;
        AnnouncementsManager.getCachedAssetTime(loader.announcementId, loader.assetInfo.getId(), asset.getFile().getPath());
        parent.emitter.onNext(asset);
        parent.emitter.onComplete();
    }
}
