/*
 * Implements the user-goals gateway by handing each call to the goal store, the in-memory choice
 * manager, the choice state holder and the translation repository. Translation lookups are keyed
 * by `saver.languageCode`. The save methods first store the id list and then pass the same list to
 * the choice manager, in that order. Most store and manager actions are wrapped in `Completable`
 * or `Single`, so they run only on subscription. The two refresh methods for RAM goals are the
 * exception: they read the store when they are called.
 */
package com.torrodex.coach.articles.repository

import com.torrodex.coach.articles.contract.NamedValue
import com.torrodex.coach.articles.contract.TranslationRepository
import com.torrodex.coach.articles.goals3.GoalStore
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable
import com.torrodex.coach.articles.usergoals2.UserGoalChoiceManager
import com.torrodex.coach.articles.usergoals2.UserGoalChoiceStateHolder
import com.torrodex.coach.articles.usergoals.UserGoalChoiceState
import com.torrodex.coach.articles.usergoals.UserGoalDomain
import com.torrodex.coach.articles.usergoals.UserGoalsGateway

class UserGoalsRepository constructor(private val saver:NamedValue,private val commonRemoteConfig:TranslationRepository,private val userGoalsPreference:GoalStore,private val userGoalsKeeper:UserGoalChoiceManager,private val userGoalsPublisher:UserGoalChoiceStateHolder):UserGoalsGateway{

    /**
     * Clears only the guest list in the store. `refreshGoals` clears the user list, and
     * `clearUserGoals` calls `clearAllGoals`.
     */
    override fun clearGoals():Completable{return Completable.fromAction {
        userGoalsPreference.clearGuestGoals()
    }}

    /**
     * The language code is read when this method is called, and the same value is passed to the
     * repository.
     */
    override fun getUserGoals():Single<List<UserGoalDomain>>{return commonRemoteConfig.getTranslations(saver.languageCode)}

    override fun observeIsGuest():Single<Boolean>{return commonRemoteConfig.observeLanguageSupport(saver.languageCode)}

    /**
     * Runs at once rather than on subscription, and calls the manager's `toggle` with the id.
     */
    override fun removeGoal(userGoalId:String){userGoalsKeeper.toggle(userGoalId)}

    override fun observeGoalChoice():Flowable<UserGoalChoiceState>{return userGoalsPublisher.observeState()}

    override fun refreshGoals():Completable{return Completable.fromAction {
        userGoalsPreference.clearUserGoals()
    }}

    /**
     * `andThen` starts the selection only after the save completes. If `saveGuestGoals` throws,
     * the selection is skipped and the error goes to the subscriber.
     */
    override fun saveGuestGoals(goals:List<String>):Completable{return Completable.fromAction {
        userGoalsPreference.saveGuestGoals(goals)
    }.andThen(selectUserGoals(goals))}

    override fun resetGoals():Completable{return Completable.fromAction {
        userGoalsKeeper.reset()
    }}

    /**
     * `getGuestGoals()` runs when this method is called, not on subscription. A later subscription
     * therefore selects the list as it stood at call time.
     */
    override fun refreshGuestRamGoals():Completable{return selectUserGoals(userGoalsPreference.getGuestGoals())}

    override fun getGuestGoalIds():Single<List<String>>{return Single.fromCallable {
        userGoalsPreference.getGuestGoals()
    }}

    override fun saveUserGoals(goals:List<String>):Completable{return Completable.fromAction {
        userGoalsPreference.saveUserGoals(goals)
    }.andThen(selectUserGoals(goals))}

    override fun clearUserGoals():Completable{return Completable.fromAction {
        userGoalsPreference.clearAllGoals()
    }}

    /**
     * As with the guest refresh, the stored user list is read eagerly at call time.
     */
    override fun refreshUserRamGoals():Completable{return selectUserGoals(userGoalsPreference.getUserGoals())}

    override fun getUserGoalIds():Single<List<String>>{return Single.fromCallable {
        userGoalsPreference.getGuestGoals()
    }}

    /**
     * Wraps the manager call so it runs only on subscription, which lets the save methods place it
     * after the store write.
     */
    private fun selectUserGoals(ids:List<String>):Completable{return Completable.fromAction {
        userGoalsKeeper.setSelectUserGoals(ids)
    }}
}
