/*
 * Holds the one package-wide locale service, created when this file's class is first loaded.
 */
package com.torrodex.coach.articles.locale2

val service: LocaleService = createLocaleService()
