/*
 * Records the nested map type as a TypeReference subclass so Jackson can see the generic arguments
 * at runtime.
 */
package com.torrodex.coach.articles.sportparse

import com.torrodex.coach.articles.shops2.ShopsConfigurationEntry
import com.fasterxml.jackson.core.type.TypeReference

internal class ConfigurationsTypeReference : TypeReference<Map<String, Map<String, Map<Int, ShopsConfigurationEntry>>>>()
