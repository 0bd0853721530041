/*
 * Defines the fixed web screens as singleton DataType objects, plus two factories that build
 * DataType instances for a product page or an arbitrary URL. Each factory call returns a fresh
 * instance, while HELP, TOS, DISCLAIMER and PERSONAL_DATA are shared.
 */
package com.torrodex.coach.presentation.web

import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.model.state.AppMenuItem
import com.torrodex.coach.presentation.settings.products.DecathlonProduct

sealed class WebPage {

    /**
     * The URL is resolved through UiL10n once, when the object is first accessed, and keeps that
     * value afterwards.
     */
    object HELP : DataType(
        url = UiL10n.resolveRawString(R.string.faq_url),
        title = R.string.Settings_Home_Section_faq_title,
        simpleToolbar = true,
        replaceCss = true,
        replaceJs = true,
        toolbarMenuItems = setOf(AppMenuItem.CONTACT_HELP)
    )

    /**
     * Both url and pdfUrl hold %1$s placeholders, and url also uses doubled %% escapes, so both
     * read as format patterns rather than addresses to load directly.
     */
    object TOS : DataType(
        url = "https://docs.google.com/gview?embedded=true&url=http%%3A%%2F%%2Fwww.sportsapp.example%%2F%1\$s%%2Fhome%%2Fcgu%%2F%1\$s",
        title = R.string.Settings_Home_Section_information_tos_screen_title,
        pdfUrl = "http://www.sportsapp.example/%1\$s/home/cgu/%1\$s",
        simpleToolbar = true,
        replaceCss = false,
        replaceJs = false
    )

    object DISCLAIMER : DataType(
        url = "https://www.sportsapp.example/%1\$s/home/disclaimers",
        title = R.string.Settings_Home_Section_information_legal_information_screen_title,
        replaceCss = true
    )

    object PERSONAL_DATA : DataType(
        url = "https://www.sportsapp.example/%1\$s/home/personalData",
        title = R.string.Settings_Home_Section_information_personal_data_screen_title,
        replaceCss = true
    )

    companion object {

        @JvmStatic
        fun ofProduct(product: DecathlonProduct): DataType {
            return DataType(product.shopUrl, product.nameRes, simpleToolbar = true)
        }

        fun ofUrl(url: String): DataType {
            return DataType(url, title = R.string.Main_Application_Name, simpleToolbar = true)
        }
    }
}
