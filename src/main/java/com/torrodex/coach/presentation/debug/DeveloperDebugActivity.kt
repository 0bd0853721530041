package com.torrodex.coach.presentation.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.torrodex.coach.articles.bindings.DeveloperOptionsBinding
import com.torrodex.coach.articles.debug.TitlePresenter
import com.torrodex.coach.articles.debug.TitleView
import com.torrodex.coach.articles.debug.TitleViewModel
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.navigation3.NavigationHost
import com.torrodex.coach.articles.navigation4.FragmentStackNavigator
import com.torrodex.coach.presentation.model.pages.SettingsPages
import com.geonaute.geonaute.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DeveloperDebugActivity : BaseActivity<TitleView, TitlePresenter>(), TitleView, NavigationHost {

    @Inject
    lateinit var developerDebugPresenter: TitlePresenter

    override fun providePresenter(): TitlePresenter {
        // Hilt fills this during onCreate, and reading it before then throws
        // UninitializedPropertyAccessException.
        return developerDebugPresenter
    }

    val viewModel by viewModels<TitleViewModel>()

    override fun provideViewModel(): TitleViewModel {
        return viewModel
    }

    private lateinit var binding: DeveloperOptionsBinding

    override fun showToolbar(visible: Boolean) {
        binding.toolbar.setVisibleOrGone(visible)
    }

    override fun onBackRequested() {
        currentPresenter().onBack()
    }

    override fun showTitle(title: String) {
        binding.toolbar.title = title
    }

    override val tag: String = SettingsPages.instance.toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding has to be assigned before showToolbar or showTitle run, because both read it.
        binding = DeveloperOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The toolbar has to become the support action bar first, or supportActionBar stays null
        // and the calls below are skipped.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.t(true)
        supportActionBar?.u(true)
        // The navigation icon goes through the same back handling as other back requests instead
        // of finishing the activity directly.
        binding.toolbar.setNavigationOnClickListener { handleBack() }
    }

    override val containerId: Int = R.id.optionsFragmentContainer

    override fun createNavigator(): FragmentStackNavigator {
        // When the fragment stack has nothing left to pop, this exits through the router.
        return FragmentStackNavigator(this, containerId, "DeveloperDebugNavigator") {
            navigation().router().exit()
        }
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, DeveloperDebugActivity::class.java)
                .apply { putExtras(Bundle()) }
        }
    }
}
