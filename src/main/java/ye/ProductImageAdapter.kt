/*
 * Adapter that shows one ProductImageView per string in items. It creates a fresh view for each
 * new holder and resets that view before binding the string at the holder's position.
 */
package ye

import app.reels.ObservedPropertyHandler
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fentavio.peltedor.storylypresenter.product.imagelist.ProductImageView

@Suppress("MemberVisibilityCanBePrivate", "NotifyDataSetChanged")
internal class ProductImageAdapter : RecyclerView.Adapter<ImageViewHolder>(),
    ImageListCallbacks {

    /**
     * items is delegated to ObservedPropertyHandler and starts as an empty list.
     */
    var items by ObservedPropertyHandler(22, listOf<String>(), this)

    override fun getItemCount(): Int {
        return items.size
    }


    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = items[position]
        holder.imageView.reset()
        holder.imageView.setupView(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val imageView = ProductImageView(parent.context)
        return ImageViewHolder(this, imageView)
    }
}
