package com.torrodex.coach.articles.interactors;

import io.reactivex.Flowable;
import com.torrodex.coach.domain.entities.vocal.VocalSetting;
import com.torrodex.coach.articles.vocal.VocalSettingsBundle;

/**
 * Store for vocal setting bundles, with an enabled flag per VocalSetting and a per-sport mode.
 */
public interface ValueSettingsStore {
    void setMode(int sportId);

    Flowable<VocalSettingsBundle> observeMetrics(int total, boolean split, boolean abs);

    void setEnabled(boolean flag);

    void setValueEnabled(VocalSetting key, boolean value);

    boolean isValueEnabled(VocalSetting key);
}
