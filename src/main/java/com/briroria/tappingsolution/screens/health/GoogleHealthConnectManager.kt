/*
 * Reads Health Connect's SDK status into Compose state once at construction, and creates the
 * client lazily. It wraps three operations: permission checks, revoking permissions, and writing
 * one meditation session record. recordMindfulnessSession checks its preconditions in this order:
 * SDK available, client present, mindfulness feature available, write permission granted. Only
 * then does it insert, and any exception becomes a failed Result instead of being thrown. The
 * record's device metadata uses the build's manufacturer and model plus a phone-or-unknown type
 * worked out from the screen.
 */
@file:OptIn(androidx.health.connect.client.feature.ExperimentalMindfulnessSessionApi::class)

package com.briroria.tappingsolution.screens.health

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.compose.runtime.mutableStateOf
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.HealthConnectFeatures
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.MindfulnessSessionRecord
import androidx.health.connect.client.records.metadata.Device
import androidx.health.connect.client.records.metadata.Metadata
import com.briroria.tappingsolution.enums.HealthConnectAvailability
import com.briroria.tappingsolution.models.health.MindfulnessSessionData
import kotlin.math.sqrt

class GoogleHealthConnectManager(private val context: Context) {

    // Initialize availability as mutable state
    val availabilityState =
        mutableStateOf(HealthConnectAvailability.NOT_SUPPORTED)

    /**
     * Runs only at construction, so availabilityState is never refreshed here, while isInstalled
     * queries the live status on every call. A provider that needs an update maps to
     * NOT_INSTALLED, and any unknown status maps to NOT_SUPPORTED.
     */
    init {
        val availability = when (HealthConnectClient.getSdkStatus(context)) {
            HealthConnectClient.SDK_UNAVAILABLE -> HealthConnectAvailability.NOT_SUPPORTED
            HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED -> HealthConnectAvailability.NOT_INSTALLED
            HealthConnectClient.SDK_AVAILABLE -> HealthConnectAvailability.INSTALLED
            else -> HealthConnectAvailability.NOT_SUPPORTED
        }
        availabilityState.value = availability
    }

    /**
     * Evaluated at most once: whichever result the first access gets, client or null, is kept for
     * the life of this manager.
     */
    private val clientLazy = lazy {
        if (isInstalled()) {
            HealthConnectClient.getOrCreate(context)
        } else {
            null
        }
    }

    suspend fun hasAllPermissions(permissions: Set<String>): Boolean {
        // Reports false rather than throwing when Health Connect is unavailable.
        if (!isInstalled()) return false
        val client = clientLazy.value ?: return false
        // True when every requested permission is among the granted ones, and extra grants do not
        // matter. An empty request set gives true.
        return client.permissionController.getGrantedPermissions().containsAll(permissions)
    }

    /** Revokes every permission this app holds (nothing to do where Health Connect is not available). */
    suspend fun revokeAllPermissions() {
        // Accessing the lazy value may create the client here. When it is null, nothing is
        // revoked.
        clientLazy.value?.permissionController?.revokeAllPermissions()
    }

    /** The availability state, by the screen's name for it. */
    val availability get() = availabilityState

    fun isInstalled(): Boolean {
        val sdkStatus = HealthConnectClient.getSdkStatus(context)
        return sdkStatus == HealthConnectClient.SDK_AVAILABLE
    }

    /**
     * runCatching turns every exception below, including failures from insertRecords, into
     * Result.failure. The success value is only ever true.
     */
    suspend fun recordMindfulnessSession(data: MindfulnessSessionData): Result<Boolean> = runCatching {

        if (!isInstalled()) throw IllegalStateException("Health Connect is not available")

        val client = clientLazy.value ?: throw IllegalStateException("Health Connect client is not available")
        
        // Check if mindfulness session feature is available
        val healthConnectFeatures = if (isInstalled()) clientLazy.value?.features else null
        // A null features object compares unequal to the available status, so it throws just like
        // an unavailable feature.
        if(healthConnectFeatures?.getFeatureStatus(HealthConnectFeatures.FEATURE_MINDFULNESS_SESSION) != HealthConnectFeatures.FEATURE_STATUS_AVAILABLE) {
            throw IllegalStateException("Mindfulness session feature is not available on this device")
        }
        
        val writePermissions = setOf(HealthPermission.getWritePermission(MindfulnessSessionRecord::class))
        // Checks the same write permission set the view model requests.
        if (!hasAllPermissions(writePermissions)) throw SecurityException("Required permissions not granted")

        // Blank or missing manufacturer and model strings are replaced with "Unknown".
        val records = listOf(
            MindfulnessSessionRecord(
                startTime = data.startTime,
                startZoneOffset = data.startZoneOffset,
                endTime = data.endTime,
                endZoneOffset = data.endZoneOffset,
                metadata = Metadata.autoRecorded(Device(manufacturer = (Build.MANUFACTURER ?: "").ifBlank { "Unknown" }, model = (Build.MODEL ?: "").ifBlank { "Unknown" },type = getDeviceTypeFromCurrentDevice())),
                mindfulnessSessionType = MindfulnessSessionRecord.MINDFULNESS_SESSION_TYPE_MEDITATION,
                title = data.title,
                notes = data.notes
            )
        )

        val response = client.insertRecords(records)
        // Reached only after insertRecords returns without throwing.
        true
    }

    /**
     * Returns TYPE_PHONE only for small or normal layouts whose physical diagonal is under 7
     * inches; every other case is TYPE_UNKNOWN.
     */
    fun getDeviceTypeFromCurrentDevice(): Int{
        // Get the screen layout from the configuration.
        val screenLayout = context.resources.configuration.screenLayout

        // Check if the device's layout is "large" or "extra large" (often used for tablets).
        // Health Connect has no tablet device type, so tablets are reported as unknown.
        val isLargeLayout = (screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE ||
            (screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE
        if (isLargeLayout) {
            return Device.TYPE_UNKNOWN
        }

        // Get the physical dimensions of the screen in inches to calculate diagonal size.
        val displayMetrics = context.resources.displayMetrics

        // Physical size is pixels divided by dots per inch. For example, 1080 px at 420 xdpi is
        // about 2.57 in and 2340 px at 420 ydpi is about 5.57 in, giving a diagonal of about 6.14
        // in, which counts as a phone.
        val widthInch = displayMetrics.widthPixels / displayMetrics.xdpi
        val heightInch = displayMetrics.heightPixels / displayMetrics.ydpi
        val diagonalInches = sqrt((widthInch * widthInch + heightInch * heightInch).toDouble())
        // The 7-inch threshold is inclusive, so exactly 7.0 counts as a tablet.
        val isTablet = diagonalInches >= 7.0

        return if (isTablet) {
            Device.TYPE_UNKNOWN
        } else {
            Device.TYPE_PHONE
        }
    }
}
