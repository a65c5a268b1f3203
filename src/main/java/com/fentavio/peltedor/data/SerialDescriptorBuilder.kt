package com.fentavio.peltedor.data

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

internal val SerialDescriptorBuilder: (ClassSerialDescriptorBuilder.() -> Unit) = {
    // The descriptor declares no elements.
}
