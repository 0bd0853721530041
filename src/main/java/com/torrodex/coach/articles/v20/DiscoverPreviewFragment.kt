/*
 * Shows the detail screen for one DiscoverItem enum value, which is passed in as an argument and
 * read back lazily. The header, body text and buttons are filled from that item's resources. The
 * fragment also builds a DiscoverPreviewItem holding the resolved url, the package name and
 * whether that package is installed. The main button hands off to the presenter's openItem, and
 * the presenter side sets the button label through the two view-contract methods. The binding
 * exists only between onCreateView and clearBinding, so any binding access outside that window
 * throws.
 */
package com.torrodex.coach.articles.v20

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.bindings.DiscoverPreviewBinding
import com.torrodex.coach.presentation.settings.discover.DiscoverItem
import com.torrodex.coach.articles.discover.DiscoverPreviewItem
import com.torrodex.coach.articles.extensions.AndroidUtils
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.setHtml
import com.torrodex.coach.articles.extensions.setPaddingTop
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.setup.ScreenMetrics
import com.geonaute.geonaute.R

class DiscoverPreviewFragment :
  DiscoverPreviewBasePresenterFragment<DiscoverPreviewView, DiscoverPreviewPresenter>(),
  DiscoverPreviewView {

  private var _binding: DiscoverPreviewBinding? = null
  /**
   * Non-null accessor: throws NullPointerException if read before onCreateView or after
   * clearBinding.
   */
  private val binding get() = _binding!!

  /**
   * Must be assigned before presenter is read, otherwise lateinit access throws
   * UninitializedPropertyAccessException.
   */
  lateinit var discoverPreviewPresenter: DiscoverPreviewPresenter

  /**
   * Decoded from arguments on first use with no locking; requireArguments throws if the fragment
   * was not created with arguments, as newInstance does.
   */
  private val item: DiscoverItem by lazy(LazyThreadSafetyMode.NONE) { requireArguments().discoverItem }
  /**
   * getString needs an attached context, so read this only while attached; an empty package-name
   * string gives an installed flag of false.
   */
  val info: DiscoverPreviewItem by lazy(LazyThreadSafetyMode.NONE) {
    DiscoverPreviewItem(
      item.partnerNameKey,
      getString(item.url),
      getString(item.packageName),
      isPackageInstalled(getString(item.packageName))
    )
  }
  /**
   * Scoped to this fragment, so the same instance survives configuration changes.
   */
  val viewModelHolder by viewModels<DiscoverPreviewViewModel>()

  override val viewModel: DiscoverPreviewViewModel
    get() = viewModelHolder

  override val presenter: DiscoverPreviewPresenter
    get() = discoverPreviewPresenter

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToParent is false because the fragment manager adds the returned root to the container
    // itself.
    _binding = DiscoverPreviewBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    with(binding) {
      with(screenTitle) {
        setPaddingTop(ScreenMetrics.spacingPx)
        setBackgroundResource(item.largePicRes)
        setText(item.shortTitleRes)
      }
      with(textView) {
        setHtml(TextFormatterImpl.getStringHtml(item.textRes))
      }
      backButton.setOnClickListener { onBackPressed() }
      mainButton.setOnClickListener { attachedPresenter.openItem() }
    }
  }

  /**
   * After this, view callbacks such as updateButtonTitle must not run, since binding would throw.
   */
  override fun clearBinding() {
    _binding = null
  }

  // ###########################################################
  // #             View Contract                               #
  // ###########################################################
    override fun updateButtonTitle(isInstalled: Boolean) {
    // Installed package gets the "open" label, otherwise the "download" label.
    with(binding.mainButton) {
      if (isInstalled) {
        setText(R.string.Settings_Discover_Also_Details_button_title_open)
      } else {
        setText(R.string.Settings_Discover_Also_Details_button_title_download)
      }
    }
  }

    override fun setDiscoverButtonTitle() {
    binding.mainButton.setText(R.string.Settings_Discover_Also_Details_button_title_discover)
  }

  /**
   * Returns false for an empty name or when the fragment has no context, without querying the
   * package manager.
   */
  private fun isPackageInstalled(packageName: String): Boolean =
    if (packageName.isEmpty()) false
    else context?.packageManager?.let { AndroidUtils.isPackageInstalled(it, packageName) } ?: false

  companion object {

    // Stored as the enum ordinal under "discover item"
    private var Bundle.discoverItem: DiscoverItem by BundleProperties.bundledProperty(
      { value -> putInt("discover item", value.ordinal) },
      {
        // -1 is the default used when the key is absent.
        val ordinal = getInt("discover item", -1)
        // Fails fast on a missing key instead of indexing values() with -1; reordering
        // DiscoverItem entries changes which item a stored ordinal decodes to.
        if (ordinal <= -1) throw RuntimeException("Enum ordinal failure")
        DiscoverItem.values()[ordinal]
      }
    )

    fun newInstance(type: DiscoverItem): DiscoverPreviewFragment {
            // The discoverItem setter writes the enum ordinal into the argument bundle under
            // "discover item".
            return DiscoverPreviewFragment().withArgs { discoverItem = type }
    }
  }
}
