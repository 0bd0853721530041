/*
 * Runs the crop screen. The image URI travels in the fragment's arguments, and the cancel and OK
 * buttons hand control to the presenter. OK takes the cropped bitmap from the crop view and asks
 * the presenter to save it, or leaves the screen when no crop comes back. The view binding exists
 * only from onCreateView until onViewDestroyedCleanup, so binding access is valid only in that
 * window.
 */
package com.torrodex.coach.articles.image2

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.bindings.FragmentCropImageBinding
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.presentation.extensions.withArgs

class PictureCropFragment : HiltFragmentBase<PictureCropView, PictureCropPresenter>(), PictureCropView {

  companion object PictureCropArgs {
    private val imageUriBundleProperty = BundleProperties.bundledProperty<Uri>({ putParcelable("image uri", it) },
                                                                               { getParcelable("image uri") })

    private var Bundle.imageUri: Uri? by imageUriBundleProperty

    /**
     * The lambda's receiver is the argument Bundle, so this assignment goes through the private
     * Bundle.imageUri extension and stores the URI as a Parcelable under a fixed key.
     */
    fun newInstance(imageUri: Uri) = PictureCropFragment().withArgs { this.imageUri = imageUri }
  }

  /**
   * Must be assigned before presenter is read, or Kotlin throws
   * UninitializedPropertyAccessException.
   */
  lateinit var pictureCropperPresenter: PictureCropPresenter

  private val viewModelLazy = viewModels<ImagePresenter>()
  /**
   * Resolved once, on first access: requireArguments throws IllegalStateException when there are
   * no arguments, and a Bundle without the URI gives IllegalArgumentException.
   */
  private val imageUriLazy = lazy(LazyThreadSafetyMode.NONE) { requireArguments().imageUri ?: throw IllegalArgumentException("ImageUri not found") }

  override val presenter: PictureCropPresenter
    get() = pictureCropperPresenter
  val cropViewModel: ImagePresenter
    get() = viewModelLazy.value
  override val viewModel
    get() = cropViewModel
  val imageUri: Uri
    get() = imageUriLazy.value

  private var binding: FragmentCropImageBinding? = null
  override fun onViewDestroyedCleanup() {
    binding = null
  }

  /**
   * Throws NullPointerException if called while no view binding is held.
   */
  private fun requireBinding() = binding!!

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FragmentCropImageBinding.inflate(inflater, container, false)
    return requireBinding().root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    with(requireBinding()) {
      cancelButton.setOnClickListener { requirePresenter().navigateBack() }
      okButton.setOnClickListener {
        val croppedImage = cropImageView.getCroppedImage()
        if (croppedImage != null) {
          requirePresenter().saveCroppedImage(croppedImage)
        }
        else {
          requirePresenter().navigateBack()
        }
      }
    }
  }

  override fun showImage(uri: Uri) {
    requireBinding().cropImageView.setImageUriAsync(uri)
  }

}
