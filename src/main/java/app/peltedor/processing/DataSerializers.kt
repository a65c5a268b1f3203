package app.peltedor.processing

import com.fentavio.peltedor.data.PeltedorData
import kotlinx.serialization.KSerializer

/** The typed serializer of the feed data, as the serialization plugin would give it. */
@Suppress("UNCHECKED_CAST")
internal fun PeltedorData.Companion.serializer(): KSerializer<PeltedorData> = serializer as KSerializer<PeltedorData>
