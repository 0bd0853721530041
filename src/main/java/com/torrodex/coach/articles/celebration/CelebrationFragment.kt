/*
 * Shows the end-of-session celebration screen: a loader until data arrives, then activity count,
 * distance or calories, duration, title, message and illustration, plus Compose buttons. The
 * fragment is the MVP view: its presenter comes from injection and is handed to the viewModel as
 * holder. newInstance writes arguments into the Bundle; onGetLayoutInflater applies
 * CelebrationTheme; onCreateView inflates the binding; onViewCreated notifies the presenter,
 * builds the buttons and requests session data. showData then fills the views from a
 * CelebrationScreenState, and the binding is cleared when the view is destroyed.
 */
package com.torrodex.coach.articles.celebration

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.bindings.CelebrationFragmentBinding
import com.torrodex.coach.articles.iu.CoachAdviceButton
import com.torrodex.coach.articles.iu.ContinueButtons
import com.torrodex.coach.articles.buttons.SecondaryContinueButton
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.setHtml
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.articles.common.TextFormatter
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.login.setVisible
import com.torrodex.coach.articles.setup.DcWonderTheme
import com.geonaute.geonaute.R
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode.NONE

class CelebrationFragment : InjectedMvpFragment<CelebrationView, CelebrationPresenter>(), CelebrationView {

  @Inject
  lateinit var celebrationPresenter: CelebrationPresenter

  @Inject
  lateinit var l10n: TextFormatter

  /**
   * Arguments are read on first access and cached without synchronization; requireArguments throws
   * if the fragment has no arguments, so create it through newInstance.
   */
  val activityId: String by lazy(NONE) { requireArguments().activityId }
  private val displayAdvices: Boolean by lazy(NONE) { requireArguments().displayAdvices }
  val afterSyncError: Boolean by lazy(NONE) { requireArguments().afterSyncError }

  /**
   * Set in onCreateView and nulled in onViewDestroyedCleanup; every access uses safe calls, so
   * updates that arrive without a view do nothing.
   */
  private var binding: CelebrationFragmentBinding? = null
  private val viewModel: CelebrationViewModel by viewModels()

  override fun onViewDestroyedCleanup() {
    binding = null
  }

  override fun createPresenter(): CelebrationPresenter = celebrationPresenter

  override fun getPresenterHolder() = viewModel

  override fun showData(screenState: CelebrationScreenState) {
    // The loader is visible only for Empty and the scroll view only for Success; any other state
    // hides both.
    binding?.celebrationLoader?.setVisible(screenState is CelebrationScreenState.Empty)
    binding?.celebrationScrollview?.setVisible(screenState is CelebrationScreenState.Success)

    if (screenState is CelebrationScreenState.Success) {
      showActivityCount(screenState.activityNumber)
      showCaloriesAndDistance(screenState.calories, screenState.distance)
      showDuration(screenState.duration)
      binding?.celebrationTitle?.text = screenState.title
      binding?.celebrationMessage?.text = screenState.message
      binding?.celebrationIllustration?.setImageResource(screenState.illustrationId)
    }
  }

  /**
   * A null count hides the label; otherwise the count picks the plural form and fills the HTML
   * text.
   */
  private fun showActivityCount(count: Int?) {
    with(binding?.celebrationActivityCount) {
      val visible = count?.let {
        val text = l10n.getHtmlTextFromRes(R.plurals.endSession_Celebration_Label_Achievement_ActivityCount, it)
        this?.setHtml(text)
        true
      } ?: false
      this?.setVisible(visible)
    }
  }

  /**
   * Distance wins when present, so calories show only when distance is null, and null calories
   * become 0. For 5.7, the plural is chosen by 5 while 5.7 is passed as the format argument.
   */
  private fun showCaloriesAndDistance(calories: Int?, distance: Float?) {
    val text = distance?.let {
      l10n.getHtmlTextFromRes(R.plurals.endSession_Celebration_Label_Achievement_DistanceCovered, it.toInt(), it)
    } ?: l10n.getHtmlTextFromRes(R.plurals.endSession_Celebration_Label_Achievement_BurnedCalories, calories ?: 0)
    binding?.celebrationDistanceCalories?.setHtml(text)
  }

  private fun showDuration(duration: Int) {
    val formattedDuration: String

    // Under an hour only minutes are shown, otherwise hours followed by zero-padded minutes
    if (duration < 60) {
      formattedDuration = "$duration${TextFormatterImpl.getStringHtml(R.string.Common_Unit_minute_short)}"
    } else {
      val hourUnit = TextFormatterImpl.getStringHtml(R.string.Common_Unit_hour_short)
      // Duration is treated as minutes: 125 gives 2, the hour unit, then 05; 45 goes to the branch
      // above as 45 plus the minute unit.
      formattedDuration = String.format("%d%s%02d", duration / 60, hourUnit, duration.mod(60))
    }

    binding?.celebrationDuration?.setHtml(
      TextFormatterImpl.getStringHtml(R.string.endSession_Celebration_Label_Achievement_ActivityDuration, formattedDuration)
    )
  }

  private fun setupButtons() {
    binding?.continueButtonsComposeView?.apply {
      // The composition is disposed when the view tree's lifecycle is destroyed, so it does not
      // outlive the fragment's view.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        DcWonderTheme {
          // With advices, a coach advice button calls onDismissClicked and a secondary button
          // continues; otherwise a single continue button calls onViewActivityClicked.
          if (this@CelebrationFragment.displayAdvices) {
            Column {
              CoachAdviceButton { presenter.onDismissClicked() }
              SecondaryContinueButton { presenter.onViewActivityClicked() }
            }
          } else {
            ContinueButtons { presenter.onViewActivityClicked() }
          }
        }
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // attachToRoot is false because the fragment manager adds the returned root to the container.
    return CelebrationFragmentBinding.inflate(inflater, container, false).also { binding = it }
      .root
  }

  /**
   * The inflater passed to onCreateView is cloned with a CelebrationTheme context, so every view
   * inflated here takes that theme.
   */
  override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val inflater = super.onGetLayoutInflater(savedInstanceState)
    val contextWrapper = ContextThemeWrapper(requireContext(), R.style.CelebrationTheme)
    return inflater.cloneInContext(contextWrapper)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    presenter.onContinueClicked()
    setupButtons()
    presenter.loadUserSessionData()
  }

  companion object {
    /**
     * Private Bundle extensions delegated to BundleProperties, each under its own fixed key, so
     * only this class reads or writes these arguments.
     */
    private var Bundle.activityId: String by BundleProperties.string("activity id data key")
    private var Bundle.displayAdvices: Boolean by BundleProperties.boolean("displayAdvices data key")
    private var Bundle.afterSyncError: Boolean by BundleProperties.boolean("afterSyncError data key")

    /**
     * A null activityId is stored as an empty string and a null displayAdvices defaults to true.
     */
    fun newInstance(activityId: String?, displayAdvices: Boolean?, afterSyncError: Boolean): CelebrationFragment =
      CelebrationFragment().withArgs {
        this.activityId = activityId ?: ""
        this.displayAdvices = displayAdvices ?: true
        this.afterSyncError = afterSyncError
      }
  }
}
