package sharesheet

import com.fentavio.peltedor.ShareType

/** One row of the share sheet: how the story is shared, and the row's label. */
internal class ShareOption(val type: ShareType, val label: String)
