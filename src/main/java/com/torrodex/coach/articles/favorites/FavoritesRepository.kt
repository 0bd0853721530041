/*
 * Keeps the user's favorites in step between the remote user-info service and the local favorite
 * store. Fetching a page, adding and removing go through the remote service on the io scheduler
 * and then update the local store. Listing by type and observing one favorite read only the local
 * store. Mapping between remote, local and DCFavorite forms is left to FavoriteMapper.
 */
package com.torrodex.coach.articles.favorites

import com.torrodex.coach.articles.content4.ContentType
import com.torrodex.coach.articles.favorites3.DCFavorite
import com.torrodex.coach.articles.gateway.FavoritesGateway
import com.torrodex.coach.articles.mapping.FavoriteMapper
import com.torrodex.coach.articles.pagination.PaginationResponse
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Maybe
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.support.lazyLogger
import com.torrodex.coach.data.local.AppDatabase
import com.torrodex.coach.sportstrackingdata.StdManager
import com.torrodex.coach.sportstrackingdata.entities.common.StdResponse
import com.torrodex.coach.sportstrackingdata.entities.user.StdProviderType
import com.torrodex.coach.sportstrackingdata.entities.user.favorite.StdUserFavorite
import com.torrodex.coach.sportstrackingdata.manager.param.FilterOrder
import com.torrodex.coach.sportstrackingdata.manager.param.UserFavoriteFilter

class FavoritesRepository(
    private val stdManager: StdManager,
    private val schedulers: SchedulersWrapper,
    database: AppDatabase
) : FavoritesGateway {

    private val db = database.favoriteStore()
    /**
     * These are the same two providers that toStdProviderType can return, so a page request covers
     * every content type.
     */
    private val providerTypes by lazy { listOf(StdProviderType.DCM, StdProviderType.PRISMIC) }
    private val logger by lazyLogger()

    /**
     * Pages come newest first, filtered by both providers and by the given content types.
     */
    override fun getFavoritesPage(
        page: Int, types: List<ContentType>
    ): Single<PaginationResponse<DCFavorite>> {
        return stdManager.userInfo
            .getUserFavorites(page, UserFavoriteFilter.builder {
                sortCreatedAt(FilterOrder.DESCENDING)
                providers(providerTypes)
                // The explicit receiver calls the builder's types member, because the method
                // parameter is also named types.
                this.types(types.map { FavoriteMapper.toUserFavoriteType(it) })
            })
            .L { response -> response.toFavoritePage() }
            // Stores the fetched page locally before emitting it
            .C { page -> saveFavorites(page.items).b0(page) }
            .subscribeOn(schedulers.io)
    }

    override fun getFavorites(types: List<ContentType>): Single<List<DCFavorite>> {
        return db.getByTypes(types)
            .x { logger.debug("loadLocalFavorites returned: {}", it) }
            .L { it.map { f -> FavoriteMapper.fromDbFavorite(f) } }
    }

    /**
     * Only the local store is cleared; remote favorites stay.
     */
    override fun clearAll() = db.clearAll()

    /**
     * The server deletion and the local removal both use the same favoriteId.
     */
    override fun removeFavorite(favoriteId: String): Completable {
        return stdManager.userInfo
            .deleteUserFavorite(favoriteId)
            .d(db.remove(favoriteId))
            .subscribeOn(schedulers.io)
    }

    override fun observeFavorite(
        type: ContentType,
        modelId: String
    ): Maybe<DCFavorite> {
        // Looks up by content type and model id, converting the stored row into a DCFavorite.
        return db.observeFavorites(type, modelId)
            .C { FavoriteMapper.fromDbFavoriteModel(it) }
    }

    override fun addFavorite(
        type: ContentType,
        modelId: String
    ): Completable {
        // The provider is derived from the content type, and the stored entity keeps that same
        // type.
        return stdManager.userInfo
            .createUserFavorite(
                FavoriteMapper.toUserFavoriteType(type),
                type.toStdProviderType(),
                modelId
            )
            .L { FavoriteMapper.toDbFavoriteOfType(it, type) }
            .D(db::save)
            .subscribeOn(schedulers.io)
    }

    /**
     * Converts every favorite to its local form and saves them in one saveAll call.
     */
    private fun saveFavorites(favorites: List<DCFavorite>): Completable {
        return Single
            .I { favorites.toStdFavorites() }
            .D(db::saveAll)
    }

    private fun List<DCFavorite>.toStdFavorites() = map { FavoriteMapper.toDbFavorite(it) }

    /**
     * With no else branch, any new ContentType value must get a provider here before this
     * compiles.
     */
    private fun ContentType.toStdProviderType() = when (this) {
        ContentType.PROGRAM, ContentType.SIMPLE_SESSION -> StdProviderType.DCM
        ContentType.ADVICE -> StdProviderType.PRISMIC
    }

    /**
     * Items the mapper returns null for are dropped, so 20 items with 2 unmappable give a size of
     * 18. A missing nextPage becomes LAST_PAGE.
     */
    private fun StdResponse<StdUserFavorite>.toFavoritePage() =
        items.mapNotNull { FavoriteMapper.fromStdFavorite(it) }.let { favorites ->
            PaginationResponse(
                favorites.size,
                pagination.nextPage ?: PaginationResponse.LAST_PAGE,
                favorites
            )
        }
}
