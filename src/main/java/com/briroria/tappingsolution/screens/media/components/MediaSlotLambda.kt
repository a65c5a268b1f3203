package com.briroria.tappingsolution.screens.media.components

/** The slot lambdas DialogsKt caches (ids 20 to 25) are ComposeLambdaSwitch's bodies. */
typealias MediaSlotLambda = ComposeLambdaSwitch
