/*
 * Collection of app locales that passes every query on to the wrapped list and adds indexed
 * access; the current list comes from the shared locale service.
 */
package com.torrodex.coach.articles.locale2

data class LocaleList(
    val localeList: List<AppLocale>
) : Collection<AppLocale> {

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 until size, including index 0 on an
     * empty list.
     */
    fun get(index: Int) = localeList[index]

    override fun contains(element: AppLocale) = localeList.contains(element)
    override fun containsAll(elements: Collection<AppLocale>) = localeList.containsAll(elements)
    override val size: Int = localeList.size
    override fun isEmpty() = localeList.isEmpty()

    override fun iterator() = localeList.iterator()

    companion object {
        fun getCurrentLocales(): LocaleList {
            return service.getLocaleList()
        }
    }
}
