/*
 * Shows a confirmation dialog for removing a favorite and reports the user's choice back through a
 * tagged result. A caller opens it with showForResult, which stores the model id, favorite type
 * and sport id in the fragment's arguments. Either button dismisses the dialog and posts a
 * RemoveFavoriteHandlerArgs holding those same arguments plus a button code. The handler built by
 * resultHandler under the same tag unpacks that object and calls remove or cancel according to the
 * code. The view binding exists only between onCreateView and releaseBinding.
 */
package com.torrodex.coach.presentation.main.favorites

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.torrodex.coach.domain.entities.favorites.FavoriteType
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogFragment
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.databinding.DialogInclinedDktButtonBinding
import com.torrodex.coach.presentation.extensions.withArgs

class RemoveFavoriteDialog : BaseDialogFragment() {

    /**
     * Throws if read before onCreateView sets _binding or after releaseBinding clears it.
     */
    private val binding
        get() = _binding!!

    private var _binding: DialogInclinedDktButtonBinding? = null


    companion object {

        private const val TAG: String = "REMOVE FAVORITE"
        /**
         * Codes carried in RemoveFavoriteHandlerArgs.action: resultHandler maps 0 to remove and 1
         * to cancel, and any other value calls neither callback.
         */
        private const val REMOVE_BUTTON = 0
        private const val CANCEL_BUTTON = 1

        /**
         * Bundle extension properties under fixed keys, so the values that showForResult writes
         * are the ones the click listeners read back.
         */
        private var Bundle.modelId by DCKTX.bundledString("favorite model id")
        private var Bundle.favoriteType by DCKTX.bundledEnum<FavoriteType>("favorite type")
        private var Bundle.sportId by DCKTX.bundledInt("sport id")


        fun resultHandler(
            remove: (favoriteType: FavoriteType, modelId: String, sportId: Int) -> Unit,
            cancel: () -> Unit
        ): Lazy<ResultHandler<RemoveFavoriteHandlerArgs>> =
            handlerOf<RemoveFavoriteHandlerArgs>(TAG) { (favoriteType, modelId, sportId, action) ->

                when (action) {
                    REMOVE_BUTTON -> remove(favoriteType, modelId, sportId)
                    CANCEL_BUTTON -> cancel()
                }
            }

        fun showForResult(
            listener: BaseDialogResultListener,
            modelId: String,
            favoriteType: FavoriteType,
            sportId: Int
        ) {
            // The shared TAG ties results from this dialog to the handler built by resultHandler.
            BaseDialogFragment.showForResult(listener, TAG) {
                RemoveFavoriteDialog().withArgs {
                    this.modelId = modelId
                    this.favoriteType = favoriteType
                    this.sportId = sportId
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogInclinedDktButtonBinding.inflate(inflater, parent, false)

        binding.headerIcon.setImageResource(R.drawable.ic_delete_bin)
        // The tint is set only when a context is available; otherwise the icon keeps its
        // drawable's own colors.
        context?.apply {
            binding.headerIcon.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(this, R.color.remove_favorite_dialog_icon_color)
            )
        }
        binding.headerTitle.setText(R.string.Favorites_RemovePopup_Title)
        binding.description.setText(R.string.Favorites_RemovePopup_Description)
        binding.mainButton.setText(R.string.Favorites_RemovePopup_Yes)
        binding.backButton.setText(R.string.Favorites_RemovePopup_Cancel)

        binding.mainButton.setOnClickListener {
            dismiss()
            // The stored arguments are echoed back unchanged, so the handler learns which favorite
            // to remove without keeping its own copy of the ids.
            requireArguments().run {
                postResult(
                    RemoveFavoriteHandlerArgs(
                        favoriteType = favoriteType,
                        modelId = modelId,
                        sportId = sportId,
                        action = REMOVE_BUTTON,
                    )
                )
            }
        }
        binding.backButton.setOnClickListener {
            dismiss()
            requireArguments().run {
                postResult(
                    RemoveFavoriteHandlerArgs(
                        favoriteType = favoriteType,
                        modelId = modelId,
                        sportId = sportId,
                        action = CANCEL_BUTTON,
                    )
                )
            }
        }

        return binding.root
    }

    override fun releaseBinding() {
        // Clearing the reference makes later binding access fail at once instead of touching a
        // discarded view.
        _binding = null
    }

}
