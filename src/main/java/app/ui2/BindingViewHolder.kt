/*
 * Keeps a variant row's view binding, rooted at binding.root, together with its VariantState.
 */
package app.ui2

import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder(val adapter: VariantState, val binding: VariantItemBinding) : RecyclerView.ViewHolder(binding.root)
