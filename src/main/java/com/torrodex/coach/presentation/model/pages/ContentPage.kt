/*
 * Defers building an OpinionsFragment until createFragment runs, wrapping the resource and content
 * in its Arguments.
 */
package com.torrodex.coach.presentation.model.pages

import com.torrodex.coach.articles.opinions.OpinionsContent
import com.torrodex.coach.articles.opinions.OpinionsFragment
import com.torrodex.coach.articles.resource.Resource

/**
 * Opinions content page. A fragment
 * @see OpinionsFragment
 */
class ContentPage(dto: Resource, content: OpinionsContent) : FragmentPage({
    /**
     * Each createFragment call runs newInstance again with the same captured values.
     */
    OpinionsFragment.newInstance(com.torrodex.coach.articles.opinions.OpinionsFragment.Arguments(dto, content))
})
