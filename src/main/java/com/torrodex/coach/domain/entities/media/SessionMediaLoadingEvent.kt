package com.torrodex.coach.domain.entities.media

/**
 * 会话媒体加载事件，用于通知会话媒体加载进度和状态。
 *
 * @param state 会话媒体加载状态，表示当前加载阶段。
 * @param progress 会话媒体加载进度。
 */
data class SessionMediaLoadingEvent(
    val state: SessionMediaState,
    val progress: Int
)
