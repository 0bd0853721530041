package com.torrodex.coach.domain.entities.media

/**
 * 会话媒体加载状态，表示会话媒体的加载进度或状态。
 */
enum class SessionMediaState {
    /**
     * 会话没有媒体内容。
     */
    HAS_NO_MEDIA,

    /**
     * 会话媒体尚未加载。
     */
    NOT_LOADED,

    /**
     * 会话媒体正在加载中。
     */
    LOADING,

    /**
     * 会话媒体已加载完成。
     */
    LOADED
}
