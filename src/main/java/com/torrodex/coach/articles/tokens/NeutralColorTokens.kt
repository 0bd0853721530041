/*
 * Groups the neutral border, container and content color tokens. Unlike its sibling color groups,
 * it holds no spacing value.
 */
package com.torrodex.coach.articles.tokens

import com.torrodex.coach.articles.color.ColorToken

object NeutralColorTokens {
    val borderNeutral: ColorToken = ColorToken.BorderNeutral
    val containerNeutral: ColorToken = ColorToken.ContainerNeutral
    val contentNeutral: ColorToken = ColorToken.ContentNeutral
}
