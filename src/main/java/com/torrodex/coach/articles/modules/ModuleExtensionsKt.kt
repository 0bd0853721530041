package com.torrodex.coach.articles.modules

import com.torrodex.coach.articles.ia1.b
import org.koin.core.definition.KoinDefinition
import kotlin.reflect.KClass

/**
 * Adds [clazz] to the extra types of the definition and registers the definition
 * under the key built for [clazz].
 */
internal fun <S : Any> KoinDefinition<out S>.removeClass(clazz: KClass<S>): KoinDefinition<out S> {
    // Extras become the old ones plus clazz; registration below reads them, so this step must run
    // first.
    a().c().g(a().c().f() + clazz)
    b().h(b.a(clazz, a().c().d(), a().c().e()), a())
    // Returns the same receiver so further calls can chain on one definition.
    return this
}
