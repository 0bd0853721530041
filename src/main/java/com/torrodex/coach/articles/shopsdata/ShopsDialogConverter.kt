/*
 * Maps shop domain models to dialog and widget presentation models, choosing images and links by
 * user gender. createDialogConfig copies the sport id into serviceId and converts each category.
 * createSportTitle builds widget data from one sport configuration.
 */
package com.torrodex.coach.articles.shopsdata

import com.torrodex.coach.domain.entities.user.UserGender
import com.torrodex.coach.articles.shops.ShopsCategory
import com.torrodex.coach.articles.shops.ShopsSportConfiguration
import com.torrodex.coach.articles.shopsdialog.ShopsDialogConfig
import com.torrodex.coach.presentation.main.shops.dialog.ShopsDialogCategory

internal class ShopsDialogConverter {

    private fun mapCategories(
        categories: List<ShopsCategory>,
        userGender: UserGender
    ): ArrayList<ShopsDialogCategory> = ArrayList(categories.map {
        // FEMALE gets the female image and link. Every other gender value gets the male ones,
        // unlike createSportTitle, which switches exhaustively.
        ShopsDialogCategory(
            title = it.title,
            imageUrl = (if (userGender == UserGender.FEMALE) it.femaleImageUrl else it.maleImageUrl),
            type = it.categoryType,
            link = if (userGender == UserGender.FEMALE) it.femaleLink else it.maleLink
        )
    })

    /**
     * The returned ArrayList keeps the input category order.
     */
    fun createDialogConfig(
        sportId: Int,
        categoriesLevel: Int,
        categories: List<ShopsCategory>,
        userGender: UserGender
    ) = ShopsDialogConfig(
        serviceId = sportId,
        categoriesLevel = categoriesLevel,
        userGender = userGender,
        categories = mapCategories(categories, userGender)
    )

    fun createSportTitle(
        sportConfiguration: ShopsSportConfiguration,
        userGender: UserGender
    ) = ShopsWidgetData(
        imageUrl = when (userGender) {
            // This when has no else branch, so any new UserGender value must be handled here.
            UserGender.FEMALE -> sportConfiguration.femaleImageUrl
            UserGender.MALE -> sportConfiguration.maleImageUrl
        },
        title = sportConfiguration.title,
    )
}
