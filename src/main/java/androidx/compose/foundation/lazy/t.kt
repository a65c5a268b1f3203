/*
 * Bundles several unrelated one-argument functions into one class: the field a picks which body
 * invoke runs, and b supplies the single Int that body needs. Most kinds cast the argument to a
 * SQLiteConnection, prepare one statement, bind b as its only parameter, step through the results
 * into a list or run a delete, and close the statement in a finally block. Kind 0 instead reads a
 * count from a p0 scope and calls it once per consecutive value starting at b. Kind 1 delegates to
 * c, and kinds 7 and 8 only throw. Both fields are set once by a constructor and never change, so
 * one instance always runs the same body.
 */
package androidx.compose.foundation.lazy

import androidx.compose.foundation.lazy.layout.p0
import androidx.compose.runtime.snapshots.y_2
import androidx.room.util.a_2
import androidx.work.Constraints
import com.algolia.client.extensions.c
import com.algolia.client.model.search.SearchRulesResponse
import com.bumptech.glide.c_2
import com.briroria.tappingsolution.database.entities.TappingMediaEntity
import app.peltedor.layout.BinderProxyFactory
import app.database.WorkSpecRecord
import sqlite.SQLiteConnection

/**
 * Implementing (Any?) -> Any? lets an instance be passed wherever a one-argument function is
 * expected; what comes back depends on the kind: Unit, a list, whatever c returns, or nothing when
 * it throws.
 */
class t : (Any?) -> Any? {
    /**
     * Kind selector read by the when in invoke; 0 to 8 pick a dedicated body and any other value
     * falls through to the workspec query.
     */
    @JvmField
    val a: Int

    /**
     * The one captured number: a start value, user id, session id, index for the exception
     * message, or bound limit, depending on a.
     */
    @JvmField
    val b: Int

    /**
     * Argument order is reversed relative to the fields: the first argument becomes b and the
     * second becomes a, so t(5, 2) runs the session-id query for user id 5.
     */
    constructor(value: Int, kind: Int) {
        a = kind
        b = value
    }

    /**
     * Always selects kind 0; b becomes the first value handed to scope.a.
     */
    constructor(state: w_2, b: Int) {
        a = 0
        this.b = b
    }

    /**
     * For every kind except 7 and 8, o is cast to the type that kind expects before any other
     * work, so a wrong argument type throws ClassCastException up front.
     */
    override fun invoke(o: Any?): Any? {
        // a selects which of the merged bodies runs, b is the value each one captured
        when (a) {
            0 -> {
                val scope = o as p0
                val snapshot = y_2.c()
                val readObserver = snapshot?.e()
                val previous = y_2.d(snapshot)
                // scope.a is read while the snapshot is non-observable, and the previous state is
                // restored right after, so the count is not tracked as a read.
                var count = try {
                    scope.a
                } finally {
                    // Sits in finally so the three values captured above are passed back even when
                    // reading scope.a throws.
                    y_2.f(snapshot, previous, readObserver)
                }
                // -1 falls back to a count of 2
                if (count == -1) {
                    count = 2
                }
                // Calls scope.a with consecutive values from b: for b = 10 and a count of 3 it
                // passes 10, 11, 12; a count of -1 passes 10 and 11; zero or any other negative
                // count makes no call.
                for (i in 0 until count) {
                    scope.a(b + i)
                }
                return Unit
            }
            // Kind 1 does no work of its own; it forwards b and the cast response to c and returns
            // whatever c returns.
            1 -> return c(b, o as SearchRulesResponse)
            2 -> {
                val connection = o as SQLiteConnection
                // Selects the session ids of one user; b is bound as the user id at parameter 1,
                // since SQLite parameters are numbered from 1.
                val statement = connection.prepare("SELECT sessionId FROM SessionEntity WHERE userId= ? ")
                // The try/finally closes the statement on every path, including exceptions from
                // binding or stepping; each later database kind follows the same pattern.
                try {
                    statement.bindLong(1, b.toLong())
                    val list = ArrayList<Int>()
                    // step() returns false once no row is left, so a user with no sessions yields
                    // an empty list rather than an error.
                    while (statement.step()) {
                        // toInt() keeps only the low 32 bits of the stored value, so the list
                        // holds Ints even though the column is read as a Long.
                        list.add(statement.getLong(0).toInt())
                    }
                    return list
                } finally {
                    statement.close()
                }
            }
            3 -> {
                val connection = o as SQLiteConnection
                // Kind 3 deletes every SessionsTappingPointsEntity row for session id b; a single
                // step() executes the delete, and nothing is read back, so how many rows went is
                // not reported.
                val statement = connection.prepare("DELETE FROM SessionsTappingPointsEntity WHERE sessionId= ?")
                try {
                    statement.bindLong(1, b.toLong())
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            4 -> {
                val connection = o as SQLiteConnection
                // Same single-step delete as kind 3 but against SessionEntity; zero matching rows
                // is not an error and still returns Unit.
                val statement = connection.prepare("DELETE FROM SessionEntity WHERE sessionId= ?")
                try {
                    statement.bindLong(1, b.toLong())
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            5 -> {
                val connection = o as SQLiteConnection
                // Loads every stored media entry of user b, newest downloadedTimestamp first.
                val statement = connection.prepare("SELECT * FROM TappingMediaEntity WHERE userId = ? ORDER BY downloadedTimestamp DESC")
                try {
                    statement.bindLong(1, b.toLong())
                    // Each column name is passed to a_2.e once, before the loop, and the results
                    // serve as the column argument of the getters for every row.
                    val userIdIndex = a_2.e(statement, "userId")
                    val mediaTypeIndex = a_2.e(statement, "mediaType")
                    val mediaIdIndex = a_2.e(statement, "mediaId")
                    val secondaryIdIndex = a_2.e(statement, "secondaryId")
                    val mediaHeaderIndex = a_2.e(statement, "mediaHeader")
                    val mediaTitleIndex = a_2.e(statement, "mediaTitle")
                    val mediaImageUrlIndex = a_2.e(statement, "mediaImageUrl")
                    val mediaAuthorNameIndex = a_2.e(statement, "mediaAuthorName")
                    val mediaSubItemsCountIndex = a_2.e(statement, "mediaSubItemsCount")
                    val mediaTotalJoinersIndex = a_2.e(statement, "mediaTotalJoiners")
                    val mediaDurationIndex = a_2.e(statement, "mediaDuration")
                    val mediaDurationTypeIndex = a_2.e(statement, "mediaDurationType")
                    val mediaLengthSecIndex = a_2.e(statement, "mediaLengthSec")
                    val mediaProgressSecIndex = a_2.e(statement, "mediaProgressSec")
                    val isMediaFreeIndex = a_2.e(statement, "isMediaFree")
                    val isMediaNewIndex = a_2.e(statement, "isMediaNew")
                    val isMediaFavoriteIndex = a_2.e(statement, "isMediaFavorite")
                    val totalStorageSizeIndex = a_2.e(statement, "totalStorageSize")
                    val downloadProgressIndex = a_2.e(statement, "downloadProgress")
                    val downloadedTimestampIndex = a_2.e(statement, "downloadedTimestamp")
                    val list = ArrayList<TappingMediaEntity>()
                    while (statement.step()) {
                        val userId = statement.getLong(userIdIndex).toInt()
                        val mediaType = statement.getText(mediaTypeIndex)
                        val mediaId = statement.getLong(mediaIdIndex).toInt()
                        val secondaryId = statement.getLong(secondaryIdIndex).toInt()
                        val mediaHeader = statement.getText(mediaHeaderIndex)
                        val mediaTitle = statement.getText(mediaTitleIndex)
                        val mediaImageUrl = statement.getText(mediaImageUrlIndex)
                        val mediaAuthorName = statement.getText(mediaAuthorNameIndex)
                        val mediaSubItemsCount = statement.getLong(mediaSubItemsCountIndex).toInt()
                        val mediaTotalJoiners = statement.getLong(mediaTotalJoinersIndex).toInt()
                        val mediaDuration = statement.getLong(mediaDurationIndex).toInt()
                        val mediaDurationType = statement.getText(mediaDurationTypeIndex)
                        val mediaLengthSec = statement.getLong(mediaLengthSecIndex).toInt()
                        val mediaProgressSec = statement.getLong(mediaProgressSecIndex).toInt()
                        // Flags are stored as integers: 0 maps to false and any other value,
                        // including negatives, to true.
                        val isMediaFree = statement.getLong(isMediaFreeIndex).toInt() != 0
                        val isMediaNew = statement.getLong(isMediaNewIndex).toInt() != 0
                        val isMediaFavorite = statement.getLong(isMediaFavoriteIndex).toInt() != 0
                        // totalStorageSize is read as a double and downloadedTimestamp stays a
                        // Long; the other numeric columns are narrowed with toInt().
                        val totalStorageSize = statement.getDouble(totalStorageSizeIndex)
                        val downloadProgress = statement.getLong(downloadProgressIndex).toInt()
                        val downloadedTimestamp = statement.getLong(downloadedTimestampIndex)
                        // Constructor arguments follow the column order read above, and rows are
                        // appended in query order, so the list keeps the newest-first sort.
                        list.add(TappingMediaEntity(userId, mediaType, mediaId, secondaryId, mediaHeader, mediaTitle, mediaImageUrl, mediaAuthorName, mediaSubItemsCount, mediaTotalJoiners, mediaDuration, mediaDurationType, mediaLengthSec, mediaProgressSec, isMediaFree, isMediaNew, isMediaFavorite, totalStorageSize, downloadProgress, downloadedTimestamp))
                    }
                    return list
                } finally {
                    statement.close()
                }
            }
            6 -> {
                val connection = o as SQLiteConnection
                // Kind 6 runs the same query and row mapping as kind 5, so for the same b both
                // kinds return the same entries in the same order.
                val statement = connection.prepare("SELECT * FROM TappingMediaEntity WHERE userId = ? ORDER BY downloadedTimestamp DESC")
                try {
                    statement.bindLong(1, b.toLong())
                    val userIdIndex = a_2.e(statement, "userId")
                    val mediaTypeIndex = a_2.e(statement, "mediaType")
                    val mediaIdIndex = a_2.e(statement, "mediaId")
                    val secondaryIdIndex = a_2.e(statement, "secondaryId")
                    val mediaHeaderIndex = a_2.e(statement, "mediaHeader")
                    val mediaTitleIndex = a_2.e(statement, "mediaTitle")
                    val mediaImageUrlIndex = a_2.e(statement, "mediaImageUrl")
                    val mediaAuthorNameIndex = a_2.e(statement, "mediaAuthorName")
                    val mediaSubItemsCountIndex = a_2.e(statement, "mediaSubItemsCount")
                    val mediaTotalJoinersIndex = a_2.e(statement, "mediaTotalJoiners")
                    val mediaDurationIndex = a_2.e(statement, "mediaDuration")
                    val mediaDurationTypeIndex = a_2.e(statement, "mediaDurationType")
                    val mediaLengthSecIndex = a_2.e(statement, "mediaLengthSec")
                    val mediaProgressSecIndex = a_2.e(statement, "mediaProgressSec")
                    val isMediaFreeIndex = a_2.e(statement, "isMediaFree")
                    val isMediaNewIndex = a_2.e(statement, "isMediaNew")
                    val isMediaFavoriteIndex = a_2.e(statement, "isMediaFavorite")
                    val totalStorageSizeIndex = a_2.e(statement, "totalStorageSize")
                    val downloadProgressIndex = a_2.e(statement, "downloadProgress")
                    val downloadedTimestampIndex = a_2.e(statement, "downloadedTimestamp")
                    val list = ArrayList<TappingMediaEntity>()
                    while (statement.step()) {
                        val userId = statement.getLong(userIdIndex).toInt()
                        val mediaType = statement.getText(mediaTypeIndex)
                        val mediaId = statement.getLong(mediaIdIndex).toInt()
                        val secondaryId = statement.getLong(secondaryIdIndex).toInt()
                        val mediaHeader = statement.getText(mediaHeaderIndex)
                        val mediaTitle = statement.getText(mediaTitleIndex)
                        val mediaImageUrl = statement.getText(mediaImageUrlIndex)
                        val mediaAuthorName = statement.getText(mediaAuthorNameIndex)
                        val mediaSubItemsCount = statement.getLong(mediaSubItemsCountIndex).toInt()
                        val mediaTotalJoiners = statement.getLong(mediaTotalJoinersIndex).toInt()
                        val mediaDuration = statement.getLong(mediaDurationIndex).toInt()
                        val mediaDurationType = statement.getText(mediaDurationTypeIndex)
                        val mediaLengthSec = statement.getLong(mediaLengthSecIndex).toInt()
                        val mediaProgressSec = statement.getLong(mediaProgressSecIndex).toInt()
                        val isMediaFree = statement.getLong(isMediaFreeIndex).toInt() != 0
                        val isMediaNew = statement.getLong(isMediaNewIndex).toInt() != 0
                        val isMediaFavorite = statement.getLong(isMediaFavoriteIndex).toInt() != 0
                        val totalStorageSize = statement.getDouble(totalStorageSizeIndex)
                        val downloadProgress = statement.getLong(downloadProgressIndex).toInt()
                        val downloadedTimestamp = statement.getLong(downloadedTimestampIndex)
                        list.add(TappingMediaEntity(userId, mediaType, mediaId, secondaryId, mediaHeader, mediaTitle, mediaImageUrl, mediaAuthorName, mediaSubItemsCount, mediaTotalJoiners, mediaDuration, mediaDurationType, mediaLengthSec, mediaProgressSec, isMediaFree, isMediaNew, isMediaFavorite, totalStorageSize, downloadProgress, downloadedTimestamp))
                    }
                    return list
                } finally {
                    statement.close()
                }
            }
            // Kinds 7 and 8 never return; they throw with b as the index in the message, e.g. b =
            // 4 gives "Collection doesn't contain element at index 4." and kind 8 differs only in
            // saying Sequence.
            7 -> throw IndexOutOfBoundsException("Collection doesn't contain element at index " + b + '.')
            8 -> throw IndexOutOfBoundsException("Sequence doesn't contain element at index " + b + '.')
            else -> {
                // Every other value of a, including negatives and anything above 8, runs this
                // workspec query.
                val connection = o as SQLiteConnection
                // Picks rows with state 0 and schedule_requested_at -1, oldest last_enqueue_time
                // first, capped at MAX(b - n, 0), where n counts rows already scheduled that have
                // empty content_uri_triggers and a state outside 2, 3 and 5. With b = 20 and n =
                // 15 the limit is 5; with n = 25 it is MAX(-5, 0) = 0 and the list is empty.
                val statement = connection.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 ORDER BY last_enqueue_time LIMIT (SELECT MAX(?-COUNT(*), 0) FROM workspec WHERE schedule_requested_at<>-1 AND LENGTH(content_uri_triggers)=0 AND state NOT IN (2, 3, 5))")
                try {
                    // b is the only bound parameter, the ? inside the LIMIT subquery; b = 0 or
                    // less always gives a limit of 0.
                    statement.bindLong(1, b.toLong())
                    val idIndex = a_2.e(statement, "id")
                    val stateIndex = a_2.e(statement, "state")
                    val workerClassNameIndex = a_2.e(statement, "worker_class_name")
                    val inputMergerClassNameIndex = a_2.e(statement, "input_merger_class_name")
                    val inputIndex = a_2.e(statement, "input")
                    val outputIndex = a_2.e(statement, "output")
                    val initialDelayIndex = a_2.e(statement, "initial_delay")
                    val intervalDurationIndex = a_2.e(statement, "interval_duration")
                    val flexDurationIndex = a_2.e(statement, "flex_duration")
                    val runAttemptCountIndex = a_2.e(statement, "run_attempt_count")
                    val backoffPolicyIndex = a_2.e(statement, "backoff_policy")
                    val backoffDelayDurationIndex = a_2.e(statement, "backoff_delay_duration")
                    val lastEnqueueTimeIndex = a_2.e(statement, "last_enqueue_time")
                    val minimumRetentionDurationIndex = a_2.e(statement, "minimum_retention_duration")
                    val scheduleRequestedAtIndex = a_2.e(statement, "schedule_requested_at")
                    val runInForegroundIndex = a_2.e(statement, "run_in_foreground")
                    val outOfQuotaPolicyIndex = a_2.e(statement, "out_of_quota_policy")
                    val periodCountIndex = a_2.e(statement, "period_count")
                    val generationIndex = a_2.e(statement, "generation")
                    val nextScheduleTimeOverrideIndex = a_2.e(statement, "next_schedule_time_override")
                    val nextScheduleTimeOverrideGenerationIndex = a_2.e(statement, "next_schedule_time_override_generation")
                    val stopReasonIndex = a_2.e(statement, "stop_reason")
                    val traceTagIndex = a_2.e(statement, "trace_tag")
                    val backoffOnSystemInterruptionsIndex = a_2.e(statement, "backoff_on_system_interruptions")
                    val requiredNetworkTypeIndex = a_2.e(statement, "required_network_type")
                    val requiredNetworkRequestIndex = a_2.e(statement, "required_network_request")
                    val requiresChargingIndex = a_2.e(statement, "requires_charging")
                    val requiresDeviceIdleIndex = a_2.e(statement, "requires_device_idle")
                    val requiresBatteryNotLowIndex = a_2.e(statement, "requires_battery_not_low")
                    val requiresStorageNotLowIndex = a_2.e(statement, "requires_storage_not_low")
                    val triggerContentUpdateDelayIndex = a_2.e(statement, "trigger_content_update_delay")
                    val triggerMaxContentDelayIndex = a_2.e(statement, "trigger_max_content_delay")
                    val contentUriTriggersIndex = a_2.e(statement, "content_uri_triggers")
                    val list = ArrayList<WorkSpecRecord>()
                    while (statement.step()) {
                        val id = statement.getText(idIndex)
                        // Integer-coded columns (state, backoff policy, out-of-quota policy,
                        // network type) are turned back into values through BinderProxyFactory
                        // rather than kept as raw numbers.
                        val state = BinderProxyFactory.toInfoState(statement.getLong(stateIndex).toInt())
                        val workerClassName = statement.getText(workerClassNameIndex)
                        val inputMergerClassName = statement.getText(inputMergerClassNameIndex)
                        // The input and output blobs are each passed through c_2.m before being
                        // stored in the record.
                        val input = c_2.m(statement.getBlob(inputIndex))
                        val output = c_2.m(statement.getBlob(outputIndex))
                        val initialDelay = statement.getLong(initialDelayIndex)
                        val intervalDuration = statement.getLong(intervalDurationIndex)
                        val flexDuration = statement.getLong(flexDurationIndex)
                        val runAttemptCount = statement.getLong(runAttemptCountIndex).toInt()
                        val backoffPolicy = BinderProxyFactory.toBackoffPolicy(statement.getLong(backoffPolicyIndex).toInt())
                        val backoffDelayDuration = statement.getLong(backoffDelayDurationIndex)
                        val lastEnqueueTime = statement.getLong(lastEnqueueTimeIndex)
                        val minimumRetentionDuration = statement.getLong(minimumRetentionDurationIndex)
                        val scheduleRequestedAt = statement.getLong(scheduleRequestedAtIndex)
                        val runInForeground = statement.getLong(runInForegroundIndex).toInt() != 0
                        val outOfQuotaPolicy = BinderProxyFactory.toOutOfQuotaPolicy(statement.getLong(outOfQuotaPolicyIndex).toInt())
                        val periodCount = statement.getLong(periodCountIndex).toInt()
                        val generation = statement.getLong(generationIndex).toInt()
                        val nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideIndex)
                        val nextScheduleTimeOverrideGeneration = statement.getLong(nextScheduleTimeOverrideGenerationIndex).toInt()
                        val stopReason = statement.getLong(stopReasonIndex).toInt()
                        // trace_tag may be NULL, so isNull is checked before getText and a SQL
                        // NULL becomes a Kotlin null.
                        val traceTag: String? = if (statement.isNull(traceTagIndex)) null else statement.getText(traceTagIndex)
                        // backoff_on_system_interruptions keeps three states: NULL stays null, 0
                        // becomes false and any other integer true, which is why it is read as
                        // Int? first and converted on the next line.
                        val backoffOnSystemInterruptionsValue: Int? = if (statement.isNull(backoffOnSystemInterruptionsIndex)) null else statement.getLong(backoffOnSystemInterruptionsIndex).toInt()
                        val backoffOnSystemInterruptions: Boolean? = if (backoffOnSystemInterruptionsValue != null) backoffOnSystemInterruptionsValue != 0 else null
                        val requiredNetworkType = BinderProxyFactory.toNetworkType(statement.getLong(requiredNetworkTypeIndex).toInt())
                        // required_network_request and content_uri_triggers are blobs, converted
                        // by BinderProxyFactory instead of being read as numbers.
                        val requiredNetworkRequest = BinderProxyFactory.toNetworkRequest(statement.getBlob(requiredNetworkRequestIndex))
                        val requiresCharging = statement.getLong(requiresChargingIndex).toInt() != 0
                        val requiresDeviceIdle = statement.getLong(requiresDeviceIdleIndex).toInt() != 0
                        val requiresBatteryNotLow = statement.getLong(requiresBatteryNotLowIndex).toInt() != 0
                        val requiresStorageNotLow = statement.getLong(requiresStorageNotLowIndex).toInt() != 0
                        val triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayIndex)
                        val triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayIndex)
                        val contentUriTriggers = BinderProxyFactory.toContentUriTriggers(statement.getBlob(contentUriTriggersIndex))
                        // The nine constraint columns are gathered into one Constraints object,
                        // which the record takes in their place.
                        val constraints = Constraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers)
                        // Records are appended in last_enqueue_time order, so the earliest
                        // enqueued unscheduled work comes first in the returned list.
                        list.add(WorkSpecRecord(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions))
                    }
                    return list
                } finally {
                    statement.close()
                }
            }
        }
    }
}
