/*
 * Carries the advice details screen's data from its presenter to its view. Each provide or show
 * method posts one value into its own source, and bind registers an observer on every source that
 * calls the matching view method. Values that belong together, such as the advice with the sign-in
 * flag, favorite with FAQ, or progress with error, travel as a Pair and are destructured in bind.
 * The first nine sources are made with lastEventOf. The last four are made with singleEventOf and
 * carry the not-found, not-logged, favorite and error-message events. bind needs a view that is
 * also a LifecycleOwner.
 */
package com.torrodex.coach.presentation.main.articles.advice.details

import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.domain.entities.articles.DCAdvice
import com.torrodex.coach.domain.entities.review.DCReviewStats
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.view.carousel.CarouselState
import com.torrodex.coach.presentation.main.base.question.QuestionFormState
import com.torrodex.coach.presentation.main.base.review.ReviewOverviewDto
import com.torrodex.coach.presentation.extensions.Signal

class AdviceDetailsViewModel : BaseViewModel<AdviceDetailsView, AdviceDetailsPresenter>() {

    /**
     * First is the advice, second whether the user is signed in. Both arrive together because the
     * coach question holder depends on both.
     */
    private val adviceSource = lastEventOf<Pair<DCAdvice, Boolean>>()
    private val toolbarSource = lastEventOf<Boolean>()
    private val authorizedBlocksSource = lastEventOf<Boolean>()
    /**
     * First is whether the advice is a favorite, second whether it is an FAQ.
     */
    private val menuSource = lastEventOf<Pair<Boolean, Boolean>>()
    /**
     * Nullable, so posting null hands null on to showReviewStats. That is what provideReviewStats
     * posts when called without an argument.
     */
    private val reviewStatsSource = lastEventOf<DCReviewStats?>()
    /**
     * Nullable in the same way; provideYourReview with no argument posts null.
     */
    private val yourReviewSource = lastEventOf<ReviewOverviewDto?>()
    private val questionSource = lastEventOf<QuestionFormState>()
    private val linkedAdvicesSource = lastEventOf<CarouselState>()
    /**
     * First is in progress, second error; applyState receives them unpacked.
     */
    private val stateSource = lastEventOf<Pair<Boolean, Boolean>>()
    private val notFoundSource = singleEventOf<Signal>()
    private val notLoggedSource = singleEventOf<Signal>()
    /**
     * true means added and false means removed. One source serves both outcomes, and bind picks
     * the message.
     */
    private val favoriteSource = singleEventOf<Boolean>()
    private val errorMessageSource = singleEventOf<String>()

    fun provideAdvice(advice: DCAdvice, authorized: Boolean) = adviceSource.postValue(advice to authorized)

    fun provideToolbarReady(ready: Boolean) = toolbarSource.postValue(ready)

    fun provideReviewAuthorizedBlocks(show: Boolean) = authorizedBlocksSource.postValue(show)

    fun showToolbarMenuState(isFavorite: Boolean, isFaq: Boolean) = menuSource.postValue(isFavorite to isFaq)

    fun provideReviewStats(stats: DCReviewStats? = null) = reviewStatsSource.postValue(stats)

    fun provideYourReview(overview: ReviewOverviewDto? = null) = yourReviewSource.postValue(overview)

    fun provideQuestionState(state: QuestionFormState) = questionSource.postValue(state)

    fun provideLinkedAdvices(state: CarouselState) = linkedAdvicesSource.postValue(state)

    fun provideScreenState(inProgress: Boolean, error: Boolean) = stateSource.postValue(inProgress to error)

    /**
     * Signal carries no data; the event itself is the message, and the observer ignores its value.
     */
    fun articleNotFound() = notFoundSource.postValue(Signal)

    fun showNotLoggedDialog() = notLoggedSource.postValue(Signal)

    fun showAddedToFavorites() = favoriteSource.postValue(true)

    fun showRemovedFromFavorites() = favoriteSource.postValue(false)

    fun showErrorMessage(message: String) = errorMessageSource.postValue(message)

    override fun bind(view: AdviceDetailsView) {
        super.bind(view)
        // The cast throws ClassCastException when the view is not a LifecycleOwner. Every observer
        // below is tied to this owner.
        val owner = view as LifecycleOwner
        adviceSource.observe(owner) { (advice, authorized) ->
            view.showHeader(advice)
            view.showAdviceContent(advice.contents)
            view.showCoach(advice.coach)
            // Only a signed-in user can ask the advice's coach a question.
            view.showCoachQuestionHolder(authorized && advice.coach != null)
        }
        toolbarSource.observe(owner) { view.toolbarReady(it) }
        authorizedBlocksSource.observe(owner) { view.showReviewAuthorizedBlocks(it) }
        menuSource.observe(owner) { (isFavorite, isFaq) -> view.showToolbarMenuState(isFavorite, isFaq) }
        reviewStatsSource.observe(owner) { view.showReviewStats(it) }
        yourReviewSource.observe(owner) { view.showYourReviews(it) }
        questionSource.observe(owner) { view.showQuestionState(it) }
        linkedAdvicesSource.observe(owner) { view.showLinkedAdvices(it) }
        stateSource.observe(owner) { (inProgress, error) -> view.applyState(inProgress, error) }
        notFoundSource.observe(owner) { view.showNotFound() }
        notLoggedSource.observe(owner) { view.showNotLoggedDialog() }
        // Example: showAddedToFavorites posts true, which calls view.showAddedToFavorites;
        // showRemovedFromFavorites posts false, which calls view.showRemovedFromFavorites.
        favoriteSource.observe(owner) { if (it) view.showAddedToFavorites() else view.showRemovedFromFavorites() }
        errorMessageSource.observe(owner) { view.showErrorMessage(it) }
    }
}
