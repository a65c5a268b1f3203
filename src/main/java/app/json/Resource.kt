package app.json

import com.briroria.tappingsolution.network.utils.Status

data class Resource(val status: Status, val data: Any?, val message: String?) {

    /**
     * Empty companion gives a target for extension functions declared on Resource.Companion.
     */
    companion object
}
