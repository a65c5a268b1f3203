package app.functions

import androidx.compose.ui.node.v1_2
import androidx.compose.ui.semantics.z_2
import androidx.room.util.a_2
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.impl.utils.NetworkRequestCompat
import app.database.WorkSpecRecord
import com.bumptech.glide.c_2
import com.briroria.tappingsolution.screens.composables.TileAction
import app.peltedor.layout.BinderProxyFactory
import descriptors.DescriptorBuilder
import items.Item
import jsonserial.JsonDescriptorLambda
import jsonserial.UpdateAdapter
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.c0_2
import lambdas.DescriptorLambda
import nodes.KeyValueNode
import parsing.CredentialRequestParser
import sqlite.SQLiteConnection
import kotlin.text.StringsKt

/**
 * Single function object that runs one of several small lambdas, picked by [kind].
 */
class DispatchFunction(val kind: Int) : (Any?) -> Any? {

    /**
     * The branch is chosen by the constructor's kind, which is a val, so one instance always runs
     * the same branch. Every branch except kind 1 starts by casting o, so an input of the wrong
     * class throws ClassCastException before any work is done. Kinds 0 to 22 are handled in the
     * outer when and 23 to 28 in the nested one. Every other value, including negative ones, falls
     * through to the final workspec query.
     */
    override fun invoke(o: Any?): Any? = when (kind) {
        // Returns true for any v1_2 instance. The only test is the cast itself, so null or another
        // class throws instead of returning false.
        0 -> {
            (o as v1_2)
            true
        }
        1 -> {
            // Unlike the cast-based branches, this accepts any input and never throws; for
            // example, null gives true and "" gives false.
            o == null
        }
        2 -> {
            // Registers five named elements on the receiver in a fixed order, each with its lambda
            // wrapped in an UpdateAdapter; the branch is run for this effect on the builder.
            val receiver = o as DescriptorBuilder
            // DescriptorLambda kinds 27, 28 and 29 pick the lambdas for the first three elements,
            // so these numbers must stay in step with DescriptorLambda's own dispatch.
            DescriptorBuilder.addSimpleElement(
                receiver,
                "JsonPrimitive",
                UpdateAdapter(DescriptorLambda(27)),
            )
            DescriptorBuilder.addSimpleElement(
                receiver,
                "JsonNull",
                UpdateAdapter(DescriptorLambda(28)),
            )
            DescriptorBuilder.addSimpleElement(
                receiver,
                "JsonLiteral",
                UpdateAdapter(DescriptorLambda(29)),
            )
            // The object and array elements use JsonDescriptorLambda kinds 0 and 1 rather than
            // DescriptorLambda.
            DescriptorBuilder.addSimpleElement(
                receiver,
                "JsonObject",
                UpdateAdapter(JsonDescriptorLambda(0)),
            )
            DescriptorBuilder.addSimpleElement(
                receiver,
                "JsonArray",
                UpdateAdapter(JsonDescriptorLambda(1)),
            )
            Unit
        }
        3 -> {
            // Builds "key:value" text for one map entry. The key is written into the builder
            // through c0_2.a, and the value is appended through its toString.
            val entry = o as Map.Entry<String, JsonElement>
            (
                StringBuilder().let { b ->
                    c0_2.a(entry.key, b)
                    // The colon must be appended after c0_2.a has written the key, because both
                    // write into b in sequence.
                    b.append(':')
                    b.append(entry.value)
                    b.toString()
                }
                )
        }
        // Kinds 4 and 5 test for the same character, so either can be used where a hyphen check is
        // wanted.
        4 -> {
            (o as Char) == '-'
        }
        5 -> {
            (o as Char) == '-'
        }
        // Accepts the letter in either case: 'T' and 't' give true, 'x' gives false.
        6 -> {
            val char = o as Char
            ((char == 'T') || (char == 't'))
        }
        7 -> {
            (o as Char) == ':'
        }
        8 -> {
            (o as Char) == ':'
        }
        // ':' is the character right after '9', so the half-open range covers exactly '0' through
        // '9'; for example, '5' gives true and ':' gives false.
        9 -> {
            val char = o as Char
            ((char) in (('0') until (':')))
        }
        // Returns the input unchanged once it is known to be an Item.
        10 -> {
            (o as Item)
        }
        // Like kinds 14 to 16, this branch only type-checks its input and returns Unit.
        11 -> {
            (o as TileAction)
            Unit
        }
        12 -> {
            // Returns the parent only when it is itself a KeyValueNode. A root node, or a parent
            // of another type, yields null, so a caller can walk upward until it reaches null.
            val job = o as KeyValueNode
            ((job.parent as? KeyValueNode))
        }
        13 -> {
            // Renders the node as key=value; for example, key "a" and value 1 become "a=1".
            val job = o as KeyValueNode
            ("${job.key}=${job.value}")
        }
        14 -> {
            (o as z_2)
            Unit
        }
        15 -> {
            (o as z_2)
            Unit
        }
        16 -> {
            (o as z_2)
            Unit
        }
        17 -> {
            // The node can never be a ParentSemanticsNode, so the cast always fails
            (o as v1_2)
            throw ClassCastException()
        }
        18 -> {
            if ((o as v1_2?) == null) throw NullPointerException()
            throw ClassCastException()
        }
        19 -> {
            // Kinds 19 to 22 pass a single character to CredentialRequestParser: kinds 19 and 22
            // go through acceptsChar, and kinds 20 and 21 through matchesChar.
            CredentialRequestParser.acceptsChar(o as Char)
        }
        20 -> {
            CredentialRequestParser.matchesChar(o as Char)
        }
        21 -> {
            CredentialRequestParser.matchesChar(o as Char)
        }
        22 -> {
            CredentialRequestParser.acceptsChar(o as Char)
        }
        else -> when (kind) {
            23 -> {
                // Pairs the text of capture groups 2 and 4. A group that took no part in the match
                // becomes "", so the pair never holds null.
                val m = o as MatchResult
                (
                    (m.groups[2]?.value ?: "") to (m.groups[4]?.value ?: "")
                    )
            }
            // Any Pair yields true whatever it contains; only a non-Pair input throws.
            24 -> {
                (o as kotlin.Pair<*, *>)
                true
            }
            25 -> {
                val pair = o as kotlin.Pair<String, String>
                // Only a second value that both starts and ends with a double quote is passed to
                // StringsKt.R. Anything else, for example ("k", "v"), is returned as the same Pair
                // object.
                if (pair.second.startsWith("\"") && pair.second.endsWith("\"")) {
                    val param = pair.second
                    (pair.copy(second = StringsKt.R(param)))
                } else {
                    (pair)
                }
            }
            26 -> {
                val pair = o as kotlin.Pair<String, String?>
                // Joins name and value with '='. A null value leaves just the name, so ("a", "b")
                // gives "a=b" and ("a", null) gives "a".
                if (pair.second != null) { val param = "${pair.first}=${pair.second}"; param } else pair.first
            }
            27 -> {
                // Collects the first column of every row, one entry per distinct work_spec_id. An
                // empty table yields an empty list.
                val db = o as SQLiteConnection
                // use closes the prepared statement when the block ends, including when stepping
                // or reading throws.
                db.prepare("SELECT DISTINCT work_spec_id FROM SystemIdInfo").use { stmt ->
                    val result = mutableListOf<String>()
                    while (stmt.step()) { result.add(stmt.getText(0)) }
                    result
                }
            }
            28 -> {
                val db = o as SQLiteConnection
                // A single step runs the DELETE, which removes every row of WorkProgress. The step
                // result is discarded and the branch returns Unit.
                db.prepare("DELETE FROM WorkProgress").use { stmt ->
                    stmt.step()
                }
                Unit
            }
            else -> {
                // Reads every workspec row whose state column holds 1 and maps each row to a
                // WorkSpecRecord.
                val db = o as SQLiteConnection
                db.prepare("SELECT * FROM workspec WHERE state=1").use { stmt ->
                    val result = mutableListOf<WorkSpecRecord>()
                    // Column positions are looked up by name once, before the loop, so the row
                    // mapping does not depend on the table's column order.
                    val _columnIndexOfId = a_2.e(stmt, "id")
                    val _columnIndexOfState = a_2.e(stmt, "state")
                    val _columnIndexOfWorkerClassName = a_2.e(stmt, "worker_class_name")
                    val _columnIndexOfInputMergerClassName = a_2.e(stmt, "input_merger_class_name")
                    val _columnIndexOfInput = a_2.e(stmt, "input")
                    val _columnIndexOfOutput = a_2.e(stmt, "output")
                    val _columnIndexOfInitialDelay = a_2.e(stmt, "initial_delay")
                    val _columnIndexOfIntervalDuration = a_2.e(stmt, "interval_duration")
                    val _columnIndexOfFlexDuration = a_2.e(stmt, "flex_duration")
                    val _columnIndexOfRunAttemptCount = a_2.e(stmt, "run_attempt_count")
                    val _columnIndexOfBackoffPolicy = a_2.e(stmt, "backoff_policy")
                    val _columnIndexOfBackoffDelayDuration = a_2.e(stmt, "backoff_delay_duration")
                    val _columnIndexOfLastEnqueueTime = a_2.e(stmt, "last_enqueue_time")
                    val _columnIndexOfMinimumRetentionDuration = a_2.e(stmt, "minimum_retention_duration")
                    val _columnIndexOfScheduleRequestedAt = a_2.e(stmt, "schedule_requested_at")
                    val _columnIndexOfRunInForeground = a_2.e(stmt, "run_in_foreground")
                    val _columnIndexOfOutOfQuotaPolicy = a_2.e(stmt, "out_of_quota_policy")
                    val _columnIndexOfPeriodCount = a_2.e(stmt, "period_count")
                    val _columnIndexOfGeneration = a_2.e(stmt, "generation")
                    val _columnIndexOfNextScheduleTimeOverride = a_2.e(stmt, "next_schedule_time_override")
                    val _columnIndexOfNextScheduleTimeOverrideGeneration = a_2.e(stmt, "next_schedule_time_override_generation")
                    val _columnIndexOfStopReason = a_2.e(stmt, "stop_reason")
                    val _columnIndexOfTraceTag = a_2.e(stmt, "trace_tag")
                    val _columnIndexOfBackoffOnSystemInterruptions = a_2.e(stmt, "backoff_on_system_interruptions")
                    val _columnIndexOfRequiredNetworkType = a_2.e(stmt, "required_network_type")
                    val _columnIndexOfRequiredNetworkRequest = a_2.e(stmt, "required_network_request")
                    val _columnIndexOfRequiresCharging = a_2.e(stmt, "requires_charging")
                    val _columnIndexOfRequiresDeviceIdle = a_2.e(stmt, "requires_device_idle")
                    val _columnIndexOfRequiresBatteryNotLow = a_2.e(stmt, "requires_battery_not_low")
                    val _columnIndexOfRequiresStorageNotLow = a_2.e(stmt, "requires_storage_not_low")
                    val _columnIndexOfTriggerContentUpdateDelay = a_2.e(stmt, "trigger_content_update_delay")
                    val _columnIndexOfTriggerMaxContentDelay = a_2.e(stmt, "trigger_max_content_delay")
                    val _columnIndexOfContentUriTriggers = a_2.e(stmt, "content_uri_triggers")
                    // Each step moves to the next row, and the loop ends when step returns false,
                    // so a query with no matching rows gives an empty list.
                    while (stmt.step()) {
                        val _tmpId: String
                        _tmpId = stmt.getText(_columnIndexOfId)
                        val _tmpState: WorkInfo.State
                        // Integer columns for state, backoff policy, out-of-quota policy and
                        // network type are turned into enum values by BinderProxyFactory.
                        _tmpState = BinderProxyFactory.intToState(stmt.getLong(_columnIndexOfState).toInt())
                        val _tmpWorkerClassName: String
                        _tmpWorkerClassName = stmt.getText(_columnIndexOfWorkerClassName)
                        val _tmpInputMergerClassName: String
                        _tmpInputMergerClassName = stmt.getText(_columnIndexOfInputMergerClassName)
                        val _tmpInput: Data
                        val _tmp: ByteArray
                        _tmp = stmt.getBlob(_columnIndexOfInput)
                        // The input and output blobs are both turned into Data through c_2.m.
                        _tmpInput = c_2.m(_tmp)
                        val _tmpOutput: Data
                        val _tmp_1: ByteArray
                        _tmp_1 = stmt.getBlob(_columnIndexOfOutput)
                        _tmpOutput = c_2.m(_tmp_1)
                        val _tmpInitialDelay: Long
                        _tmpInitialDelay = stmt.getLong(_columnIndexOfInitialDelay)
                        val _tmpIntervalDuration: Long
                        _tmpIntervalDuration = stmt.getLong(_columnIndexOfIntervalDuration)
                        val _tmpFlexDuration: Long
                        _tmpFlexDuration = stmt.getLong(_columnIndexOfFlexDuration)
                        val _tmpRunAttemptCount: Int
                        // Counts are read as Long and narrowed with toInt, which keeps only the
                        // low 32 bits of a value outside the Int range.
                        _tmpRunAttemptCount = stmt.getLong(_columnIndexOfRunAttemptCount).toInt()
                        val _tmpBackoffPolicy: BackoffPolicy
                        _tmpBackoffPolicy = BinderProxyFactory.intToBackoffPolicy(stmt.getLong(_columnIndexOfBackoffPolicy).toInt())
                        val _tmpBackoffDelayDuration: Long
                        _tmpBackoffDelayDuration = stmt.getLong(_columnIndexOfBackoffDelayDuration)
                        val _tmpLastEnqueueTime: Long
                        _tmpLastEnqueueTime = stmt.getLong(_columnIndexOfLastEnqueueTime)
                        val _tmpMinimumRetentionDuration: Long
                        _tmpMinimumRetentionDuration = stmt.getLong(_columnIndexOfMinimumRetentionDuration)
                        val _tmpScheduleRequestedAt: Long
                        _tmpScheduleRequestedAt = stmt.getLong(_columnIndexOfScheduleRequestedAt)
                        val _tmpRunInForeground: Boolean
                        val _tmp_2: Int
                        _tmp_2 = stmt.getLong(_columnIndexOfRunInForeground).toInt()
                        // Flags are stored as integers: 0 means false and any other value means
                        // true, so 2 reads as true.
                        _tmpRunInForeground = _tmp_2 != 0
                        val _tmpOutOfQuotaPolicy: OutOfQuotaPolicy
                        _tmpOutOfQuotaPolicy = BinderProxyFactory.intToOutOfQuotaPolicy(stmt.getLong(_columnIndexOfOutOfQuotaPolicy).toInt())
                        val _tmpPeriodCount: Int
                        _tmpPeriodCount = stmt.getLong(_columnIndexOfPeriodCount).toInt()
                        val _tmpGeneration: Int
                        _tmpGeneration = stmt.getLong(_columnIndexOfGeneration).toInt()
                        val _tmpNextScheduleTimeOverride: Long
                        _tmpNextScheduleTimeOverride = stmt.getLong(_columnIndexOfNextScheduleTimeOverride)
                        val _tmpNextScheduleTimeOverrideGeneration: Int
                        _tmpNextScheduleTimeOverrideGeneration = stmt.getLong(_columnIndexOfNextScheduleTimeOverrideGeneration).toInt()
                        val _tmpStopReason: Int
                        _tmpStopReason = stmt.getLong(_columnIndexOfStopReason).toInt()
                        val _tmpTraceTag: String?
                        if (stmt.isNull(_columnIndexOfTraceTag)) {
                            _tmpTraceTag = null
                        } else {
                            _tmpTraceTag = stmt.getText(_columnIndexOfTraceTag)
                        }
                        val _tmpBackoffOnSystemInterruptions: Boolean?
                        val _tmp_3: Int?
                        if (stmt.isNull(_columnIndexOfBackoffOnSystemInterruptions)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = stmt.getLong(_columnIndexOfBackoffOnSystemInterruptions).toInt()
                        }
                        // This is a three-state flag: a NULL column stays null, 0 becomes false
                        // and any other number becomes true.
                        _tmpBackoffOnSystemInterruptions = _tmp_3 ?.let { it != 0 }
                        val _tmpRequiredNetworkType: NetworkType
                        _tmpRequiredNetworkType = BinderProxyFactory.intToNetworkType(stmt.getLong(_columnIndexOfRequiredNetworkType).toInt())
                        val _tmpRequiredNetworkRequest: NetworkRequestCompat
                        val _tmp_4: ByteArray
                        _tmp_4 = stmt.getBlob(_columnIndexOfRequiredNetworkRequest)
                        // The network request blob is decoded by BinderProxyFactory before the
                        // constraints are built from it.
                        _tmpRequiredNetworkRequest = BinderProxyFactory.toNetworkRequest(_tmp_4)
                        val _tmpRequiresCharging: Boolean
                        val _tmp_5: Int
                        _tmp_5 = stmt.getLong(_columnIndexOfRequiresCharging).toInt()
                        _tmpRequiresCharging = _tmp_5 != 0
                        val _tmpRequiresDeviceIdle: Boolean
                        val _tmp_6: Int
                        _tmp_6 = stmt.getLong(_columnIndexOfRequiresDeviceIdle).toInt()
                        _tmpRequiresDeviceIdle = _tmp_6 != 0
                        val _tmpRequiresBatteryNotLow: Boolean
                        val _tmp_7: Int
                        _tmp_7 = stmt.getLong(_columnIndexOfRequiresBatteryNotLow).toInt()
                        _tmpRequiresBatteryNotLow = _tmp_7 != 0
                        val _tmpRequiresStorageNotLow: Boolean
                        val _tmp_8: Int
                        _tmp_8 = stmt.getLong(_columnIndexOfRequiresStorageNotLow).toInt()
                        _tmpRequiresStorageNotLow = _tmp_8 != 0
                        val _tmpTriggerContentUpdateDelay: Long
                        _tmpTriggerContentUpdateDelay = stmt.getLong(_columnIndexOfTriggerContentUpdateDelay)
                        val _tmpTriggerMaxContentDelay: Long
                        _tmpTriggerMaxContentDelay = stmt.getLong(_columnIndexOfTriggerMaxContentDelay)
                        val _tmpContentUriTriggers: Set<Constraints.ContentUriTrigger>
                        val _tmp_9: ByteArray
                        _tmp_9 = stmt.getBlob(_columnIndexOfContentUriTriggers)
                        // The content URI triggers are stored as one blob and decoded into a Set.
                        _tmpContentUriTriggers = BinderProxyFactory.byteArrayToSetOfTriggers(_tmp_9)
                        val _tmpConstraint: Constraints
                        // The Constraints object gathers the network and device requirement
                        // columns read above, passed in the constructor's positional order.
                        _tmpConstraint = Constraints(_tmpRequiredNetworkRequest, _tmpRequiredNetworkType, _tmpRequiresCharging, _tmpRequiresDeviceIdle, _tmpRequiresBatteryNotLow, _tmpRequiresStorageNotLow, _tmpTriggerContentUpdateDelay, _tmpTriggerMaxContentDelay, _tmpContentUriTriggers)
                        // The arguments follow WorkSpecRecord's positional order, with the
                        // Constraints object placed after the flex duration.
                        result.add(WorkSpecRecord(_tmpId, _tmpState, _tmpWorkerClassName, _tmpInputMergerClassName, _tmpInput, _tmpOutput, _tmpInitialDelay, _tmpIntervalDuration, _tmpFlexDuration, _tmpConstraint, _tmpRunAttemptCount, _tmpBackoffPolicy, _tmpBackoffDelayDuration, _tmpLastEnqueueTime, _tmpMinimumRetentionDuration, _tmpScheduleRequestedAt, _tmpRunInForeground, _tmpOutOfQuotaPolicy, _tmpPeriodCount, _tmpGeneration, _tmpNextScheduleTimeOverride, _tmpNextScheduleTimeOverrideGeneration, _tmpStopReason, _tmpTraceTag, _tmpBackoffOnSystemInterruptions))
                    }
                    // The list is returned from inside use, so the statement is closed before the
                    // list reaches the caller.
                    result
                }
            }
        }
    }
}
