package app.chapters

import androidx.recyclerview.widget.RecyclerView
import databinding.ViewholderAudiobookChapterBinding

/**
 * ViewHolder for individual chapters in Audiobook
 * Uses audiobook-specific ViewBinding
 */
class AudiobookChapterViewHolder(
    val binding: ViewholderAudiobookChapterBinding,
    val useWhiteBackground: Boolean
) : RecyclerView.ViewHolder(binding.root)
