package com.torrodex.coach.presentation.overlay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import com.torrodex.coach.articles.bindings.PictureShareBinding
import com.torrodex.coach.articles.entrypointaccess.EntryPointResolver
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.resolveColor
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.navigation3.NavigationHost
import com.torrodex.coach.articles.navigation4.FragmentStackNavigator
import com.torrodex.coach.articles.pictureshare.PictureSharePresenter
import com.torrodex.coach.articles.pictureshare.PictureShareView
import com.torrodex.coach.articles.pictureshare.PictureShareViewModel
import com.torrodex.coach.articles.sessionnavigation.NavigatorProvider
import com.torrodex.coach.articles.sessionnavigation.SessionNavigator
import com.torrodex.coach.articles.shareentry.PictureShareEntryPoint
import com.torrodex.coach.articles.shareui.Badge
import com.torrodex.coach.articles.shareui.Details
import com.torrodex.coach.articles.shareui.Status2
import com.torrodex.coach.articles.shareui.StatusBarStyle
import com.torrodex.coach.presentation.model.pages.DevicePages
import com.geonaute.geonaute.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.properties.Delegates

@AndroidEntryPoint
class PictureShareActivity : Hilt_PictureShareActivity<PictureShareView, PictureSharePresenter>(), PictureShareView,
    NavigationHost,
    NavigatorProvider {

    @Inject
    lateinit var pictureSharePresenter: PictureSharePresenter

    private lateinit var binding: PictureShareBinding

    protected val containerId = R.id.pictureShareContainer
    override val tag = DevicePages.toString()

    /**
     * Every assignment invalidates the menu, even one with an equal set, so onCreateOptionsMenu
     * rebuilds item visibility from the latest set.
     */
    private var menuItems: Set<Badge> by Delegates.observable(emptySet()) { _, _, _ ->
        invalidateOptionsMenu()
    }

    companion object Launcher {
        /**
         * The value can be read back only through this same property, because it is stored under
         * the key "activity id key".
         */
        private var Bundle.activityId by BundleProperties.stringProperty("activity id key")

        fun createIntent(context: Context, activityId: String) = Intent(context, PictureShareActivity::class.java).apply {
            putExtras(Bundle().apply { this.activityId = activityId })
        }
    }

    val viewModel: PictureShareViewModel by viewModels()
    /**
     * This is read on first access and throws IllegalArgumentException if the intent was not built
     * by createIntent. With NONE, that first access is not synchronized.
     */
    val activityId: String by lazy(LazyThreadSafetyMode.NONE) {
        intent?.extras?.activityId ?: throw IllegalArgumentException("activity ID not found")
    }
    private val navigator: SessionNavigator by lazy(LazyThreadSafetyMode.NONE) {
        // The entry point is not looked up until provideNavigator is first called.
        EntryPointResolver.resolveFromActivity(this, PictureShareEntryPoint::class.java).sessionNavigator()
    }

    private fun closeButtonFor(id: Int) = when (id) {
        // Only action_close maps to a badge; every other id returns null, so that item stays
        // visible.
        R.id.action_close -> Badge.CROSS_BUTTON
        else -> null
    }

    override fun provideNavigator(): SessionNavigator = navigator

    override fun showMenuItems(items: Set<Badge>) {
        menuItems = items
    }

    override fun handleBackPressed() {
        requirePresenter().onBack()
    }

    override fun setToolbarVisible(visible: Boolean) {
        binding.pictureShareToolbarFrame.setVisibleOrGone(visible)
    }

    override fun setHeaderText(text: String) {
        binding.pictureShareHeader.text = text
    }

    override fun setToolbarBackground(backgroundType: Details) {
        binding.pictureShareToolbar.setBackgroundColor(this.resolveColor(when (backgroundType) {
            Details.WHITE -> R.color.white
            Details.TRANSPARENT -> android.R.color.transparent
            Details.BLACK -> R.color.black
        }))
    }

    override fun setHeaderTextColor(textColor: Status2) {
        binding.pictureShareHeader.setTextColor(this.resolveColor(when (textColor) {
            Status2.WHITE -> R.color.white
            Status2.BLACK -> R.color.grey_dark
        }))
    }

    override fun setBackIcon(icon: StatusBarStyle) {
        // Before setSupportActionBar runs in onCreate there is no action bar, and this call does
        // nothing.
        val actionBar = supportActionBar ?: return
        val (isVisible, iconRes) = when (icon) {
            StatusBarStyle.BLACK -> true to R.drawable.ic_toolbar_back_light
            StatusBarStyle.WHITE -> true to R.drawable.ic_toolbar_back
            else -> false to null
        }
        actionBar.t(isVisible)
        iconRes?.let { actionBar.w(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every set* method reads binding, so calling one before this line throws
        // UninitializedPropertyAccessException.
        binding = PictureShareBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // supportActionBar is null until this call, so the apply block below depends on running
        // after it.
        setSupportActionBar(binding.pictureShareToolbar)
        supportActionBar?.apply {
            t(true)
            w(R.drawable.ic_toolbar_back_light)
            v(false)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.picture_share_menu, menu)

        // Items without a matching badge always stay visible
        (0 until menu.size()).map { i ->
            val item = menu.getItem(i)
            val badge = closeButtonFor(item.itemId)
            // With menuItems empty (the initial value), action_close is hidden and every other
            // item is shown.
            item.isVisible = badge == null || badge in menuItems
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // Toolbar home goes through goBack(), while a system back press goes to
        // presenter.onBack().
        android.R.id.home -> {
            goBack()
            true
        }
        R.id.action_close -> {
            requirePresenter().onCloseClicked()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * The exit lambda is stored for the navigator to call later; it is not evaluated while the
     * navigator is being built.
     */
    override fun createNavigator(): FragmentStackNavigator = FragmentStackNavigator(this, containerId, "PictureShareNavigator") { navigationCoordinator().router().exit() }

    override fun providePresenter(): PictureSharePresenter = pictureSharePresenter

    override fun provideViewModel() = viewModel
}
