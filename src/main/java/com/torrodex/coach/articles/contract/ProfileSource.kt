package com.torrodex.coach.articles.contract

import com.torrodex.coach.articles.profile.Calibration
import com.torrodex.coach.articles.profile.Profile
import com.torrodex.coach.articles.profile.ProfileSettings

/**
 * ProfileSource 接口用于提供用户的个人信息设置。
 * 该接口定义了获取用户的 Calibration、Profile 和 Settings 的方法。
 */
interface ProfileSource {
    /**
     * 获取用户的校准信息
     * @return 用户的校准信息
     */
    fun getCalibration(): Calibration

    /**
     * 获取用户的个人信息
     * @return 用户的个人信息
     */
    fun getProfile(): Profile

    /**
     * 获取用户的个人信息设置
     * @return 用户的个人信息设置
     */
    fun getSettings(): ProfileSettings
}
