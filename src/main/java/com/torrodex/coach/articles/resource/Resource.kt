package com.torrodex.coach.articles.resource

/**
 * Define a resource identified by a modelId
 *
 */
sealed class Resource() {
    /**
     * Represent a data id (article, program, program session, simple session) the resource will
     * be related to.
     */
    abstract val modelId: String

    /**
     * An Article resource.
     *
     * @param modelId article id related to the resource.
     */
    data class Article(override val modelId: String) : Resource()

    /**
     * A Program resource.
     *
     * @param modelId program id related to the resource.
     */
    data class Program(override val modelId: String) : Resource()

    /**
     * A ProgramSession resource.
     *
     * @param modelId session id related to the resource.
     */
    data class ProgramSession(override val modelId: String) : Resource()

    /**
     * A SimpleSession resource.
     *
     * @param modelId session id related to the resource.
     */
    data class SimpleSession(override val modelId: String) : Resource()
}
