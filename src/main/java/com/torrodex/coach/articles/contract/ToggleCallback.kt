package com.torrodex.coach.articles.contract

/**
 * ToggleCallback 接口用于表示一个可切换状态的回调。
 */
interface ToggleCallback {
    /**
     * 设置开关状态。
     *
     * @param isOn true 表示开启，false 表示关闭。
     */
    fun setEnabledState(isOn: Boolean)
}
