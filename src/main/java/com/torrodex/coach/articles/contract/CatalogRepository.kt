package com.torrodex.coach.articles.contract

import com.torrodex.coach.articles.activity3.ForceUpdateParams
import com.torrodex.coach.domain.entities.AppBlockerParams
import com.torrodex.coach.articles.activity3.RateTheAppParams
import com.torrodex.coach.articles.activity3.UpdateAppParams
import com.torrodex.coach.articles.availability.SportType
import com.torrodex.coach.articles.benefits.BenefitsConfig
import com.torrodex.coach.domain.consent.DidomiConfiguration
import com.torrodex.coach.articles.content.ContentType
import io.reactivex.Single
import com.torrodex.coach.articles.shops.CountryInfo
import java.util.Locale

/**
 * 目录仓库接口，用于管理和获取应用程序的目录数据。
 */
interface CatalogRepository {
    /**
     * 加载指定内容类型的目录数据。
     *
     * @param type 内容类型。
     * @param locale 地区设置。
     * @return 包含运动类型列表的 Single 对象。
     */
    fun loadCatalog(type: ContentType, locale: Locale): Single<List<SportType>>

    /**
     * 获取指定国家和语言的国家信息。
     *
     * @param country 国家代码。
     * @param language 语言代码。
     * @return 包含国家信息的 Single 对象。
     */
    fun getCountryInfo(country: String, language: String): Single<CountryInfo>

    /**
     * @return 包含福利配置的 Single 对象。
     */
    fun observeLicenses(): Single<BenefitsConfig>

    /**
     * @return 包含 Didomi 配置的 Single 对象。
     */
    fun observeRegions(): Single<DidomiConfiguration>

    /**
     * @return 包含强制更新参数的 Single 对象。
     */
    fun observeUnits(): Single<ForceUpdateParams>

    /**
     * @return 包含应用程序屏蔽器参数的 Single 对象。
     */
    fun observeLocales(): Single<AppBlockerParams>

    /**
     * @return 包含布尔值的 Single 对象。
     */
    fun observeAvailability(): Single<Boolean>

    /**
     * @return 包含应用评分参数的 Single 对象。
     */
    fun observeProfiles(): Single<RateTheAppParams>

    /**
     * @return 包含更新应用程序参数的 Single 对象。
     */
    fun observeOptions(): Single<UpdateAppParams>
}
