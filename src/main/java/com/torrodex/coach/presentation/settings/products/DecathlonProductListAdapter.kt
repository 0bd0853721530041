/*
 * Shows the products in items as a list in a RecyclerView. Each row shows a product's name and
 * picture, and tapping anywhere on the row passes that product to the listener given to the
 * constructor.
 */
package com.torrodex.coach.presentation.settings.products

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.databinding.ItemProductBinding
import com.torrodex.coach.presentation.extensions.inflate

class DecathlonProductListAdapter(private val listener: (DecathlonProduct) -> Unit) :
    RecyclerView.Adapter<DecathlonProductListAdapter.ViewHolder>() {

    /**
     * Starts empty, so getItemCount returns zero and no rows are created until a list is assigned.
     */
    var items = emptyList<DecathlonProduct>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(product = items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(view = R.layout.item_product.inflate(parent, false), listener = listener)
    }

    class ViewHolder(view: View, private val listener: (DecathlonProduct) -> Unit) : RecyclerView.ViewHolder(view) {

        /**
         * Bound once from the inflated row view, then reused each time the holder is recycled for
         * another product.
         */
        private val binding: ItemProductBinding = ItemProductBinding.bind(view)

        fun bind(product: DecathlonProduct) {
            binding.productName.setText(product.nameRes)
            binding.productPicture.setImageResource(product.pictureRes)
            // The click listener is replaced on every bind, so a recycled row reports the product
            // it now shows rather than the earlier one.
            binding.root.setOnClickListener {
                listener(product)
            }
        }
    }
}
