/*
 * A zero-argument function whose invoke switches on kind and casts first and second to the types
 * that branch needs. Most branches forward both values to another method, and a few do their work
 * inline. The ErrorState constructor fixes kind 2 with target as first. The navigation constructor
 * fixes kind 12 and keeps only state and fragment. Any kind outside 0 to 28 runs the else branch.
 */
package app.dispatch2

import android.net.Uri
import android.os.Bundle

import androidx.compose.material3.j7_2
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.h1_2
import androidx.compose.runtime.z0_2
import androidx.datastore.preferences.core.e_2
import androidx.fragment.app.Fragment

import com.braze.communication.dust.i_2
import com.braze.enums.Channel
import com.braze.events.internal.t
import com.braze.images.DefaultBrazeImageLoader
import com.braze.managers.d1_2
import com.braze.managers.g0_2
import com.braze.managers.r_2
import com.braze.managers.y0_2
import com.braze.triggers.events.b_2
import com.braze.triggers.managers.f_2
import com.braze.ui.actions.UriAction
import com.braze.ui.actions.brazeactions.BrazeActionParser
import com.braze.ui.actions.brazeactions.steps.StepData
import com.briroria.tappingsolution.enums.PlayerBackgroundMusicEnum

import g1.ErrorState
import g1.GroupTrace
import g1.GroupTraces
import g1.StoryGroupUpdateHandler

import g8.EntryState
import g8.NavBackStackEntry

import j8.DailyInspirationDescriptionDao

import app.tapping.ui.DescriptorBuilder
import app.tapping.ui.EnumValuesSerializer
import app.tapping.ui.SealedTypeSerializer

import java.util.Objects

import kotlin.jvm.internal.Ref

import kotlinx.serialization.json.internal.JsonDecodingException
import kotlinx.serialization.json.internal.o_2

import serial.descriptors.ClassKinds
import serial.descriptors.ElementDescriptor
import serial.descriptors.EnumKinds
import serial.descriptors.ValueKinds

import ms.GroupDescriptor

import mt.EnumValuesDescriptor
import mt.GeneratedDescriptor

import nt.JsonFormat
import nt.NameAliases

import org.json.JSONArray

import v0.GroupTables

class SwitchLambda(
	val kind: Int,
	val first: Any?,
	val second: Any?,
) : Function0<Any?> {

	constructor(errorState: ErrorState, target: Any?) : this(2, target, errorState)

	constructor(
		entry: NavBackStackEntry,
		state: EntryState,
		logger: DailyInspirationDescriptionDao,
		fragment: Fragment,
	) : this(12, state, fragment)

	override fun invoke(): Any? = when (kind) {
		0 -> com.braze.support.delegates.a_2.a(first, second as GroupDescriptor)

		1 -> com.braze.triggers.actions.g_2.a(
			first as com.braze.triggers.actions.g_2, second as b_2
		)

		2 -> {
			val composer = (second as ErrorState).composer
			val table = composer.c
			// Groups are scanned in index order, and the first hit ends the search. A node match
			// records a null slot index. The reader is closed in finally even if a lookup throws.
			val reader = table.openReader()
			// Finds the group node or group slot that holds the target (directly or wrapped in a d2_2).
			var match: StoryGroupUpdateHandler? = null
			try {
				var groupIndex = 0
				search@ while (groupIndex < table.groupsSize) {
					if (reader.isNode(groupIndex)) {
						val node = reader.node(groupIndex)
						if (node === first || (node as? d2_2)?.a() === first) {
							match = StoryGroupUpdateHandler(null, groupIndex)
							break@search
						}
					}
					val groups = reader.groups
					val slotStart = GroupTables.slotAnchor(groups, groupIndex)
					val nextIndex = groupIndex + 1
					// Slots run from this group's anchor up to the value at groups[(groupIndex +
					// 1) * 5 + 4], or up to slotsSize for the last group. For example, with
					// slotStart 7 and 10 at that index, slots 0 to 2 are checked.
					val slotCount = (if (nextIndex < reader.groupsSize) groups[nextIndex * 5 + 4] else reader.slotsSize) - slotStart
					for (slotIndex in 0 until slotCount) {
						val value = reader.slot(groupIndex, slotIndex)
						if (value === first || (value as? d2_2)?.a() === first) {
							match = StoryGroupUpdateHandler(slotIndex, groupIndex)
							break@search
						}
					}
					groupIndex = nextIndex
				}
			} finally {
				reader.close()
			}
			// With no match the path is empty. Otherwise a second reader builds the trace for the
			// match, and composer.F() is appended to it.
			val path = if (match != null) {
				val groupIndex = match.groupIndex
				val slotIndex = match.slotIndex
				val pathReader = table.openReader()
				val trace = try {
					GroupTraces.build(pathReader, groupIndex, slotIndex)
				} finally {
					pathReader.close()
				}
				trace + composer.F()
			} else {
				emptyList()
			}
			GroupTrace(path, composer.C)
		}

		3 -> {
			val statsFlow = first as z0_2
			val samples = second as Array<*>
			val shared = statsFlow as h1_2
			// Advances cyclically. With 3 samples, index 2 becomes 0. An empty array makes the
			// modulo throw ArithmeticException.
			shared.k((shared.j() + 1) % samples.size)
			Unit
		}

		4 -> i_2.a(
			first as Ref.ObjectRef<*>, second as Ref.ObjectRef<*>
		)

		5 -> com.braze.triggers.managers.a_2.a(
			first as String, second as e_2
		)

		6 -> com.braze.triggers.managers.a_2.a(
			first as com.braze.triggers.actions.a_2, second as String
		)

		7 -> com.braze.triggers.managers.b_2.a(
			first as String, second as Map<*, *>
		)

		8 -> f_2.a(
			first as b_2, second as Ref.ObjectRef<*>
		)

		9 -> {
			(first as (Any?) -> Any?).invoke((second as PlayerBackgroundMusicEnum).getValue())
			Unit
		}

		10 -> {
			val serialName = first as String
			val serializer = second as SealedTypeSerializer
			com.bumptech.glide.e_2.p(
				serialName,
				ClassKinds.SEALED_CLASS,
				emptyArray<ElementDescriptor>(),
				DescriptorBuilder(serializer, 0),
			)
		}

		11 -> UriAction.g(first as Uri, second as Bundle)

		12 -> {
			val viewModelStore = first as EntryState
			val otherViewModelStore = second as Fragment
			// Completes each entry of the state's current list. The toString calls run only when
			// logging is enabled, and their results are discarded.
			for (entry in viewModelStore.entries.flow.value as Iterable<NavBackStackEntry>) {
				if (DailyInspirationDescriptionDao.isLoggingEnabled()) {
					Objects.toString(entry)
					Objects.toString(otherViewModelStore)
				}
				viewModelStore.complete(entry)
			}
			Unit
		}

		13 -> BrazeActionParser.j(
			first as Channel, second as Uri
		)

		14 -> com.braze.events.b_2.a(
			first as Class<*>, second as Set<*>
		)

		15 -> StepData.e(
			first as IntRange, second as StepData
		)

		// Returns the first match from offset 0, or null when none is found.
		16 -> (first as Regex).find(second as CharSequence, 0)

		17 -> {
			val symbolSets = first as ElementDescriptor
			val json = second as JsonFormat
			val names: MutableMap<String, Int> = LinkedHashMap()
			o_2.q(symbolSets, json)
			val count = symbolSets.elementCount()
			// An element counts only if it has exactly one NameAliases annotation. With none or
			// several, singleOrNull gives null and continue skips it.
			for (index in 0 until count) {
				val group = symbolSets.elementAnnotations(index).filterIsInstance<NameAliases>()
				for (name in group.singleOrNull()?.names() ?: continue) {
					val symbolSet = if (symbolSets.kind() == EnumKinds.ENUM) "enum value" else "property"
					// A name seen before, even within the same element, throws
					// JsonDecodingException naming both elements. For example, alias a on elements
					// 0 and 2 fails at element 2. The message says enum value for ENUM kinds and
					// property otherwise.
					if (names.containsKey(name)) {
						val symbolSet2 = "The suggested name '$name' for $symbolSet ${symbolSets.elementName(index)} is already one of the names for $symbolSet ${symbolSets.elementName(names.getValue(name))} in $symbolSets"
						throw JsonDecodingException(symbolSet2)
					}

					names[name] = index
				}
			}

			// An empty map is swapped for emptyMap().
			if (names.isEmpty()) emptyMap<String, Int>() else names
		}

		18 -> DefaultBrazeImageLoader.d(
			first as Map.Entry<*, *>, second as Uri
		)

		19 -> DefaultBrazeImageLoader.b(
			first as String, second as DefaultBrazeImageLoader
		)

		20 -> {
			val entirePayload = first as EnumValuesSerializer
			val serialName = second as String
			// Uses the cached descriptor when one is set. Otherwise it builds one named serialName
			// with one element per constant, in the order of the values array, each added with
			// false.
			var descriptor: GeneratedDescriptor? = entirePayload.cachedDescriptor as EnumValuesDescriptor?
			if (descriptor == null) {
				val entries = entirePayload.values as Array<Enum<*>>
				descriptor = EnumValuesDescriptor(serialName, entries.size)
				for (entry in entries) {
					descriptor.addElement(entry.name, false)
				}
			}
			descriptor
		}

		21 -> {
			val desc = first as String
			val serializer = second as EnumValuesSerializer
			com.bumptech.glide.e_2.p(
				desc,
				ValueKinds.ENUM_VALUES,
				emptyArray<ElementDescriptor>(),
				io.ktor.client.engine.okhttp.c_2(serializer, 10),
			)
		}

		22 -> g0_2.a(
			first as g0_2, second as Int
		)

		23 -> com.braze.managers.h1_2.a(
			first as t, second as d1_2
		)

		24 -> com.braze.managers.j_2.a(
			first as com.braze.managers.j_2, second as List<*>
		)

		25 -> com.braze.managers.n.a(
			first as com.braze.managers.n, second as String
		)

		26 -> r_2.a(
			first as r_2, second as com.braze.models.k_2
		)

		27 -> y0_2.a(
			first as List<*>, second as ArrayList<*>
		)

		28 -> com.braze.models.h_2.a(
			first, second as JSONArray
		)

		else -> {
			// Reads state.c.j() and state.d.j() in that order and passes both to the two-argument
			// function. The branch returns Unit.
			val state = second as j7_2
			(first as (Any?, Any?) -> Any?).invoke(state.c.j(), state.d.j())
			Unit
		}
	}
}
