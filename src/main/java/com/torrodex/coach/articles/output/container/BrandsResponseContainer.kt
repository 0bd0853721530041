/*
 * The brands and their meta, as getBrands returns them.
 */
package com.torrodex.coach.articles.output.container

import com.torrodex.coach.articles.output.ArticleBrand
import com.torrodex.coach.articles.output.Meta

data class BrandsResponseContainer(val data: List<ArticleBrand>, val meta: Meta)
