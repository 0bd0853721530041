/*
 * Describes the pages that can be opened in the in-app browser. The sealed hierarchy splits them
 * into toolbar pages, which carry a single menu resource, and items pages, which carry a set of
 * Badge menu entries. Each page holds a URL, a title string resource, an optional PDF URL and
 * flags for locale formatting and CSS or JS replacement. The fixed legal pages are objects, while
 * the other subclasses take every value from their caller.
 */
package com.torrodex.coach.articles.webpage

import com.torrodex.coach.articles.dashboard8.Badge
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.geonaute.geonaute.R

/**
 * Common fields shared by every page. An empty pdfUrl means the page has no PDF version.
 */
sealed class InformationPage(
    val url: String,
    val title: Int,
    val formatWithLocale: Boolean,
    val pdfUrl: String,
    val replaceCss: Boolean,
    val replaceJs: Boolean
) {

    /**
     * Toolbar pages default to no locale formatting, no PDF and no replacement. A toolbarMenu of
     * -1 means no menu resource was given.
     */
    sealed class ToolbarInformationPage(url: String, title: Int,
                              formatWithLocale: Boolean = false, pdfUrl: String = "",
                              replaceCss: Boolean = false, replaceJs: Boolean = false,
                              val toolbarMenu: Int = -1
    ) : InformationPage(
        url, title, formatWithLocale, pdfUrl, replaceCss, replaceJs
    ) {

        @Suppress("FunctionName")
        class ToolbarUrlPage(
            url: String,
            title: Int,
            formatWithLocale: Boolean,
            pdfUrl: String,
            replaceCss: Boolean,
            replaceJs: Boolean,
            toolbarMenu: Int
        ): ToolbarInformationPage(url, title, formatWithLocale, pdfUrl, replaceCss, replaceJs, toolbarMenu)

        /**
         * The URL is read from a string resource once, when the object is first accessed, and kept
         * after that. Only replaceCss is turned on.
         */
        object PrivacyDisclaimerPage : ToolbarInformationPage (
            url = TextFormatterImpl.getString(R.string.Common_Privacy_URL_Disclaimers),
            title = R.string.Settings_Home_Section_information_legal_information_screen_title,
            replaceCss = true
        )
    }

    /**
     * Items pages keep their menu entries private and expose them read-only through toolbarMenu.
     * The default is an empty set.
     */
    sealed class ItemsInformationPage(url: String, title: Int,
                                      formatWithLocale: Boolean = false, pdfUrl: String = "",
                                      replaceCss: Boolean = false, replaceJs: Boolean = false,
                                      private val toolbarMenuItems: Set<Badge> = emptySet()
    ) : InformationPage(
        url, title, formatWithLocale, pdfUrl, replaceCss, replaceJs
    ) {
        val toolbarMenu: Set<Badge>
            get() = toolbarMenuItems

        @Suppress("FunctionName")
        class MenuItemsPage(
            url: String,
            title: Int,
            formatWithLocale: Boolean,
            pdfUrl: String,
            replaceCss: Boolean,
            replaceJs: Boolean,
            toolbarMenuItems: Set<Badge>
        ): ItemsInformationPage(url, title, formatWithLocale, pdfUrl, replaceCss, replaceJs, toolbarMenuItems)

        /**
         * Only the URL varies. The title is always the application name string, and every other
         * setting keeps its default.
         */
        class AppInfoPage(
            url: String
        ) : ItemsInformationPage(url, R.string.Main_Application_Name)

        /**
         * url and pdfUrl come from the same string resource, so this page has both a web and a PDF
         * address.
         */
        object PersonalDataPage : ItemsInformationPage(
            url = TextFormatterImpl.getString(R.string.Common_Privacy_URL_Personal_data),
            title = R.string.Settings_Home_Section_information_personal_data_screen_title,
            pdfUrl = TextFormatterImpl.getString(R.string.Common_Privacy_URL_Personal_data)
        )

        /**
         * Like PersonalDataPage, url and pdfUrl come from the same string resource.
         */
        object TermsOfUsePage : ItemsInformationPage(
            url = TextFormatterImpl.getString(R.string.Common_Privacy_URL_Terms_of_use),
            title = R.string.Settings_Home_Section_information_tos_screen_title,
            pdfUrl = TextFormatterImpl.getString(R.string.Common_Privacy_URL_Terms_of_use)
        )
    }
}
