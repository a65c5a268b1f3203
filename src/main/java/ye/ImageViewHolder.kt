/*
 * Row holder for the image list, exposing its ProductImageView so the adapter can bind image
 * strings.
 */
package ye

import androidx.recyclerview.widget.RecyclerView
import com.fentavio.peltedor.storylypresenter.product.imagelist.ProductImageView

internal class ImageViewHolder(adapter: ProductImageAdapter, val imageView: ProductImageView) :
    RecyclerView.ViewHolder(imageView)
