/*
 * Describes a video layer with optional sizing, position and URLs and a video type defaulting to
 * Short, and maps it to a generic Video-typed StoryComponent. VideoType is written and read by
 * VideoTypeSerializer using each constant's serialName.
 */
package com.fentavio.peltedor.data

import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.StoryComponentType
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor

@Serializable
internal data class PeltedorVideoLayer(
    val sizing: Sizing? = null,
    val position: Position? = null,
    val videoUrl: String? = null,
    val thumbnailUrl: String? = null,
    val videoType: VideoType = VideoType.Short

): PeltedorLayer() {
    /**
     * Only the layer id and payload go into the component; URLs, sizing and type stay on the
     * layer.
     */
    override fun toStoryComponent(peltedorLayerItem: PeltedorLayerItem): StoryComponent {
        return StoryComponent(peltedorLayerItem.layerId, StoryComponentType.Video,
            peltedorLayerItem.customPayload)
    }

    /**
     * serialName is the wire string, so changing it breaks decoding of stored values.
     */
    @Serializable(with = VideoTypeSerializer::class)
    enum class VideoType(val serialName: String) {
        Short("short"),
        Long("long"),
        Live("live");

        companion object {
            val serializer = VideoTypeSerializer()
            /**
             * Named "StoryGroupType" with STRING kind; VideoTypeSerializer returns this as its
             * descriptor.
             */
            val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("StoryGroupType", PrimitiveKind.STRING)
        }
    }
}
