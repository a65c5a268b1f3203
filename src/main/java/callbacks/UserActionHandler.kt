package callbacks

import com.fentavio.peltedor.data.PeltedorLayerItem

/**
 * A layer's call-to-action was clicked: the layer item, the link it opens (null when none) and
 * the products it carries (null when none).
 */
internal typealias UserActionHandler = (PeltedorLayerItem, String?, List<*>?) -> Unit
