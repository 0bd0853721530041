/*
 * Shows a row of player controls (start, pause, stop, cancel, skip and a countdown circle) and
 * moves them between five layouts. It picks an animation from the previous layout, the new one and
 * whether skip is allowed. Layout changes come from button clicks through dispatchAction or from
 * callers through setConfig. Both assign currentConfig, whose vetoable delegate runs
 * transitionConfig; that notifies listeners, then starts the matching animation sets. Every set
 * built with setViewListener shares one listener that locks the view while it runs and sets button
 * visibility on start and end; while locked, clicks are dropped and setConfig cancels what is
 * still running.
 */
package com.torrodex.coach.presentation.dashboard.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.Interpolator
import android.widget.RelativeLayout
import com.torrodex.coach.domain.realEntities.dashboard.DashboardButtonValue
import com.torrodex.coach.presentation.databinding.LayoutPlayerBinding
import com.torrodex.coach.presentation.dashboard.DashboardRelativeCalculator
import com.torrodex.coach.articles.extensions.getFloatAttribute
import com.torrodex.coach.articles.extensions.setLayoutSize
import com.torrodex.coach.articles.extensions.setPaddingAll
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.support.lazyLogger
import com.geonaute.geonaute.R
import kotlin.properties.Delegates
import org.slf4j.Logger
import java.lang.ref.WeakReference

class PlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Attaches the inflated layout to this view. Property initializers and init blocks run in
     * declaration order, so this must stay above init, which sizes views through the binding.
     */
    private var binding = LayoutPlayerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Sent to listeners through onButtonAction. STOP and SKIP come with no layout change; the
     * other clicks also pass a new layout to dispatchAction.
     */
    enum class Action {
        START, PAUSE, STOP, SKIP, CANCEL, TIMER
    }

    /**
     * A non-forced setConfig allows only certain moves between these (see setConfig). Neither
     * clicks nor a non-forced setConfig ever target NONE, so it is left only once and re-entered
     * only by force.
     */
    enum class Config {
        NONE, COUNTDOWN_START, MANUAL_START, PAUSE, STOP_RESTART
    }

    /**
     * For a click, onButtonAction is called before the onConfigChange it causes, because
     * dispatchAction notifies the action before assigning currentConfig.
     */
    interface Listener {
        fun onButtonAction(action: Action)
        fun onConfigChange(config: Config)
    }

    // /////////////////////////////////////////////////////////////////////////
    // Properties
    // /////////////////////////////////////////////////////////////////////////

    private val dimens = DashboardRelativeCalculator
    /**
     * Weak references to started sets. refresh drops finished or collected ones before each add,
     * and cancelAll walks what remains. The lazy properties also hold every listened set strongly,
     * so these references do not clear while the view lives.
     */
    private var runningAnimations: MutableList<WeakReference<AnimatorSet>> = ArrayList()

    // Rejects unchanged values; a new value first runs the transition from the previous one.
    private var currentConfig by Delegates.vetoable(Config.NONE) { _, previous, current ->
        if (current != previous) {
            // The callback runs before the new value is stored. Inside transitionConfig and the
            // enterFrom methods, currentConfig therefore still reads the previous layout.
            transitionConfig(previous, current)
            true
        } else false
    }
    /**
     * True from the start to the end of any set carrying animatorListener. dispatchAction ignores
     * clicks while it is set, and setConfig cancels running sets first. Sets without the listener,
     * such as the countdown text pulse, never lock.
     */
    private var isLocked = false

    /**
     * Runs after the new value is stored and acts only on a real change, choosing by the layout in
     * force. Example: turning skip on in PAUSE shows the skip button, then slides cancel to 0 and
     * skip to right. Turning it off in NONE, COUNTDOWN_START or MANUAL_START changes nothing on
     * screen.
     */
    var isSkippable by Delegates.observable(false) { _, previousSkippable, currentSkippable ->
        with(binding) {
            if (previousSkippable != currentSkippable) {
                if (currentSkippable) {
                    when (currentConfig) {
                        // During a countdown the circle stays and skip stays hidden, even once
                        // skipping is allowed.
                        Config.COUNTDOWN_START -> {
                            countDownTextView.setVisibleOrGone(true)
                            skipButton.setVisibleOrGone(false)
                        }
                        Config.MANUAL_START,
                        Config.PAUSE -> {
                            countDownTextView.setVisibleOrGone(false)
                            cancelButton.setVisibleOrGone(false)
                            skipButton.setVisibleOrGone(true)
                            playAnimation(countDownStartToPauseSkippable)
                        }
                        Config.STOP_RESTART -> {
                            countDownTextView.setVisibleOrGone(false)
                            skipButton.setVisibleOrGone(true)
                            playAnimation(stopRestartNonSkippableToSkippable)
                        }
                        else -> Unit
                    }
                } else when (currentConfig) {
                    // The end callbacks of these two sets hide the skip button when they finish.
                    Config.PAUSE -> playAnimation(resumedSkippableToNonSkippable)
                    Config.STOP_RESTART -> playAnimation(pausedSkippableToNonSkippable)
                    else -> Unit
                }
            }
        }
    }

    /**
     * Every assignment, even of the same number, replays the text-size pulse and redraws the
     * circle in blue with the new number; the old value is not used. The initial -1 is never shown
     * by this delegate.
     */
    var currentCount by Delegates.observable(-1) { _, old, new ->
        playAnimation(countDownText)
        with(binding.countDownTextView) {
            setBackgroundResource(R.drawable.bg_player_circle_blue)
            text = "$new"
        }
    }

    /**
     * Each lazy builds its own set on first use, capturing the offsets computed in init. Sets from
     * the same builder are still separate objects, for example countDownStartToManualStart and
     * countDownStartToPause. animatorListener tells them apart by identity, so swapping one
     * property for another changes which start and end effects apply.
     */
    private val stopRestartToPause by lazy { buildPlayerButtonsAnimation() }
    private val noneToCountDownStart by lazy { buildNoneToCountDownStartAnimation() }
    private val countDownStartToManualStart by lazy { buildResetBannerAnimation() }
    private val pauseToStopRestart by lazy { buildSlideButtonsAnimation() }
    private val pauseToStopRestartSkippable by lazy { buildScaleToPauseAnimation() }
    private val stopRestartToPauseSkippable by lazy { buildResumeAnimation() }
    private val countDownText by lazy { buildCountDownTextAnimation() }
    private val countDownStartToPause by lazy { buildResetBannerAnimation() }
    private val countDownStartToPauseSkippable by lazy { buildResetSkipButtonAnimation() }
    private val manualStartToNoneSkippable by lazy { buildResetSkipButtonAnimation() }
    private val stopRestartNonSkippableToSkippable by lazy { buildStopRestartPauseAnimation() }
    private val pausedSkippableToNonSkippable by lazy { buildScaleResetAnimation() }
    private val resumedSkippableToNonSkippable by lazy { buildCountDownStartAnimation() }

    /**
     * Shared by every set built with setViewListener. Each when compares the started or ended set
     * with the lazy properties. Reading a branch forces that lazy to build if it has not been used
     * yet, so early callbacks may construct sets that have never played.
     */
    private val animatorListener by lazy {
        SupportAnimatorListener(animationStartListener = { animation ->
            binding.run {
                // Cleared again by the end callback below.
                isLocked = true

                when (animation) {
                    pauseToStopRestart -> {
                        pauseButton.setVisibleOrGone(false)
                        startButton.setVisibleOrGone(true)
                        stopButton.setVisibleOrGone(true)
                        skipButton.setVisibleOrGone(false)
                    }

                    pauseToStopRestartSkippable -> {
                        pauseButton.setVisibleOrGone(false)
                        startButton.setVisibleOrGone(true)
                        stopButton.setVisibleOrGone(true)
                        skipButton.setVisibleOrGone(true)
                    }

                    noneToCountDownStart -> {
                        cancelButton.setVisibleOrGone(true)
                        countDownTextView.setVisibleOrGone(true)
                        skipButton.setVisibleOrGone(false)
                    }

                    pausedSkippableToNonSkippable -> {
                        startButton.setVisibleOrGone(true)
                        stopButton.setVisibleOrGone(true)
                        skipButton.setVisibleOrGone(isSkippable)
                    }

                    countDownStartToPauseSkippable -> {
                        startButton.setVisibleOrGone(true)
                        skipButton.setVisibleOrGone(true)
                    }
                }

                // For every listened set while skip is allowed, start is moved back to its
                // unshifted position.
                if (isSkippable) {
                    startButton.translationX = 0f
                }
            }

        }, animationEndListener = { animation ->
            binding.run {
                // Also reached from cancelAll, which calls onAnimationEnd directly after
                // cancelling, so an interrupted set still clears the lock.
                isLocked = false

                // Sets with no branch here fall into the warning, for example
                // noneToCountDownStart, countDownStartToPause or manualStartToNoneSkippable.
                when (animation) {
                    stopRestartToPause, stopRestartToPauseSkippable -> {
                        pauseButton.setVisibleOrGone(true)
                        startButton.setVisibleOrGone(false)
                        stopButton.setVisibleOrGone(false)
                        skipButton.setVisibleOrGone(isSkippable)
                    }

                    countDownStartToManualStart -> {
                        cancelButton.setVisibleOrGone(false)
                        countDownTextView.setVisibleOrGone(false)
                        pauseButton.setVisibleOrGone(false)
                        startButton.setVisibleOrGone(true)
                        skipButton.setVisibleOrGone(isSkippable)
                    }

                    resumedSkippableToNonSkippable -> {
                        skipButton.setVisibleOrGone(false)
                    }

                    pausedSkippableToNonSkippable -> {
                        skipButton.setVisibleOrGone(false)
                    }

                    else -> logger.warn("onAnimationEnd animation with no aftereffect = " + animation)
                }
            }
        })
    }

    /**
     * Pixel sizes set once in init. The player height also serves as the full button size.
     */
    private var buttonSize = 0
    private var smallButtonSize = 0
    private var buttonsPadding = 0

    /**
     * Scale for the shrunken state. Cancel and skip start at it, and the scale animations shrink
     * start and stop to it.
     */
    private var coeffOnPressed = 0f

    // Horizontal offsets of the buttons in the different configurations
    private var left = 0f
    private var right = 0f
    private var center = 0f
    private var shift = 0f
    private var slideLeft = 0f
    private var slideRight = 0f

    init {
        // Click handlers are wired only if the view is enabled when constructed; enableButtons
        // later does not add them.
        if (isEnabled) {
            setUpListeners()
        }

        val height = dimens.DASHBOARD_PLAYER_HEIGHT.toInt()
        val width = dimens.DASHBOARD_PLAYER_WIDTH.toInt()
        val padding = dimens.DASHBOARD_PLAYER_PADDING.toInt()

        coeffOnPressed = context.getFloatAttribute(R.dimen.dashboard_player_small_button_coefficient)

        with(binding) {
            playerButtonsFrame.setLayoutSize(height, width)

            buttonSize = height
            smallButtonSize = dimens.DASHBOARD_PLAYER_SMALL_BUTTON.toInt()
            buttonsPadding = dimens.DASHBOARD_PLAYER_BUTTONS_PADDING.toInt()

            // Example with buttonSize 120, smallButtonSize 80, buttonsPadding 10: sideOffset = 20,
            // right = 110, left = -110, shift = 90, center = -90, slideLeft = 60 - 10 - 120 = -70,
            // slideRight = 70. buttonSize / 2 is integer division, so an odd size rounds down
            // first.
            val sideOffset = (buttonSize - smallButtonSize) / 2
            right = (buttonsPadding + buttonSize - sideOffset).toFloat()
            left = -(buttonsPadding + smallButtonSize + sideOffset).toFloat()
            shift = (buttonsPadding + smallButtonSize).toFloat()
            center = -(smallButtonSize + buttonsPadding).toFloat()
            slideLeft = (buttonSize / 2 - buttonsPadding - buttonSize).toFloat()
            slideRight = (buttonSize / 2 + buttonsPadding).toFloat()

            // All five buttons get the full square size; smaller looks come only from scaling.
            listOf(startButton, stopButton, pauseButton, cancelButton, skipButton).forEach { view ->
                view.setLayoutSize(buttonSize, buttonSize)
                view.setPaddingAll(padding)
            }

            // Cancel and skip begin shrunk; no animation in this view scales them back.
            listOf(cancelButton, skipButton).forEach {
                it.scaleX = coeffOnPressed
                it.scaleY = coeffOnPressed
            }

            with(countDownTextView) {
                setLayoutSize(buttonSize, buttonSize)
            }

            // Raw pixels, matching the end value of the countdown pulse.
            countDownTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.DASHBOARD_PLAYER_TEXT)
        }
    }

    // /////////////////////////////////////////////////////////////////////////
    // Instance Methods
    // /////////////////////////////////////////////////////////////////////////

    private fun applyProgress(value: Double) {
        binding.pauseButton.showProgress(value)
    }

    private fun applyNotch(value: Double) {
        // toInt truncates toward zero, so 3.7 shows notch 3.
        binding.pauseButton.showNotch(value.toInt())
    }

    /**
     * Every handler goes through dispatchAction, which drops the click while locked.
     */
    private fun setUpListeners() {
        with(binding) {
            pauseButton.setOnClickListener { onPauseButtonClick(it) }
            startButton.setOnClickListener { onStartButtonClick(it) }
            stopButton.setOnClickListener { onStopButtonClick(it) }
            cancelButton.setOnClickListener { onCancelButtonClick(it) }
            countDownTextView.setOnClickListener { onTimerButtonClick(it) }
            skipButton.setOnClickListener { onSkipButtonClick(it) }
        }
    }

    /**
     * Calling .withTiming() with no arguments gives a 200 ms duration and an
     * accelerate-decelerate curve. The inner apply { } is the standard-library one.
     */
    private fun AnimatorSet.withTiming(
        duration: Long = 200, interpolator: Interpolator = AccelerateDecelerateInterpolator()
    ): AnimatorSet = apply {
        this.duration = duration
        this.interpolator = interpolator
    }

    /**
     * One-value ofFloat animators start from the property's current value. Each builder therefore
     * states only targets, and a set can run from wherever the buttons happen to be.
     */
    private fun buildResetBannerAnimation() = AnimatorSet().apply {
        play(
            ObjectAnimator.ofFloat(binding.cancelButton, "translationX", 0f)
        )
        setViewListener()
    }.withTiming()

    private fun buildResetSkipButtonAnimation() = AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(binding.cancelButton, "translationX", 0f),
            ObjectAnimator.ofFloat(binding.skipButton, "translationX", right)
        )
        setViewListener()
    }.withTiming()

    /**
     * Carries no animatorListener, so the pulse neither locks clicks nor triggers start or end
     * effects. The anticipate-overshoot curve dips before rising and goes past the full text size
     * before settling on it.
     */
    private fun buildCountDownTextAnimation() = AnimatorSet().apply {
        playTogether(ValueAnimator.ofFloat(0f, dimens.DASHBOARD_PLAYER_TEXT).apply {
            addUpdateListener { updateCountDownTextSize(it); }
        })
    }.withTiming(
        duration = 250, interpolator = AnticipateOvershootInterpolator()
    )

    /**
     * Slides cancel to left, -110 in the init example.
     */
    private fun buildNoneToCountDownStartAnimation() = AnimatorSet().apply {
        playTogether(ObjectAnimator.ofFloat(binding.cancelButton, "translationX", left))
        setViewListener()
    }.withTiming()

    /**
     * Spreads start to slideRight and stop to slideLeft, 70 and -70 in the init example.
     */
    private fun buildSlideButtonsAnimation() = AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(binding.startButton, "translationX", slideRight),
            ObjectAnimator.ofFloat(binding.stopButton, "translationX", slideLeft)
        )
        setViewListener()
    }.withTiming()

    /**
     * Shrinks start and stop to coeffOnPressed, moves stop to center and skip to shift.
     */
    private fun buildScaleToPauseAnimation() = AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(binding.stopButton, "scaleX", coeffOnPressed),
            ObjectAnimator.ofFloat(binding.stopButton, "scaleY", coeffOnPressed),
            ObjectAnimator.ofFloat(binding.startButton, "scaleX", coeffOnPressed),
            ObjectAnimator.ofFloat(binding.startButton, "scaleY", coeffOnPressed),
            ObjectAnimator.ofFloat(binding.stopButton, "translationX", center),
            ObjectAnimator.ofFloat(binding.skipButton, "translationX", shift),
        )
        setViewListener()
    }.withTiming()

    /**
     * Restores full scale and returns start and stop to the spread positions of
     * buildSlideButtonsAnimation.
     */
    private fun buildScaleResetAnimation() = AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(binding.stopButton, "translationX", slideLeft),
            ObjectAnimator.ofFloat(binding.startButton, "translationX", slideRight),
            ObjectAnimator.ofFloat(binding.stopButton, "scaleX", 1.0f),
            ObjectAnimator.ofFloat(binding.stopButton, "scaleY", 1.0f),
            ObjectAnimator.ofFloat(binding.startButton, "scaleX", 1.0f),
            ObjectAnimator.ofFloat(binding.startButton, "scaleY", 1.0f),
        )
        setViewListener()
    }.withTiming()

    /**
     * Restores full scale for start and stop and brings skip back to 0; stop's position is not
     * animated.
     */
    private fun buildCountDownStartAnimation() = AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(binding.skipButton, "translationX", 0f),
            ObjectAnimator.ofFloat(binding.stopButton, "scaleX", 1.0f),
            ObjectAnimator.ofFloat(binding.stopButton, "scaleY", 1.0f),
            ObjectAnimator.ofFloat(binding.startButton, "scaleX", 1.0f),
            ObjectAnimator.ofFloat(binding.startButton, "scaleY", 1.0f),
        )
        setViewListener()
    }.withTiming()

    /**
     * Same targets as buildScaleToPauseAnimation, plus start moved to 0.
     */
    private fun buildStopRestartPauseAnimation() = AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(binding.stopButton, "scaleX", coeffOnPressed),
            ObjectAnimator.ofFloat(binding.stopButton, "scaleY", coeffOnPressed),
            ObjectAnimator.ofFloat(binding.startButton, "scaleX", coeffOnPressed),
            ObjectAnimator.ofFloat(binding.startButton, "scaleY", coeffOnPressed),
            ObjectAnimator.ofFloat(binding.stopButton, "translationX", center),
            ObjectAnimator.ofFloat(binding.startButton, "translationX", 0f * width),
            ObjectAnimator.ofFloat(binding.skipButton, "translationX", shift)
        )
        setViewListener()
    }.withTiming()

    /**
     * Returns start and stop to their unshifted positions.
     */
    private fun buildPlayerButtonsAnimation() = AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(binding.startButton, "translationX", 0f),
            ObjectAnimator.ofFloat(binding.stopButton, "translationX", 0f)
        )
        setViewListener()
    }.withTiming()

    /**
     * Moves stop back to 0 and skip out to right; start is not animated.
     */
    private fun buildResumeAnimation() = AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(binding.stopButton, "translationX", 0f),
            ObjectAnimator.ofFloat(binding.skipButton, "translationX", right)
        )
        setViewListener()
    }.withTiming()

    /**
     * Cancels only sets still running, then runs their end effects by hand. This clears isLocked
     * and settles visibility before the new layout is applied.
     */
    private fun List<WeakReference<AnimatorSet>>.cancelAll() = forEach { animation ->
        animation.get()?.let {
            if (it.isRunning) {
                it.cancel()
                animatorListener.onAnimationEnd(it)
            }
        }
    }

    private fun View.setButtonEnabled(isEnabled: Boolean) {
        setEnabled(isEnabled); isClickable = isEnabled
    }

    /**
     * From STOP_RESTART only PAUSE and COUNTDOWN_START animate; other targets still notify
     * listeners but leave the buttons as they are.
     */
    private fun enterFromStopRestart(newConfig: Config) {
        when (newConfig) {
            Config.PAUSE -> {
                if (isSkippable) {
                    playAnimation(stopRestartToPauseSkippable)
                } else {
                    playAnimation(stopRestartToPause)
                }
            }
            // Plays the countdown entry and the return to a single pause button together. The
            // second set's end callback then shows pause and hides start and stop.
            Config.COUNTDOWN_START -> {
                playAnimation(noneToCountDownStart)
                if (isSkippable) {
                    playAnimation(stopRestartToPauseSkippable)
                } else {
                    playAnimation(stopRestartToPause)
                }
            }
            else ->
                Unit
        }
    }

    /**
     * Only STOP_RESTART animates. PAUSE to COUNTDOWN_START passes setConfig's check but only
     * notifies listeners.
     */
    private fun enterFromPause(newConfig: Config) {
        when (newConfig) {
            Config.STOP_RESTART -> {
                if (isSkippable) {
                    playAnimation(pauseToStopRestartSkippable)
                } else {
                    playAnimation(pauseToStopRestart)
                }
            }
            else ->
                Unit
        }
    }

    private fun enterFromNone(newConfig: Config) {
        when (newConfig) {
            Config.STOP_RESTART -> {
                with(binding) {
                    countDownTextView.setVisibleOrGone(false)
                    cancelButton.setVisibleOrGone(false)
                }
                if (isSkippable) {
                    countDownStartToPauseSkippable.also {
                        // Starts pauseToStopRestartSkippable alongside the shared lazy set; both
                        // use the same 200 ms duration and interpolator.
                        playAnimation(it)
                        playAnimation(pauseToStopRestartSkippable)
                    }
                } else {
                    playAnimation(pauseToStopRestart)
                }
            }
            // Visibility switches at once; only the skippable case animates, sliding cancel to 0
            // and skip out to right.
            Config.PAUSE -> {
                with(binding) {
                    countDownTextView.setVisibleOrGone(false)
                    cancelButton.setVisibleOrGone(false)
                    startButton.setVisibleOrGone(false)
                    pauseButton.setVisibleOrGone(true)
                    skipButton.setVisibleOrGone(isSkippable)
                }
                if (isSkippable) {
                    playAnimation(countDownStartToPauseSkippable)
                }
            }
            Config.COUNTDOWN_START -> {
                with(binding) {
                    countDownTextView.setVisibleOrGone(true)
                    cancelButton.setVisibleOrGone(true)
                    skipButton.setVisibleOrGone(false)
                }
                playAnimation(noneToCountDownStart)
            }
            // The non-skippable path relies on countDownStartToManualStart's end callback to hide
            // cancel and the circle and show start.
            Config.MANUAL_START -> {
                if (isSkippable) {
                    binding.countDownTextView.setVisibleOrGone(false)
                    binding.cancelButton.setVisibleOrGone(false)
                    playAnimation(countDownStartToPauseSkippable)
                } else {
                    playAnimation(countDownStartToManualStart)
                }
            }
            else ->
                Unit
        }
    }

    /**
     * NONE is reached from here only through a forced setConfig. PAUSE swaps pause and start
     * without any animation.
     */
    private fun enterFromManualStart(newConfig: Config) {
        when (newConfig) {
            Config.NONE -> playAnimation(manualStartToNoneSkippable)
            Config.PAUSE -> {
                with(binding) {
                    pauseButton.setVisibleOrGone(true)
                    startButton.setVisibleOrGone(false)
                    skipButton.setVisibleOrGone(isSkippable)
                }
            }
            Config.COUNTDOWN_START -> {
                with(binding) {
                    countDownTextView.setVisibleOrGone(true)
                    cancelButton.setVisibleOrGone(true)
                    skipButton.setVisibleOrGone(false)
                }
                playAnimation(noneToCountDownStart)
            }
            else ->
                Unit
        }
    }

    private fun enterFromCountDownStart(newConfig: Config) {
        when (newConfig) {
            Config.STOP_RESTART -> {
                with(binding) {
                    countDownTextView.setVisibleOrGone(false)
                    cancelButton.setVisibleOrGone(false)
                }
                if (isSkippable) {
                    playAnimation(pauseToStopRestartSkippable)
                } else {
                    playAnimation(pauseToStopRestart)
                }
            }
            Config.PAUSE -> {
                with(binding) {
                    countDownTextView.setVisibleOrGone(false)
                    cancelButton.setVisibleOrGone(false)
                    pauseButton.setVisibleOrGone(true)
                }
            }
            Config.MANUAL_START -> {
                if (isSkippable) {
                    binding.countDownTextView.setVisibleOrGone(false)
                    playAnimation(countDownStartToPauseSkippable)
                } else {
                    playAnimation(countDownStartToManualStart)
                }
            }
            else ->
                Unit
        }
    }

    /**
     * Listeners hear the action first; assigning newConfig then runs the transition. Clicks skip
     * setConfig's allowed-move check and its cancelling of running sets. If a listener already
     * moved to the same layout during onButtonAction, the assignment here is vetoed.
     */
    private fun dispatchAction(action: Action, newConfig: Config? = null) {
        if (!isLocked && !isLocked) {
            notifyListeners(action = action)
            newConfig?.let { currentConfig = it }
        }
    }

    /**
     * Either argument may be null, so only the other callback is sent.
     */
    private fun notifyListeners(action: Action? = null, newConfig: Config? = null) = listeners.forEach { listener ->
        action?.let { listener.onButtonAction(it) }
        newConfig?.let { listener.onConfigChange(it) }
    }

    /**
     * Listeners learn the new layout before any animation starts, while getConfig still returns
     * the old one.
     */
    private fun transitionConfig(old: Config, new: Config): Config {
        notifyListeners(newConfig = new)

        when (old) {
            Config.NONE -> enterFromNone(new)
            Config.COUNTDOWN_START -> enterFromCountDownStart(new)
            Config.MANUAL_START -> enterFromManualStart(new)
            Config.PAUSE -> enterFromPause(new)
            Config.STOP_RESTART -> enterFromStopRestart(new)
        }
        return new
    }

    private fun onPauseButtonClick(view: View) {
        dispatchAction(Action.PAUSE, Config.STOP_RESTART)
    }

    private fun onStartButtonClick(view: View) {
        dispatchAction(Action.START, Config.PAUSE)
    }

    private fun onStopButtonClick(view: View) {
        dispatchAction(Action.STOP)
    }

    private fun onCancelButtonClick(view: View) {
        dispatchAction(Action.CANCEL, Config.MANUAL_START)
    }

    private fun onTimerButtonClick(view: View) {
        dispatchAction(Action.TIMER, Config.MANUAL_START)
    }

    private fun onSkipButtonClick(view: View) {
        dispatchAction(Action.SKIP)
    }

    /**
     * Removes cleared references and sets that are no longer running, so the list holds only what
     * cancelAll may need to stop.
     */
    private fun MutableList<WeakReference<AnimatorSet>>.refresh() {
        val iterator = iterator()
        while (iterator.hasNext()) {
            val animation = iterator.next().get()
            if (animation == null || !animation.isRunning) iterator.remove()
        }
    }

    /**
     * The set is tracked before it starts, so a later setConfig can cancel it.
     */
    private fun playAnimation(animation: AnimatorSet) {
        runningAnimations.refresh()
        runningAnimations.add(WeakReference(animation))
        animation.start()
    }

    private fun AnimatorSet.setViewListener() {
        addListener(animatorListener)
    }

    /**
     * animatedValue is a Float because the animator was built with ValueAnimator.ofFloat.
     */
    private fun updateCountDownTextSize(animation: ValueAnimator) {
        binding.countDownTextView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            animation.animatedValue as Float
        )
    }

    /**
     * Wraps the two lambdas in a new Listener on each call and returns it. Callers must keep the
     * result to pass to removeListener, because the lambdas alone cannot find it in the set.
     */
    fun addPlayerListener(
        playerButtonClicked: (Action) -> Unit, playerConfigChanged: (Config) -> Unit
    ) = object : Listener {
        override fun onButtonAction(action: Action) {
            playerButtonClicked(action)
        }

        override fun onConfigChange(config: Config) {
            playerConfigChanged(config)
        }
    }.also {
        listeners.add(it)
    }

    /**
     * force skips the allowed-move table below but still ignores a request for the current layout.
     * Both paths cancel running listened sets when locked, then assign, which runs the transition.
     * Example: in PAUSE, setConfig(MANUAL_START, false) returns with nothing changed. With force =
     * true it moves there and notifies listeners without any animation.
     */
    fun setConfig(config: Config, force: Boolean) {
        logger.debug("[PLAYER VIEW] changeConfig config = {}, force = {}", config, force)

        if (currentConfig == config) return

        if (force) {
            if (isLocked) runningAnimations.cancelAll()
            currentConfig = config
            return
        }

        // From NONE any target passes; from every other layout only the listed targets do.
        when (currentConfig) {
            Config.NONE -> {}
            Config.PAUSE ->
                if (!listOf(Config.STOP_RESTART, Config.COUNTDOWN_START).contains(config)) return
            Config.STOP_RESTART, Config.MANUAL_START ->
                if (!listOf(Config.PAUSE, Config.COUNTDOWN_START).contains(config)) return
            Config.COUNTDOWN_START ->
                if (!listOf(Config.PAUSE, Config.MANUAL_START).contains(config)) return
        }

        if (isLocked) runningAnimations.cancelAll()
        currentConfig = config
    }

    /**
     * Inside onConfigChange callbacks this still returns the previous layout, because the delegate
     * has not stored the new one yet.
     */
    fun getConfig() = currentConfig

    /**
     * Cancel and the countdown circle keep their state; enableButtons covers the same four
     * buttons.
     */
    fun disableButtons() = with(binding) {
        listOf(pauseButton, startButton, stopButton, skipButton).forEach { it.setButtonEnabled(false) }
    }

    fun enableButtons() = with(binding) {
        listOf(pauseButton, startButton, stopButton, skipButton).forEach { it.setButtonEnabled(true) }
    }

    /**
     * Returns the listener, or null when given null.
     */
    fun removeListener(listener: Listener?) = listener?.apply { listeners.remove(this) }

    /**
     * Shows the green Go circle with a text pulse and starts the move toward the pause layout at
     * once; currentConfig is not changed here.
     */
    fun onCountdownFinished() {
        playAnimation(countDownText)

        binding.countDownTextView.run {
            setBackgroundResource(R.drawable.bg_player_circle_green)
            text = context.getString(R.string.Dashboard_Go)
        }

        if (isSkippable) {
            playAnimation(countDownStartToPauseSkippable)
        } else {
            playAnimation(countDownStartToPause)
        }
    }

    /**
     * Both branches convert the value to Double; NOTCH then truncates it in applyNotch.
     */
    fun updateProgress(value: DashboardButtonValue) {
        when (value.type) {
            DashboardButtonValue.TYPE.PROGRESS -> applyProgress(value.value.toDouble())
            DashboardButtonValue.TYPE.NOTCH -> applyNotch(value.value.toDouble())
        }
    }

    /**
     * Initialized after the init block, since initializers run in declaration order; init must not
     * notify listeners.
     */
    private val listeners = hashSetOf<Listener>()

    companion object {
        // Created on first use and shared by every PlayerView.
        private val logger: Logger by lazyLogger("PlayerView")
    }
}
