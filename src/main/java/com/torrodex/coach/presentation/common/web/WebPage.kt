/*
 * Describes the web pages the app can show. Each page carries a URL, a title string resource and
 * flags for locale formatting, a PDF link, and CSS and JS replacement. SimpleWebPage adds a set of
 * toolbar menu items, and CollapsingWebPage adds a menu resource id. Fixed pages are objects,
 * while Url, Product and the Reconstruct classes build instances at run time. Reconstruct lets a
 * fragment rebuild a page from its stored fields, so it stands in for any named page once those
 * fields have passed through arguments.
 */
package com.torrodex.coach.presentation.common.web

import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.model.state.AppMenuItem
import com.torrodex.coach.presentation.settings.products.DecathlonProduct

sealed class WebPage(
    val url: String,
    @StringRes val title: Int,
    val formatWithLocale: Boolean = false,
    val pdfUrl: String = "",
    val replaceCss: Boolean = false,
    val replaceJs: Boolean = false
) {
    sealed class SimpleWebPage(
        url: String,
        title: Int,
        formatWithLocale: Boolean = false,
        pdfUrl: String = "",
        replaceCss: Boolean = false,
        replaceJs: Boolean = false,
        val toolbarMenuItems: Set<AppMenuItem> = setOf()
    ) : WebPage(url, title, formatWithLocale, pdfUrl, replaceCss, replaceJs) {
        /**
         * An arbitrary link gets no page-specific title and falls back to the application name
         * string.
         */
        class Url(url: String) : SimpleWebPage(url, R.string.Main_Application_Name)
        /**
         * The shop link is resolved through UiL10n from the product's resource id when the page is
         * built, and JS replacement is switched on for every product page.
         */
        class Product(product: DecathlonProduct) : SimpleWebPage(
            UiL10n.resolveString(product.shopUrlResId).toString(),
            product.nameRes,
            replaceJs = true
        ) {
            /**
             * Prints only the URL, since Product holds no other field of its own.
             */
            override fun toString(): String = "Product(url=$url)"
        }

        /**
         * A fixed literal link, used as is rather than resolved through UiL10n.
         */
        object Accessibility : SimpleWebPage(
            "https://sportsapp.example/fr/home/accessibilite-android",
            R.string.Settings_Accessibility_Title
        )

        /**
         * The link is resolved when the object is first used, so a later locale change does not
         * update it. The same link serves as both page and PDF; the "coach.servers" setting, when
         * set, serves the PDF from those servers under the link's path.
         */
        object TOS : SimpleWebPage(
            UiL10n.resolveRawString(R.string.Common_Privacy_URL_Terms_of_use),
            R.string.Settings_Home_Section_information_tos_screen_title,
            pdfUrl = UiL10n.resolveRawString(R.string.Common_Privacy_URL_Terms_of_use).let { url ->
                System.getProperty("coach.servers")?.let { it + java.net.URI(url).path } ?: url
            }
        )

        class Reconstruct(
            url: String,
            title: Int,
            formatWithLocale: Boolean,
            pdfUrl: String,
            replaceCss: Boolean,
            replaceJs: Boolean,
            toolbarMenuItems: Set<AppMenuItem>
        ) : SimpleWebPage(url, title, formatWithLocale, pdfUrl, replaceCss, replaceJs, toolbarMenuItems)
    }

    sealed class CollapsingWebPage(
        url: String,
        title: Int,
        formatWithLocale: Boolean = false,
        pdfUrl: String = "",
        replaceCss: Boolean = false,
        replaceJs: Boolean = false,
        // -1 means the toolbar has no menu
        @MenuRes val toolbarMenu: Int = -1
    ) : WebPage(url, title, formatWithLocale, pdfUrl, replaceCss, replaceJs) {
        /**
         * Like TOS, the link is resolved from resources on first access to the object.
         */
        object Disclaimer : CollapsingWebPage(
            UiL10n.resolveRawString(R.string.Common_Privacy_URL_Disclaimers),
            R.string.Settings_Home_Section_information_legal_information_screen_title,
            replaceCss = true
        )

        object PersonalData : CollapsingWebPage(
            UiL10n.resolveRawString(R.string.Common_Privacy_URL_Personal_data),
            R.string.Settings_Home_Section_information_personal_data_screen_title,
            replaceCss = true
        )

        /**
         * Carries every field explicitly so a page can be restored from flattened values, with
         * toolbarMenu passed through unchanged, including -1.
         */
        class Reconstruct(
            url: String,
            title: Int,
            formatWithLocale: Boolean,
            pdfUrl: String,
            replaceCss: Boolean,
            replaceJs: Boolean,
            toolbarMenu: Int
        ) : CollapsingWebPage(url, title, formatWithLocale, pdfUrl, replaceCss, replaceJs, toolbarMenu)
    }
}
