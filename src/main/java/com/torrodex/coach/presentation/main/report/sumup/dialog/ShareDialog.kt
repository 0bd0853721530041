/*
 * Shows a dialog grid of share-target apps and reports the tapped one as a ChosenAppInfo.
 * showForResult stores the ResolveInfo list in the fragment arguments. onCreate wraps each entry
 * as a ResolveOptionItem and loads it into the adapter, and onViewCreated attaches the adapter to
 * a three-column vertical grid. A tap dismisses the dialog and posts the result, which
 * resultHandler passes to the caller's callback under the shared TAG.
 */
package com.torrodex.coach.presentation.main.report.sumup.dialog

import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogFragment
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.common.share.model.ChosenAppInfo
import com.torrodex.coach.presentation.databinding.DialogShareActivityBinding
import com.geonaute.geonaute.R
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.github.vivchar.rendererrecyclerviewadapter.binder.ViewBinder

class ShareDialog : BaseDialogFragment() {

    private var _binding: DialogShareActivityBinding? = null
    /**
     * Non-null only between onCreateView and releaseBinding, and reading it outside that window
     * throws.
     */
    private val binding get() = _binding!!

    private val adapter = RendererRecyclerViewAdapter()

    init {
        // The renderer is registered at construction, before onCreate sets the items it must
        // render.
        adapter.registerRenderer(resolveOptionViewBinder())
    }

    /**
     * Lazy so the activity is first required when labels, icons or application info are loaded.
     */
    private val packageManager by lazy { requireActivity().packageManager }

    /**
     * Read once, first in onCreate, and throws if the arguments carry no list under
     * resolveInfoKey.
     */
    private val resolveInfos: List<ResolveInfo> by lazy {
        arguments?.getParcelableArrayList(resolveInfoKey)
            ?: throw RuntimeException("No resolve info passed in the arguments!")
    }

    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter.setItems(resolveInfos.map(::ResolveOptionItem))
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        DialogShareActivityBinding.inflate(inflater, parent, false)
            .also { _binding = it }
            .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            list.layoutManager = GridLayoutManager(list.context, 3, LinearLayoutManager.VERTICAL, false)
            list.setHasFixedSize(true)
            list.adapter = adapter
            adapter.notifyDataSetChanged()
            cancel.setOnClickListener { dismiss() }
        }
    }

    private fun resolveOptionViewBinder() = ViewBinder<ResolveOptionItem>(
        com.torrodex.coach.presentation.R.layout.item_resolve_option, ResolveOptionItem::class.java,
        { m, f, _ ->
            f.setText(R.id.name, m.resolveInfo.loadLabel(packageManager))
            f.setImageDrawable(org.xms.R.id.icon, m.resolveInfo.loadIcon(packageManager))
            // Dismisses first, then posts the chosen app derived from the tapped item's
            // activityInfo.
            f.setOnClickListener {
                dismiss()
                postResult(m.resolveInfo.toChosenAppInfo())
            }
        }
    )

    /**
     * The label is null when getApplicationLabel fails, while package and activity names are
     * always taken from activityInfo.
     */
    internal fun ResolveInfo.toChosenAppInfo() = ChosenAppInfo(
        activityInfo.packageName.getApplicationLabel(),
        activityInfo.packageName,
        activityInfo.name)
        .also { log.debug("ChosenAppInfo = {}", it) }

    /**
     * Any exception during lookup, such as an unknown package, yields null instead of propagating.
     */
    private fun String.getApplicationLabel() = try {
        packageManager.getApplicationLabel(
            packageManager.getApplicationInfo(this, PackageManager.GET_META_DATA)
        ).toString()
    } catch (e: Exception) {
        null
    }

    companion object {

        private const val TAG = "SHARE APP CHOOSE DIALOG"

        /**
         * Returns a Lazy handler keyed by TAG, the same tag showForResult uses, so results from
         * this dialog reach onApplicationChosen.
         */
        fun resultHandler(onApplicationChosen: (ChosenAppInfo) -> Unit) = lazy {
            object : BaseDialogFragment.ResultHandler<ChosenAppInfo>(TAG) {
                override fun doHandle(result: ChosenAppInfo) {
                    onApplicationChosen(result)
                }
            }
        }

        fun showForResult(
            listener: BaseDialogResultListener,
            resolveInfos: List<ResolveInfo>
        ) = BaseDialogFragment.showForResult(listener, TAG) {
            ShareDialog().apply {
                // Reuses an existing arguments bundle if present, and copies the list into an
                // ArrayList because the bundle API requires one.
                arguments = (arguments ?: Bundle()).apply {
                    putParcelableArrayList(resolveInfoKey, ArrayList(resolveInfos))
                }
            }
        }

        /**
         * Shared by the writer in showForResult and the reader in resolveInfos.
         */
        private const val resolveInfoKey = "resolve info key"
    }
}
