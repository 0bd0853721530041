package com.torrodex.coach.articles.shopsdata

import com.torrodex.coach.articles.identity2.Gender
import com.torrodex.coach.articles.shops.ShopsCategory
import com.torrodex.coach.articles.shops.ShopsSportConfiguration
import com.torrodex.coach.articles.shopsdialog.ShopsDialogConfig
import com.torrodex.coach.presentation.main.shops.dialog.ShopsDialogCategory

internal class ShopsDialogConverter {

    /**
     * Female users get the female image and link; every other gender gets the male ones. Category
     * order is kept.
     */
    private fun mapCategories(
        categories: List<ShopsCategory>,
        userGender: Gender
    ): ArrayList<ShopsDialogCategory> = ArrayList(categories.map {
        ShopsDialogCategory(
            title = it.title,
            imageUrl = (if (userGender == Gender.FEMALE) it.femaleImageUrl else it.maleImageUrl),
            type = it.categoryType,
            link = if (userGender == Gender.FEMALE) it.femaleLink else it.maleLink
        )
    })

    /**
     * The sport id is passed on as serviceId.
     */
    fun createDialogConfig(
        sportId: Int,
        categoriesLevel: Int,
        categories: List<ShopsCategory>,
        userGender: Gender
    ) = ShopsDialogConfig(
        serviceId = sportId,
        categoriesLevel = categoriesLevel,
        userGender = userGender,
        categories = mapCategories(categories, userGender)
    )

    fun createSportTitle(
        sportConfiguration: ShopsSportConfiguration,
        userGender: Gender
    ) = ShopsWidgetData(
        imageUrl = when (userGender) {
            // This when has no else branch, so any new Gender value must be handled here.
            Gender.FEMALE -> sportConfiguration.femaleImageUrl
            Gender.MALE -> sportConfiguration.maleImageUrl
        },
        title = sportConfiguration.title,
    )
}
