/*
 * Shows a picture preview, wires its two buttons to the presenter and starts share intents. The
 * view binding exists only between onCreateView and clearBinding. The ViewModel and the injected
 * presenter reach the base class through the provide methods. Activity results go to the picker,
 * which reports a chosen app back to the presenter.
 */
package com.torrodex.coach.articles.picturepreview

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.bindings.PicturePreviewBinding
import com.torrodex.coach.articles.collapsing.ShareTargetPicker
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.geonaute.geonaute.R
import javax.inject.Inject

class PicturePreviewFragment : BasePreviewFragment<PicturePreviewShareView, PicturePreviewSharePresenter>(),
    PicturePreviewShareView {

    companion object Factory {
        fun create(): PicturePreviewFragment = PicturePreviewFragment()
    }

    private var _binding: PicturePreviewBinding? = null
    /**
     * This accessor throws if read before onCreateView or after clearBinding, so use it only while
     * the view exists.
     */
    private val binding: PicturePreviewBinding
            get() = _binding!!

    val viewModel: PicturePreviewViewModel by viewModels()
            override fun provideViewModel(): PicturePreviewViewModel = viewModel

    /**
     * Created on first use with no locking, so it must only be touched from the main thread; it
     * holds this fragment to launch pickers and read results.
     */
    private val presenterFactory: ShareTargetPicker by lazy(LazyThreadSafetyMode.NONE) { ShareTargetPicker(this) }

    @Inject
    lateinit var picturePreviewPresenter: PicturePreviewSharePresenter
    /**
     * Injection must happen before the base class asks for the presenter, or the lateinit read
     * throws.
     */
    override fun providePresenter() = picturePreviewPresenter

    private var hasPreview: Boolean = false

    override fun isPreviewAvailable() = hasPreview
    override fun onCloseRequested() {
        presenterFactory.launchImagePicker()
    }

    override fun clearBinding() {
        _binding = null
    }

    override fun shareText(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: SecurityException) {
            showError(TextFormatterImpl.getStringHtml(R.string.Android_Social_Sharing_Sharing_failure_description))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The callback runs only if the picker resolves an app from this result.
        presenterFactory.handleActivityResult(requestCode, resultCode, data,
                onAppReceived = { appInfo -> presenter.onShareApplicationChosen(appInfo) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PicturePreviewBinding.inflate(inflater, container, false)
                return binding.root
            }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            with(binding) {
               downloadPicture.setOnClickListener {
                    // The resolver is read at click time, while the fragment is attached, because
                    // requireContext throws otherwise.
                    val resolver = requireContext().contentResolver
                    presenter.sharePicture(resolver)
                }
                sharePicture.setOnClickListener {
                    presenter.checkUserAndShare()
                }
            }
        }
}
