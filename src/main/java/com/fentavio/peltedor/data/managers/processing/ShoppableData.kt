package com.fentavio.peltedor.data.managers.processing

import com.fentavio.peltedor.data.PeltedorData
import com.fentavio.peltedor.data.PeltedorItem
import kotlinx.serialization.json.JsonElement

/** The client automated shoppable part of the feed answer ("client_automated_shoppable"). */
internal val PeltedorData.clientShoppableData: JsonElement? get() = json?.get("client_automated_shoppable")

/** Whether a story's products have been filled in; new shoppable stories are not. */
internal var PeltedorItem.isProcessed: Boolean
    get() = !isDirty
    set(value) {
        isDirty = !value
    }
