/*
 * Lists the entries of the settings Discover section. Each entry bundles string and drawable
 * resource ids for its titles, texts and pictures with a partner key and a list of language codes.
 * Every value except partnerNameKey and languages is an Android resource id that callers must
 * resolve through resources. packageName and url are string resource ids, not the texts
 * themselves. Declaration order fixes each ordinal and the order returned by values(), so moving
 * an entry changes both.
 */
package com.torrodex.coach.presentation.settings.discover

import com.torrodex.coach.presentation.R

/**
 * The constructor parameters are positional. Each entry passes the full title, the short title,
 * the short description (as subtitleRes) and the full description (as textRes), then three
 * drawables for smallPicRes, iconRes and largePicRes. After those come the partner key, the
 * package and URL string ids and, optionally, languages. languages defaults to a new empty
 * ArrayList per entry. Each entry is a single instance for the whole process, so any change made
 * to its list stays visible to every later reader.
 */
enum class DiscoverItem(
    val fullTitleRes: Int,
    val shortTitleRes: Int,
    val subtitleRes: Int,
    val textRes: Int,
    val smallPicRes: Int,
    val iconRes: Int,
    val largePicRes: Int,
    val partnerNameKey: String,
    val packageName: Int,
    val url: Int,
    val languages: ArrayList<String> = arrayListOf()
) {

    /**
     * Uses one drawable for all three picture slots and keeps the default empty languages list.
     */
    HUB(
        R.string.Settings_Discover_Also_Element12_full_title,
        R.string.Settings_Discover_Also_Element12_short_title,
        R.string.Settings_Discover_Also_Element12_short_description,
        R.string.Settings_Discover_Also_Element12_full_description,
        R.drawable.pic_discover_also_hub,
        R.drawable.pic_discover_also_hub,
        R.drawable.pic_discover_also_hub,
        "dkthub",
        R.string.Settings_Discover_Also_Element12_app_URL_package_Android,
        R.string.Settings_Discover_Also_Element12_target_URL
    ),

    /**
     * Three distinct screens fill the picture slots in order: screen 1 as smallPicRes, screen 2 as
     * iconRes and screen 3 as largePicRes.
     */
    COACH(
        R.string.Settings_Discover_Also_Element1_full_title,
        R.string.Settings_Discover_Also_Element1_short_title,
        R.string.Settings_Discover_Also_Element1_short_description,
        R.string.Settings_Discover_Also_Element1_full_description,
        R.drawable.pic_discover_also_decathloncoach_com_screen_1,
        R.drawable.pic_discover_also_decathloncoach_com_screen_2,
        R.drawable.pic_discover_also_decathloncoach_com_screen_3,
        "dktcoach.com",
        R.string.Settings_Discover_Also_Element1_app_URL_package_Android,
        R.string.Settings_Discover_Also_Element1_target_URL
    ),

    /**
     * Same layout as COACH, with three distinct screens and no language codes.
     */
    DECATHLON(
        R.string.Settings_Discover_Also_Element4_full_title,
        R.string.Settings_Discover_Also_Element4_short_title,
        R.string.Settings_Discover_Also_Element4_short_description,
        R.string.Settings_Discover_Also_Element4_full_description,
        R.drawable.pic_discover_also_decathlon_app_screen_1,
        R.drawable.pic_discover_also_decathlon_app_screen_2,
        R.drawable.pic_discover_also_decathlon_app_screen_3,
        "dktapp",
        R.string.Settings_Discover_Also_Element4_app_URL_package_Android,
        R.string.Settings_Discover_Also_Element4_target_URL
    ),

    /**
     * Passes an eleventh argument, so languages holds the single code "FR" instead of the empty
     * default. One drawable again fills all three picture slots.
     */
    ACTIVITIES(
        R.string.Settings_Discover_Also_Element14_full_title,
        R.string.Settings_Discover_Also_Element14_short_title,
        R.string.Settings_Discover_Also_Element14_short_description,
        R.string.Settings_Discover_Also_Element14_full_description,
        R.drawable.pic_discover_also_activities,
        R.drawable.pic_discover_also_activities,
        R.drawable.pic_discover_also_activities,
        "dktactivities",
        R.string.Settings_Discover_Also_Element14_app_URL_package_Android,
        R.string.Settings_Discover_Also_Element14_target_URL,
        arrayListOf("FR")
    ),

    /**
     * These ids come from the Element7 group. Entry order and element numbers do not match (HUB is
     * 12, COACH is 1, this is 7), so match resources by the ids shown, not by position.
     */
    DECATHLON_CONNECT(
        R.string.Settings_Discover_Also_Element7_full_title,
        R.string.Settings_Discover_Also_Element7_short_title,
        R.string.Settings_Discover_Also_Element7_short_description,
        R.string.Settings_Discover_Also_Element7_full_description,
        R.drawable.pic_discover_also_decathlon_connect_1,
        R.drawable.pic_discover_also_decathlon_connect_2,
        R.drawable.pic_discover_also_decathlon_connect_3,
        "dktconnect",
        R.string.Settings_Discover_Also_Element7_app_URL_package_Android,
        R.string.Settings_Discover_Also_Element7_target_URL
    ),

    /**
     * partnerNameKey is a plain string literal, not a resource id, so it is the same in every
     * locale.
     */
    ADVICES(
        R.string.Settings_Discover_Also_Element15_full_title,
        R.string.Settings_Discover_Also_Element15_short_title,
        R.string.Settings_Discover_Also_Element15_short_description,
        R.string.Settings_Discover_Also_Element15_full_description,
        R.drawable.pic_discover_also_advices_screen_1,
        R.drawable.pic_discover_also_advices_screen_2,
        R.drawable.pic_discover_also_advices_screen_3,
        "conseilsport",
        R.string.Settings_Discover_Also_Element15_app_URL_package_Android,
        R.string.Settings_Discover_Also_Element15_target_URL
    ),

    /**
     * Renaming this constant changes what name and valueOf see but leaves these Element3 resource
     * ids untouched.
     */
    DOMYOS_APP(
        R.string.Settings_Discover_Also_Element3_full_title,
        R.string.Settings_Discover_Also_Element3_short_title,
        R.string.Settings_Discover_Also_Element3_short_description,
        R.string.Settings_Discover_Also_Element3_full_description,
        R.drawable.pic_discover_also_e_connected_screen_1,
        R.drawable.pic_discover_also_e_connected_screen_2,
        R.drawable.pic_discover_also_e_connected_screen_3,
        "econnected",
        R.string.Settings_Discover_Also_Element3_app_URL_package_Android,
        R.string.Settings_Discover_Also_Element3_target_URL
    ),

    /**
     * Like every entry, it supplies both a package string id and a target URL string id, each as
     * an Int.
     */
    WEBSITE(
        R.string.Settings_Discover_Also_Element6_full_title,
        R.string.Settings_Discover_Also_Element6_short_title,
        R.string.Settings_Discover_Also_Element6_short_description,
        R.string.Settings_Discover_Also_Element6_full_description,
        R.drawable.pic_discover_also_decathlon_website_screen_1,
        R.drawable.pic_discover_also_decathlon_website_screen_2,
        R.drawable.pic_discover_also_decathlon_website_screen_3,
        "dkt.fr",
        R.string.Settings_Discover_Also_Element6_app_URL_package_Android,
        R.string.Settings_Discover_Also_Element6_target_URL
    ),

    /**
     * This is the only entry with two language codes, "FR" followed by "EN", and the list keeps
     * that order.
     */
    CHALLENGES(
        R.string.Settings_Discover_Also_Element9_full_title,
        R.string.Settings_Discover_Also_Element9_short_title,
        R.string.Settings_Discover_Also_Element9_short_description,
        R.string.Settings_Discover_Also_Element9_full_description,
        R.drawable.pic_discover_also_challenge_screen_1,
        R.drawable.pic_discover_also_challenge_screen_2,
        R.drawable.pic_discover_also_challenge_screen_3,
        "dktcoachchallenge",
        R.string.Settings_Discover_Also_Element9_app_URL_package_Android,
        R.string.Settings_Discover_Also_Element9_target_URL,
        arrayListOf("FR", "EN")
    ),

    /**
     * Keeps the default empty languages list, as do eight of the twelve entries.
     */
    YOUTUBE(
        R.string.Settings_Discover_Also_Element10_full_title,
        R.string.Settings_Discover_Also_Element10_short_title,
        R.string.Settings_Discover_Also_Element10_short_description,
        R.string.Settings_Discover_Also_Element10_full_description,
        R.drawable.pic_discover_also_youtube_screen_1,
        R.drawable.pic_discover_also_youtube_screen_2,
        R.drawable.pic_discover_also_youtube_screen_3,
        "dktcoachyoutube",
        R.string.Settings_Discover_Also_Element10_app_URL_package_Android,
        R.string.Settings_Discover_Also_Element10_target_URL
    ),

    /**
     * Like ACTIVITIES, it repeats one drawable in all three picture slots and limits languages to
     * "FR".
     */
    E_CLUB(
        R.string.Settings_Discover_Also_Element13_full_title,
        R.string.Settings_Discover_Also_Element13_short_title,
        R.string.Settings_Discover_Also_Element13_short_description,
        R.string.Settings_Discover_Also_Element13_full_description,
        R.drawable.pic_discover_also_ecoach,
        R.drawable.pic_discover_also_ecoach,
        R.drawable.pic_discover_also_ecoach,
        "eclub",
        R.string.Settings_Discover_Also_Element13_app_URL_package_Android,
        R.string.Settings_Discover_Also_Element13_target_URL,
        arrayListOf("FR")
    ),

    /**
     * Its URL id is the Element17 target_URL_Android resource, the only URL resource name here
     * that carries a platform suffix. As the last constant, it has ordinal 11.
     */
    OUTDOOR(
        R.string.Settings_Discover_Also_Element17_full_title,
        R.string.Settings_Discover_Also_Element17_short_title,
        R.string.Settings_Discover_Also_Element17_short_description,
        R.string.Settings_Discover_Also_Element17_full_description,
        R.drawable.pic_discover_also_outdoor_screen_1,
        R.drawable.pic_discover_also_outdoor_screen_2,
        R.drawable.pic_discover_also_outdoor_screen_3,
        "outdoor",
        R.string.Settings_Discover_Also_Element17_app_URL_package_Android,
        R.string.Settings_Discover_Also_Element17_target_URL_Android,
        arrayListOf("FR")
    )

}
