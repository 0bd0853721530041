/*
 * Bottom sheet base that wraps a subclass's view binding in a shared frame with a title.
 * onCreateView inflates the frame and sets the title, then inflates the content binding straight
 * into the frame's content container, then caps the height. Both bindings exist from onCreateView
 * until onDestroyView, where they are nulled, and the require accessors throw outside that window.
 * Back presses dismiss the sheet only when it is cancelable.
 */
package com.torrodex.coach.articles.browsererror

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.viewbinding.ViewBinding
import com.torrodex.coach.articles.bindings.BottomSheetDialogBinding
import com.torrodex.coach.articles.dialog.AppDialogFragment
import com.torrodex.coach.articles.extensions.getDisplayMetrics
import com.torrodex.coach.articles.extensions.getLayoutInflater
import com.geonaute.geonaute.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class ViewBindingBottomSheet<T : ViewBinding, Result : Any> : BottomSheetDialogFragment(),
    ResultDialog2<Result> {

    internal var binding: BottomSheetDialogBinding? = null
    private var contentBinding: T? = null

    protected abstract val title: String
    /**
     * Receives the inflater, the parent and attachToParent. It is called with true, so the content
     * is added to the container as it is inflated.
     */
    protected abstract val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> T

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isCancelable) {
                dismiss()
            }
        }
    }

    /**
     * The !! throws NullPointerException before onCreateView and after onDestroyView.
     */
    protected fun requireContentBinding(): T = contentBinding!!

    private fun requireBinding() = binding!!

    private fun clearBindings() {
        binding = null
        contentBinding = null
    }

    private fun applyMaxHeight() {
        val displayMetrics = requireContext().getDisplayMetrics()
        // Caps the sheet at 80% of the screen height in pixels; for example, 2000 px gives 1600.
        // The same value is set as the root's maxHeight and passed to the behaviour's p0. The cast
        // yields null for any other dialog type, and then that step is skipped.
        val maxHeight = (displayMetrics.heightPixels * 0.8).toInt()
        requireBinding().root.maxHeight = maxHeight

        (dialog as? BottomSheetDialog)?.behavior?.p0(maxHeight)
    }

    override fun dispatchResult(
        fragment: AppDialogFragment,
        result: Result
    ) {
        super.dispatchResult(fragment, result)
    }

    override fun createClickListener(fragment: AppDialogFragment, action: () -> Unit) =
        super.createClickListener(fragment, action)

    override fun getTheme(): Int = R.style.DCBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetDialogBinding.inflate(inflater, container, false).apply {
            title.text = this@ViewBindingBottomSheet.title
        }

        contentBinding = bindingInflater(
            requireBinding().contentContainer.context.getLayoutInflater(),
            requireBinding().contentContainer,
            true
        )

        // Runs after both inflations because it reads the frame binding.
        applyMaxHeight()
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulled after the base teardown so the fragment keeps no references into the destroyed
        // view tree.
        clearBindings()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    companion object {
        const val DEFAULT_SPACING = 8
    }
}
