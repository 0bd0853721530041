package com.torrodex.coach.articles.contract

import com.torrodex.coach.articles.activity3.StdApiConfig2
import io.reactivex.Single

/**
 * 设置数据源接口，用于获取设备配置。
 */
interface SettingsSource {
    /**
     * 观察设备配置。
     *
     * @return 一个 Single 对象，表示设备配置。
     */
    fun observeSettings(): Single<StdApiConfig2>
}
