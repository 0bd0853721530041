/*
 * Hosts an image-cropping screen whose injection scope depends on the delivery target and on
 * whether the fragment sits inside a parent fragment. Arguments carry the image URI, the target
 * and an optional scope id, and the module built from them supplies the presenter that the cancel
 * and OK buttons call. A per-instance number, taken from the arguments, the saved state or a
 * shared counter, keeps the scope names of child instances apart. It is saved with the state so a
 * recreated fragment rebuilds the same scope name.
 */
package com.torrodex.coach.presentation.main.report.module.review.crop

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.DCKTX.bundledEnum
import com.torrodex.coach.presentation.common.base.DCKTX.bundledLong
import com.torrodex.coach.presentation.common.base.DCKTX.bundledParcelable
import com.torrodex.coach.presentation.databinding.FragmentCropImageBinding
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.PictureCropperModule
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.presentation.manager.navigation.BackListener
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import toothpick.Scope

class PictureCropperFragment : BaseFragment<PictureCropperView, PictureCropperPresenter>(), PictureCropperView, BackListener {

    private var _binding: FragmentCropImageBinding? = null

    private val binding: FragmentCropImageBinding
        get() = _binding!!

    override val scope: Scope
        get() {
            // The getter recomputes the scope on every read, so for child fragments it relies on
            // uniqueNumberCache already being set by onBeforeCreate.
            val target = requireArguments().target
            return if (target == DeliveryTarget.SHARE_SCREEN) {
                // The share-screen target opens the crop scope as a sub-scope of the share top
                // scope, whatever the parent fragment is.
                fragmentParentScopeDelegate
                    .openNestedScope(SHARE_TOP_MODULE_SCOPE).openSubScope(CROP_PICTURE_MODULE_SCOPE)
            } else {
                val scopeName = when (standAlone) {
                    true -> CROP_PICTURE_MODULE_SCOPE
                    // For example, child instances numbered 1 and 2 get two different joined names
                    // and so two separate scopes.
                    false -> Scopes.join(CROP_PICTURE_MODULE_SCOPE, SUM_UP_CHILD_SUFFIX, uniqueNumberCache)
                }
                fragmentParentScopeDelegate
                    .openNestedScope(scopeName)
            }
        }

    override val scopeModules: List<PictureCropperModule>
        get() = listOf(
            PictureCropperModule(
                viewModelOf(PictureCropperViewModel::class.java),
                requireArguments().imageUri ?: Uri.EMPTY,
                requireArguments().target
            )
        )

    @Inject
    lateinit var viewModel: PictureCropperViewModel

    override fun provideViewModel() = viewModel

    /**
     * -1 means no number has been assigned yet; if it were still -1, a child scope name would
     * contain -1.
     */
    private var uniqueNumberCache = -1L

    override fun onBeforeCreate(savedInstanceState: Bundle?) {
        super.onBeforeCreate(savedInstanceState)
        // This must run before the scope is first read, which happens on the next statement.
        uniqueNumberCache = getOrGenerateUniqueNumber(savedInstanceState)

        log.error("scope = ${scope.name}")
    }

    override fun initPresenter(): PictureCropperPresenter =
        scope.getInstance(PictureCropperPresenter::class.java)

    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCropImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            cancel.setOnClickListener {
                presenter.back()
            }

            ok.setOnClickListener {
                // A null crop result makes OK act like cancel; otherwise the fragment's own scope
                // is passed along with the image.
                cropImageView.getCroppedImage()?.let { croppedImage ->
                    presenter.onImageCropped(croppedImage, scope)
                } ?: presenter.back()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving the number lets a recreated fragment without a scope id argument reuse the same
        // joined scope name.
        outState.uniqueId = uniqueNumberCache
    }

    override fun showImage(uri: Uri) {
        binding.cropImageView.setImageUriAsync(uri)
    }

    private val standAlone: Boolean
        get() = parentFragment == null

    // Prefers the scope id from the arguments, then the saved one, otherwise takes a fresh number
    private fun getOrGenerateUniqueNumber(savedInstanceState: Bundle? = null): Long {
        // takeIf rejects the -1 default and any other value up to 0; for example, argument -1 with
        // saved value 3 yields 3.
        return requireArguments().scopeId.takeIf { it > 0 }
            ?: savedInstanceState?.uniqueId?.takeIf { it > 0 }
            ?: counter.getAndIncrement()
    }

    companion object {
        private const val CROP_PICTURE_MODULE_SCOPE = "crop picture screen scope"
        private const val SHARE_TOP_MODULE_SCOPE = "picture share main screen scope"
        private const val SUM_UP_CHILD_SUFFIX = "sum_up_child"

        private var Bundle.imageUri: Uri? by bundledParcelable("image uri")
        private var Bundle.target: DeliveryTarget by bundledEnum("target")
        private var Bundle.scopeId: Long by bundledLong("scope id key", -1L)
        private var Bundle.uniqueId: Long by bundledLong("stats state id key", -1L)

        /**
         * Shared by every instance in the process and starting at 1, so generated numbers always
         * pass the greater-than-zero checks.
         */
        private val counter = AtomicLong(1)

        /**
         * Without a scopeId argument, the id stays at its -1 default and later comes from saved
         * state or the counter.
         */
        fun newInstance(
            imageUri: Uri,
            target: DeliveryTarget
        ): PictureCropperFragment =
            PictureCropperFragment().withArgs {
                this.imageUri = imageUri
                this.target = target
            }

        fun newInstance(
            imageUri: Uri,
            target: DeliveryTarget,
            scopeId: Long
        ): PictureCropperFragment =
            PictureCropperFragment().withArgs {
                this.imageUri = imageUri
                this.target = target
                this.scopeId = scopeId
            }
    }

    enum class DeliveryTarget {
        REVIEW,
        SHARE_SCREEN
    }
}
