/*
 * Shows SensorModel entries in a RecyclerView, one item_product row each with the model's name and
 * picture, and passes a tapped model to the listener given to the adapter. The adapter hands that
 * listener to every view holder it creates, and bind resets the texts, image and click handler
 * each time a row is reused.
 */
package com.torrodex.coach.articles.sensors

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.presentation.databinding.ItemProductBinding
import com.torrodex.coach.articles.extensions.inflateLayout
import com.geonaute.geonaute.R

class ProductAdapter(private val listener: (SensorModel) -> Unit) : RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {
    /**
     * Assigning a new list runs no notify call here, and getItemCount and onBindViewHolder read it
     * directly.
     */
    var products: List<SensorModel> = emptyList()
    
    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(products[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return ProductViewHolder(R.layout.item_product.inflateLayout(parent, false), listener)
    }

    override fun getItemCount(): Int = products.size

    class ProductViewHolder(
        view: View,
        private val listener: (SensorModel) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        private val binding = ItemProductBinding.bind(view)

        fun bind(product: SensorModel) = with(binding) {
            name.setText(product.getNameResId())
            picture.setImageResource(product.getPictureResId())
            // The click handler is set again on every bind, so a reused row reports the model it
            // currently shows.
            root.setOnClickListener { onProductClick(product, it) }
        }

        private fun onProductClick(product: SensorModel, view: View) {
            listener.invoke(product)
        }
    }
}
