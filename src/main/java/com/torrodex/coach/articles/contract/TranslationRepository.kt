package com.torrodex.coach.articles.contract

import io.reactivex.Single
import com.torrodex.coach.articles.usergoals.UserGoalDomain

/**
 * 翻译仓库接口，用于管理和获取翻译数据。
 */
interface TranslationRepository {
    /**
     * 观察指定语言是否受支持。
     *
     * @param languageCode 语言代码。
     * @return 包含布尔值的 Single 对象。
     */
    fun observeLanguageSupport(languageCode: String): Single<Boolean>

    /**
     * 获取指定语言代码的用户目标翻译数据。
     *
     * @param languageCode 语言代码。
     * @return 包含用户目标领域列表的 Single 对象。
     */
    fun getTranslations(languageCode: String): Single<List<UserGoalDomain>>
}
