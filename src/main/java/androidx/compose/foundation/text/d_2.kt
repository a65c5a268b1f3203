/*
 * Bundles many small one-argument callbacks into one class: the integer tag a picks the branch
 * that invoke runs, and the Long b is the single captured value each branch feeds into its work.
 * Branches cover drawing a text handle, setting a handle semantics property, resuming a suspended
 * frame callback, three database statements on download tables, a work-spec query, a preference
 * write and two delegating calls. Each branch casts the incoming argument to the type it needs, so
 * a caller must pair the tag with the matching argument type. The result depends on the tag: Unit
 * for side effects, null for the preference write, and otherwise a row, a list or a delegated
 * result.
 */
package androidx.compose.foundation.text

import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.room.util.a_2
import androidx.sqlite.SQLiteConnection
import com.briroria.tappingsolution.database.DownloadedFileDao
import com.briroria.tappingsolution.database.entities.enums.DownloadStatus
import converters.WorkTypeConverters
import app.meditation.session.DownloadedFileEntity
import handles.HandleImages
import app.database.WorkSpecRecord
import preferences.PreferenceKeys

/**
 * Both fields are fixed at construction: a fixes the branch, and b is read by every branch,
 * including each database branch, where it binds the single query parameter.
 */
class d_2(
    @JvmField val a: Int,
    @JvmField val b: Long
) : Function1<Any?, Any?> {

    /**
     * Produces the tag 5 instance, the single-row lookup by downloadId; only the parameter order
     * tells this constructor apart from the next one.
     */
    constructor(
        b: Long,
        downloadedFileDao: DownloadedFileDao
    ) : this(5, b)

    /**
     * Produces the tag 4 instance, which marks the download with id b as failed.
     */
    constructor(
        downloadedFileDao: DownloadedFileDao,
        b: Long
    ) : this(4, b)

    /**
     * A wrong argument type for the current tag throws ClassCastException at the cast, and every
     * tag outside 0 to 8 falls to the last branch.
     */
    override fun invoke(obj: Any?): Any? {
        when (a) {
            0 -> {
                val drawScope = obj as androidx.compose.ui.draw.c_2
                // Half of the width packed in the upper 32 bits of the size.
                val radius = Float.fromBits((drawScope.a.i() shr 32).toInt()) / 2.0f
                // The image is built from the scope and the half-width radius, so it depends on
                // the current draw size.
                val image = HandleImages.createHandleImage(drawScope, radius)
                val colorFilter = androidx.compose.ui.graphics.q_2(5, b)
                // Returns whatever c yields for a q2_2 built from the radius, the image and a
                // filter that is itself built from b.
                return drawScope.c(androidx.compose.foundation.gestures.q2_2(radius, image, colorFilter))
            }
            1 -> {
                val semanticsScope = obj as androidx.compose.ui.semantics.z_2
                val key = androidx.compose.foundation.text.selection.c0_2.c
                // Stores, under key c, a b0_2 value built from Handle.Cursor, b, the middle anchor
                // and true, then returns Unit.
                semanticsScope.b(
                    key,
                    androidx.compose.foundation.text.selection.b0_2(Handle.Cursor, b, SelectionHandleAnchor.Middle, true)
                )
                return Unit
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val resumeHolder = obj as androidx.compose.runtime.b_2<Any?>
                val frameCallback = resumeHolder.b
                // Resumes only when both the callback and the continuation are present; if either
                // is null, nothing happens and the call still returns Unit.
                if (frameCallback != null) {
                    val continuation = resumeHolder.a
                    if (continuation != null) {
                        // runCatching turns an exception from the callback into a failed Result,
                        // so the waiting coroutine receives the exception instead of it escaping
                        // invoke.
                        continuation.resumeWith(runCatching { frameCallback.invoke(b) })
                    }
                }
                return Unit
            }
            3 -> {
                val _connection = obj as SQLiteConnection
                // Deletes every row whose downloadReferenceId equals b; zero matching rows is not
                // an error.
                val _stmt = _connection.prepare("DELETE FROM FileReferenceEntity WHERE downloadReferenceId = ?")
                try {
                    _stmt.bindLong(1, b)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            4 -> {
                val _connection = obj as SQLiteConnection
                val _stmt = _connection.prepare("UPDATE DownloadedFileEntity SET status = ? WHERE downloadId = ?")
                try {
                    var _argIndex = 1
                    // Placeholder 1 receives the FAILED status as text through statusToString and
                    // placeholder 2 receives the id, matching their order in the SQL; swapping
                    // them would bind the id to the status column.
                    _stmt.bindText(_argIndex, DownloadedFileDao.statusToString(DownloadStatus.FAILED))
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, b)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
            5 -> {
                val _connection = obj as SQLiteConnection
                val _stmt = _connection.prepare("SELECT * FROM DownloadedFileEntity WHERE downloadId = ?")
                try {
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, b)
                    // Each column position is looked up by name through a_2.e before stepping, so
                    // the reads below do not depend on the table's column order.
                    val _cursorIndexOfUrl = a_2.e(_stmt, "url")
                    val _cursorIndexOfLocalPath = a_2.e(_stmt, "localPath")
                    val _cursorIndexOfFileType = a_2.e(_stmt, "fileType")
                    val _cursorIndexOfEtag = a_2.e(_stmt, "eTag")
                    val _cursorIndexOfContentType = a_2.e(_stmt, "contentType")
                    val _cursorIndexOfDownloadId = a_2.e(_stmt, "downloadId")
                    val _cursorIndexOfStatus = a_2.e(_stmt, "status")
                    val _cursorIndexOfTimestamp = a_2.e(_stmt, "timestamp")
                    // Only the first matching row is read, and with no match the branch returns
                    // null; eTag and contentType are checked for SQL NULL, while the other text
                    // columns are read directly.
                    return if (_stmt.step()) {
                        DownloadedFileEntity(
                            url = _stmt.getText(_cursorIndexOfUrl),
                            localPath = _stmt.getText(_cursorIndexOfLocalPath),
                            fileType = DownloadedFileDao.stringToFileType(_stmt.getText(_cursorIndexOfFileType)),
                            eTag = if (_stmt.isNull(_cursorIndexOfEtag)) null else _stmt.getText(_cursorIndexOfEtag),
                            contentType = if (_stmt.isNull(_cursorIndexOfContentType)) null else _stmt.getText(_cursorIndexOfContentType),
                            downloadId = _stmt.getLong(_cursorIndexOfDownloadId),
                            status = DownloadedFileDao.stringToDownloadStatus(_stmt.getText(_cursorIndexOfStatus)),
                            timestamp = _stmt.getLong(_cursorIndexOfTimestamp)
                        )
                    } else {
                        null
                    }
                } finally {
                    _stmt.close()
                }
            }
            6 -> {
                val _connection = obj as SQLiteConnection
                // Selects work-spec rows whose last_enqueue_time is at or after b and whose state
                // is one of the three listed values, newest first.
                val _stmt = _connection.prepare("SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC")
                try {
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, b)
                    val _cursorIndexOfId = a_2.e(_stmt, "id")
                    val _cursorIndexOfState = a_2.e(_stmt, "state")
                    val _cursorIndexOfWorkerClassName = a_2.e(_stmt, "worker_class_name")
                    val _cursorIndexOfInputMergerClassName = a_2.e(_stmt, "input_merger_class_name")
                    val _cursorIndexOfInput = a_2.e(_stmt, "input")
                    val _cursorIndexOfOutput = a_2.e(_stmt, "output")
                    val _cursorIndexOfInitialDelay = a_2.e(_stmt, "initial_delay")
                    val _cursorIndexOfIntervalDuration = a_2.e(_stmt, "interval_duration")
                    val _cursorIndexOfFlexDuration = a_2.e(_stmt, "flex_duration")
                    val _cursorIndexOfRunAttemptCount = a_2.e(_stmt, "run_attempt_count")
                    val _cursorIndexOfBackoffPolicy = a_2.e(_stmt, "backoff_policy")
                    val _cursorIndexOfBackoffDelayDuration = a_2.e(_stmt, "backoff_delay_duration")
                    val _cursorIndexOfLastEnqueueTime = a_2.e(_stmt, "last_enqueue_time")
                    val _cursorIndexOfMinimumRetentionDuration = a_2.e(_stmt, "minimum_retention_duration")
                    val _cursorIndexOfScheduleRequestedAt = a_2.e(_stmt, "schedule_requested_at")
                    val _cursorIndexOfRunInForeground = a_2.e(_stmt, "run_in_foreground")
                    val _cursorIndexOfOutOfQuotaPolicy = a_2.e(_stmt, "out_of_quota_policy")
                    val _cursorIndexOfPeriodCount = a_2.e(_stmt, "period_count")
                    val _cursorIndexOfGeneration = a_2.e(_stmt, "generation")
                    val _cursorIndexOfNextScheduleTimeOverride = a_2.e(_stmt, "next_schedule_time_override")
                    val _cursorIndexOfNextScheduleTimeOverrideGeneration = a_2.e(_stmt, "next_schedule_time_override_generation")
                    val _cursorIndexOfStopReason = a_2.e(_stmt, "stop_reason")
                    val _cursorIndexOfTraceTag = a_2.e(_stmt, "trace_tag")
                    val _cursorIndexOfBackoffOnSystemInterruptions = a_2.e(_stmt, "backoff_on_system_interruptions")
                    val _cursorIndexOfRequiredNetworkType = a_2.e(_stmt, "required_network_type")
                    val _cursorIndexOfRequiredNetworkRequest = a_2.e(_stmt, "required_network_request")
                    val _cursorIndexOfRequiresCharging = a_2.e(_stmt, "requires_charging")
                    val _cursorIndexOfRequiresDeviceIdle = a_2.e(_stmt, "requires_device_idle")
                    val _cursorIndexOfRequiresBatteryNotLow = a_2.e(_stmt, "requires_battery_not_low")
                    val _cursorIndexOfRequiresStorageNotLow = a_2.e(_stmt, "requires_storage_not_low")
                    val _cursorIndexOfTriggerContentUpdateDelay = a_2.e(_stmt, "trigger_content_update_delay")
                    val _cursorIndexOfTriggerMaxContentDelay = a_2.e(_stmt, "trigger_max_content_delay")
                    val _cursorIndexOfContentUriTriggers = a_2.e(_stmt, "content_uri_triggers")

                    val _result = mutableListOf<WorkSpecRecord>()
                    // Each matching row becomes one WorkSpecRecord, and with no matches the list
                    // is returned empty.
                    while (_stmt.step()) {
                        // Integer flags become Booleans by comparing with 0, so any nonzero value,
                        // such as 1 or 2, reads as true.
                        val _item = WorkSpecRecord(
                            id = _stmt.getText(_cursorIndexOfId),
                            state = WorkTypeConverters.getWorkState(_stmt.getLong(_cursorIndexOfState).toInt()),
                            workerClassName = _stmt.getText(_cursorIndexOfWorkerClassName),
                            inputMergerClassName = _stmt.getText(_cursorIndexOfInputMergerClassName),
                            input = com.bumptech.glide.c_2.m(_stmt.getBlob(_cursorIndexOfInput)),
                            output = com.bumptech.glide.c_2.m(_stmt.getBlob(_cursorIndexOfOutput)),
                            initialDelay = _stmt.getLong(_cursorIndexOfInitialDelay),
                            intervalDuration = _stmt.getLong(_cursorIndexOfIntervalDuration),
                            flexDuration = _stmt.getLong(_cursorIndexOfFlexDuration),
                            constraints = androidx.work.e_2(
                                WorkTypeConverters.getNetworkRequest(_stmt.getBlob(_cursorIndexOfRequiredNetworkRequest)),
                                WorkTypeConverters.getNetworkType(_stmt.getLong(_cursorIndexOfRequiredNetworkType).toInt()),
                                _stmt.getLong(_cursorIndexOfRequiresCharging).toInt() != 0,
                                _stmt.getLong(_cursorIndexOfRequiresDeviceIdle).toInt() != 0,
                                _stmt.getLong(_cursorIndexOfRequiresBatteryNotLow).toInt() != 0,
                                _stmt.getLong(_cursorIndexOfRequiresStorageNotLow).toInt() != 0,
                                _stmt.getLong(_cursorIndexOfTriggerContentUpdateDelay),
                                _stmt.getLong(_cursorIndexOfTriggerMaxContentDelay),
                                WorkTypeConverters.getContentUriTriggers(_stmt.getBlob(_cursorIndexOfContentUriTriggers))
                            ),
                            runAttemptCount = _stmt.getLong(_cursorIndexOfRunAttemptCount).toInt(),
                            backoffPolicy = WorkTypeConverters.getBackoffPolicy(_stmt.getLong(_cursorIndexOfBackoffPolicy).toInt()),
                            backoffDelayDuration = _stmt.getLong(_cursorIndexOfBackoffDelayDuration),
                            lastEnqueueTime = _stmt.getLong(_cursorIndexOfLastEnqueueTime),
                            minimumRetentionDuration = _stmt.getLong(_cursorIndexOfMinimumRetentionDuration),
                            scheduleRequestedAt = _stmt.getLong(_cursorIndexOfScheduleRequestedAt),
                            runInForeground = _stmt.getLong(_cursorIndexOfRunInForeground).toInt() != 0,
                            outOfQuotaPolicy = WorkTypeConverters.getOutOfQuotaPolicy(_stmt.getLong(_cursorIndexOfOutOfQuotaPolicy).toInt()),
                            periodCount = _stmt.getLong(_cursorIndexOfPeriodCount).toInt(),
                            generation = _stmt.getLong(_cursorIndexOfGeneration).toInt(),
                            nextScheduleTimeOverride = _stmt.getLong(_cursorIndexOfNextScheduleTimeOverride),
                            nextScheduleTimeOverrideGeneration = _stmt.getLong(_cursorIndexOfNextScheduleTimeOverrideGeneration).toInt(),
                            stopReason = _stmt.getLong(_cursorIndexOfStopReason).toInt(),
                            traceTag = if (_stmt.isNull(_cursorIndexOfTraceTag)) null else _stmt.getText(_cursorIndexOfTraceTag),
                            backoffOnSystemInterruptions = _cursorIndexOfBackoffOnSystemInterruptions.let {
                                // This column is nullable: SQL NULL stays null, otherwise 0 maps
                                // to false and any other value maps to true.
                                val _tmp = if (_stmt.isNull(it)) null else _stmt.getLong(it).toInt()
                                _tmp?.let { _tmp != 0 }
                            }
                        )
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            7 -> {
                val preferences = obj as androidx.datastore.preferences.core.b_2
                // Writes b under longValueKey through g and returns null rather than Unit.
                preferences.g(PreferenceKeys.longValueKey, b)
                return null
            }
            8 -> {
                // Passes b and the argument, cast to h_2, on to b_2.b and returns its result
                // unchanged.
                return com.braze.requests.framework.b_2.b(b, obj as com.braze.requests.framework.h_2)
            }
            else -> {
                // Reached for tag 9 and any other unlisted tag, including negative ones; the
                // argument must then be a b_2.
                return com.braze.requests.framework.g_2.b(b, obj as com.braze.requests.framework.b_2)
            }
        }
    }

}
