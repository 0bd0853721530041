/*
 * Builds the notifications onboarding screen: a collapsing layout with an inclined header title,
 * an illustration and two Compose buttons that ask for notification permission now or later
 * through the presenter. The root binding is inflated first, then the CollapsingDelegate inflates
 * its content and header into the root's scrolling container, and initBindings picks up the
 * bindings the delegate created. onViewCreated reads those bindings, so onCreateView must run
 * first. The delegate's state is saved and restored with the fragment's Bundle, and all bindings
 * are cleared in onViewDestroyedCleanup.
 */
package com.torrodex.coach.articles.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.fragment.app.viewModels
import com.torrodex.coach.presentation.databinding.FragmentCollapseTemplateBinding
import com.torrodex.coach.articles.bindings.FragmentNotificationsContentBinding
import com.torrodex.coach.articles.bindings.NotificationsBinding
import com.torrodex.coach.presentation.databinding.WidgetHeaderInclinedBinding
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.articles.extensions.onMeasured
import com.torrodex.coach.articles.extensions.setComposable
import com.torrodex.coach.articles.extensions.setLayoutSize
import com.torrodex.coach.articles.extensions.setMargins
import com.torrodex.coach.articles.extensions.setPaddings
import com.torrodex.coach.articles.mvp.ScreenView
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.geonaute.geonaute.R
import javax.inject.Inject

class NotificationsFragment : HiltFragment<Any, NotificationsPresenter>(), ScreenView {

    @Inject
    lateinit var notificationsPresenter: NotificationsPresenter

    private var _rootBinding: NotificationsBinding? = null

    /**
     * Throws if read before onCreateView sets it or after onViewDestroyedCleanup clears it.
     */
    private val rootBinding get() = _rootBinding!!

    val viewModel: NotificationsViewModel by viewModels()

    /**
     * Configured when the fragment is constructed, before any view exists, so the later inflate
     * call already knows which content and full-header layouts to use.
     */
    private val screenDelegate = CollapsingDelegate(this).apply {
        setContentInflater(FragmentNotificationsContentBinding::inflate)
        setHeaderFullInflater(WidgetHeaderInclinedBinding::inflate)
        setKeyLineEnabled(false)
        setShrunkHeaderEnabled(true)
    }

    private var contentBinding: FragmentCollapseTemplateBinding? = null

    private val contentViewBinding get() = contentBinding!!

    private var _headerFullBinding: WidgetHeaderInclinedBinding? = null

    private val headerFullBinding get() = _headerFullBinding!!

    /**
     * Reads bindings the delegate made during inflate, so it must run after
     * screenDelegate.inflate. Throws TypeCastException if the full header is not a
     * WidgetHeaderInclinedBinding.
     */
    private fun initBindings() {
        contentBinding = screenDelegate.requireParentBinding()
        val headerFull = screenDelegate.getHeaderFullBinding()
        if (headerFull !is WidgetHeaderInclinedBinding) {
            throw TypeCastException("Value cannot be cast to ${WidgetHeaderInclinedBinding::class.java}")
        }
        _headerFullBinding = headerFull
    }

    /**
     * Drops all three view bindings. Their non-null accessors throw until onCreateView runs again.
     */
    override fun onViewDestroyedCleanup() {
        _rootBinding = null
        contentBinding = null
        _headerFullBinding = null
    }

    override fun onRestoreState(state: Bundle) {
        super.onRestoreState(state)
        screenDelegate.onRestoreInstanceState(state)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _rootBinding = NotificationsBinding.inflate(inflater, container, false)
        // Attaches the delegate's layout to the root's scrolling container. This must come before
        // initBindings, which reads the bindings created here.
        screenDelegate.inflate(inflater, rootBinding.scrollingContainer, true)
        initBindings()
        return rootBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        screenDelegate.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        screenDelegate.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenDelegate.onAttach()
        // Sizing depends on measured dimensions, so it waits until measurement. Example: a width
        // of 1080 and a height of 600 give a title end margin of 324, image start padding of 756,
        // top padding of 90 and bottom padding of 300.
        view.onMeasured {
            val headerHeight = contentViewBinding.background.measuredHeight
            val screenWidth = contentViewBinding.background.measuredWidth
            headerFullBinding.inclinedRoot.setLayoutSize(height = headerHeight)
            headerFullBinding.inclinedHeaderTitle.setMargins(end = (screenWidth * 0.3f).toInt())
            contentViewBinding.background.configureImage { imageView ->
                imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                val startPadding = (screenWidth * 0.7f).toInt()
                val endPadding =
                    resources.getDimensionPixelSize(R.dimen.ggl_margin)
                val topPadding = (headerHeight * 0.15f).toInt()
                val bottomPadding = (headerHeight * 0.5f).toInt()
                imageView.setPaddings(
                    start = startPadding,
                    top = topPadding,
                    end = endPadding,
                    bottom = bottomPadding
                )
            }
        }
        contentViewBinding.scrollView.isNestedScrollingEnabled = false
        val notificationTitle = TextFormatterImpl.getText(R.string.Onboarding_Push_Notifications_Screen_Title)
        headerFullBinding.inclinedHeaderTitle.text = notificationTitle
        screenDelegate.setTitle(notificationTitle)
        contentViewBinding.background.setPlaceholderId(R.drawable.ic_onboarding_notification)
        // The Compose buttons forward each tap to the matching presenter call and do not handle
        // the permission themselves.
        rootBinding
            .askPermissionLayout
            .setComposable {
                NotificationButtons(
                    askPermission = { presenter.askNotificationsPermission() },
                    askPermissionLater = { presenter.askNotificationsPermissionLater() },
                    modifier = Modifier.padding(dimensionResource(R.dimen.ggl_margin))
                )
            }
    }

    /**
     * Returns the Hilt-injected presenter instead of building a new one.
     */
    override fun createPresenter() = notificationsPresenter

    override fun getPresenterHolder() = viewModel

    companion object {
        fun create() = NotificationsFragment()
    }
}
