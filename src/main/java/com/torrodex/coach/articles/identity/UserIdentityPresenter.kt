/*
 * Presenter for an identity-editing screen. On creation it loads the current identity into the
 * view model and starts two debounced pipelines for name edits. First and last names go through
 * relays and are saved only after 250 ms without further input. Birthdate and gender are saved as
 * soon as they change. A full save runs on the io scheduler and sends its validation result to the
 * subclass hooks or to per-field error messages, and subclasses supply step navigation.
 */
package com.torrodex.coach.articles.identity

import androidx.annotation.StringRes
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper
import com.torrodex.coach.articles.mvp.ActivityPresenter
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.jakewharton.rxrelay2.BehaviorRelay
import com.torrodex.coach.domain.entities.user.UserGender
import com.torrodex.coach.articles.useridentity.UserIdentityUseCases
import com.torrodex.coach.articles.profile3.FieldErrorCode
import com.torrodex.coach.articles.profile3.FieldErrorCode.*
import com.torrodex.coach.articles.profile3.ValidationResult
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.dialog2.ErrorPresentationHandler
import com.torrodex.coach.articles.y00.StateManager
import com.geonaute.geonaute.R
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import java.util.concurrent.TimeUnit

abstract class UserIdentityPresenter(
  private val userIdentityInteractor: UserIdentityUseCases,
  private val viewModel: IdentityPresenter,
  private val schedulers: SchedulersWrapper,
  errorHandler: ErrorPresentationHandler,
  navigationManager: NavigationHub,
  stateManager: StateManager) : ActivityPresenter(errorHandler,
  navigationManager, stateManager) {

  companion object {

    private fun getString(@StringRes res: Int) = TextFormatterImpl.getStringHtml(res)
  }

  init {
    errorHandler.bind(viewModel, logger)
  }

  private val enabled = true

  protected abstract fun onSaveFailed()

  /**
   * Toolbar visibility follows `saving`, which starts false.
   */
  override fun isToolbarVisible() = saving

  private var saving = false

  /**
   * BehaviorRelay keeps its latest value and replays it on subscribe, so a name accepted before
   * the debounce pipeline subscribes is still posted.
   */
  private val firstNameSubject: BehaviorRelay<String> = BehaviorRelay.create<String>()
  private val lastNameSubject: BehaviorRelay<String> = BehaviorRelay.create<String>()

  /**
   * Lazy, so the format resource is read on the first complete birthdate and then reused.
   */
  private val dateFormat: String by lazy {
    TextFormatterImpl.getText(R.string.Common_Date_format).toString()
  }

  protected abstract fun onSaveSucceeded()

  override fun onPresenterCreated() {
    super.onPresenterCreated()

    // The load and both debounce subscriptions join the presenter's disposables, so they live only
    // as long as those disposables.
    loadCurrentUserIdentity()
    setupFirstNamePosting()
    setupLastNamePosting()
  }

  // IDENTITY
  private fun loadCurrentUserIdentity() {
    userIdentityInteractor.loadCurrentIdentity().subscribe(
      { viewModel.setIdentity(it) },
      { errorHandler.reportUnexpected(it, "loadCurrentUserIdentity()") }
    ).addToDisposables()
  }

  private fun postLastName(lastname: String) {
    userIdentityInteractor.saveLastName(lastname)
      .subscribe(
        { logger.debug("[UserIdentity] lastName has changed: $lastname") },
        { errorHandler.reportUnexpected(it, "postLastName()") }
      ).addToDisposables()
  }

  fun updateLastName(lastName: String) {
    // Only queues the value, and saving happens in setupLastNamePosting once input pauses.
    lastNameSubject.accept(lastName)
  }

  fun updateFirstName(firstName: String) {
    firstNameSubject.accept(firstName)
  }

  private fun postFirstName(firstname: String) {
    userIdentityInteractor.saveFirstName(firstname)
      .subscribe(
        { logger.debug("[UserIdentity] firstName has changed: $firstname") },
        { errorHandler.reportUnexpected(it, "postFirstName()") }
      ).addToDisposables()
  }

  /**
   * The date stays null when input is incomplete or fails to parse, so both cases save null. If
   * the format were dd/MM/yyyy, "31/02/2020" would throw, show INCORRECT_BIRTHDATE_FORMAT and
   * still save null.
   */
  fun changeBirthdate(birthdate: String, complete: Boolean) {
    var date: LocalDate? = null
    if (complete) {
      try {
        date = LocalDate.parse(birthdate, DateTimeFormat.forPattern(getDateFormat()))
      } catch (e: Throwable) {
        showBirthdateFormatError()
      }
    }
    userIdentityInteractor.saveBirthdate(date)
      .subscribe(
        { logger.debug("[UserIdentity] birthdate has changed: $birthdate") },
        { errorHandler.reportUnexpected(it, "changeBirthdate()") })
      .addToDisposables()
  }

  private fun showBirthdateFormatError() {
    showErrors(listOf(INCORRECT_BIRTHDATE_FORMAT))
  }

  private fun getDateFormat(): String {
    return dateFormat
  }

  fun changeGender(gender: UserGender) {
    userIdentityInteractor.saveGender(gender)
      .subscribe(
        { logger.debug("[UserIdentity] gender has changed: $gender") },
        { errorHandler.reportUnexpected(it, "changeGender()") }
      ).addToDisposables()
  }

  private fun setupFirstNamePosting() {
    // Typing "A", "An", "Ann" less than 250 ms apart posts only "Ann", 250 ms after the last
    // keystroke. RxJava's timed debounce emits on its computation scheduler by default, so
    // postFirstName runs there.
    firstNameSubject.debounce(250, TimeUnit.MILLISECONDS)
      .subscribe(
        { postFirstName(it) },
        { errorHandler.reportUnexpected(it, "setupFirstNamePosting()") }
      ).addToDisposables()
  }

  private fun setupLastNamePosting() {
    lastNameSubject.debounce(250, TimeUnit.MILLISECONDS)
      .subscribe(
        {
          postLastName(it)
        },
        { errorHandler.reportUnexpected(it, "setupLastNamePosting()") }
      ).addToDisposables()
  }

  fun saveUserIdentity() {
    // Progress is set on subscribe and cleared on error or ValidationError. For Valid and
    // NotValidated, hiding it is left to onSaveSucceeded and onSaveFailed.
    userIdentityInteractor.saveUserIdentity()
      .doOnSubscribe { viewModel.setProgress(true) }
      .doOnError { viewModel.setProgress(false) }
      .subscribeOn(schedulers.io)
      .observeOn(schedulers.main)
      .subscribe(
        {
          when (it) {
            is ValidationResult.NotValidated -> onSaveFailed()
            is ValidationResult.Valid -> onSaveSucceeded()
            is ValidationResult.ValidationError -> {
              viewModel.setProgress(false)
              showErrors(it.errors)
            }
          }
        },
        {
          // Unexpected failures go to the error handler, which shows the generic error when its
          // reaction completes.
          errorHandler.handle(it, "saveUserIdentity()") { reaction ->
            reaction.onComplete { this.showGenericError() }
          }
        }
      ).addToDisposables()
  }

  private fun showErrors(errors: List<FieldErrorCode>) {
    // Each code becomes a (field, message) pair, and repeated codes give repeated pairs.
    viewModel.setValidationErrors(errors.map { it.getField() to getErrorMessage(it) })
  }

  // INFO MESSAGE UTILS
  fun showGenderBanner() {
    viewModel.setInfoMessage(getString(R.string.Login_Identity_Banner_Gender))
  }

  fun showAgeBanner() {
    viewModel.setInfoMessage(getString(R.string.Login_Identity_Banner_Age))
  }

  // ERROR UTILS
  protected fun showGenericError() {
    viewModel.setErrorMessage(getString(R.string.Common_Error_occured))
  }

  private fun getErrorMessage(validationError: FieldErrorCode): String {
    // The `when` is an expression over the enum, so it must cover every FieldErrorCode. Adding a
    // constant means adding a branch here before the code compiles. All four "is empty" codes
    // share one required-field message, and both regex codes share one name message.
    return getString(when (validationError) {
      FIRSTNAME_IS_EMPTY,
      LASTNAME_IS_EMPTY,
      GENDER_IS_EMPTY,
      BIRTHDATE_IS_EMPTY -> R.string.Login_Identity_Error_FieldRequired
      FIRSTNAME_TOO_LONG -> R.string.Login_Identity_Error_FirstName_TooLong
      LASTNAME_TOO_LONG -> R.string.Login_Identity_Error_LastName_TooLong
      FIRSTNAME_REGEX_ERROR,
      LASTNAME_REGEX_ERROR -> R.string.Login_Identity_Error_Name_Regex
      FieldErrorCode.INCORRECT_GENDER -> R.string.Login_Identity_Error_Gender
      FieldErrorCode.INCORRECT_BIRTHDATE -> R.string.Login_Identity_Error_Birthdate
      FieldErrorCode.INCORRECT_BIRTHDATE_FORMAT -> R.string.Login_Identity_Error_Birthdate_format
    })
  }

  // STEP MANAGEMENT
  abstract fun onNextStep()

  abstract fun onSkipStep()

  abstract fun onPreviousStep()

  override fun isDispatchEnabled(): Boolean {
    // Always true, because `enabled` is a constant val.
    return enabled
  }

}
