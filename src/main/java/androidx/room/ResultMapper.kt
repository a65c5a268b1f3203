/*
 * Wraps many unrelated one-argument mappings in one function object, where the constructor's kind
 * picks the branch taken on every call. Each branch casts the input to the type it expects, so a
 * wrong input type fails with a ClassCastException. Kinds 0 and 1 read a SQLite statement, kind 2
 * formats a map entry, kinds 4 and 5 ignore or return the input unchanged, and the remaining kinds
 * pass the cast input on to outside helpers.
 */
package androidx.room

import com.algolia.client.configuration.internal.GzipPluginKt
import com.algolia.client.extensions.SearchClientKt
import com.algolia.client.model.composition.CompositionRunSearchResponseSerializer
import com.algolia.client.model.composition.CompositionsSearchResponseSerializer
import com.algolia.client.model.composition.HitMetadataSerializer
import com.algolia.client.model.composition.HitSerializer
import com.algolia.client.model.composition.ResultsInjectedItemInfoResponseSerializer
import com.algolia.client.model.composition.SearchResponseSerializer
import com.algolia.client.model.ingestion.PushTaskRecordsSerializer
import com.algolia.client.model.search.BrowseResponse
import com.algolia.client.model.search.GetApiKeyResponse
import com.algolia.client.model.search.GetTaskResponse
import com.algolia.client.model.search.SearchSynonymsResponse
import com.braze.storage.EventDuplicationValidatorDataStoreProvider
import descriptors.DescriptorBuilder
import java.util.Arrays
import kotlinx.serialization.json.JsonElement
import sqlite.SQLiteStatement

/** Shared one-argument function; [kind] selects which mapping it performs. */
class ResultMapper(@JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * Needed for the cast to a generic Map.Entry in kind 2, which cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? = when (kind) {
        // Advances the statement by one row and returns whether a row was available.
        0 -> (input as SQLiteStatement).step()
        // Reads every remaining row and keeps the first column as an Int, so duplicate values
        // appear only once.
        1 -> {
            val statement = input as SQLiteStatement
            buildSet {
                while (statement.step()) {
                    // toInt keeps only the low 32 bits, so a stored 4294967297 becomes 1.
                    add(statement.getLong(0).toInt())
                }
            }
        }
        2 -> {
            // Array values go through Arrays.toString so their contents are printed: key "ids"
            // with arrayOf(1, 2) gives "ids : [1, 2]".
            val (key, value) = input as Map.Entry<String, Any?>
            "$key : ${if (value is Array<*>) Arrays.toString(value) else value}"
        }
        3 -> EventDuplicationValidatorDataStoreProvider.Companion.d(input as Map.Entry<*, *>)
        // The input is ignored and the result is always Unit.
        4 -> Unit
        // Identity mapping that returns the input as given.
        5 -> input
        6 -> GzipPluginKt.a(input as io.ktor.client.plugins.api.c_2)
        7 -> SearchClientKt.f(input as GetApiKeyResponse)
        8 -> SearchClientKt.g(input as SearchSynonymsResponse)
        9 -> SearchClientKt.d(input as BrowseResponse)
        10 -> SearchClientKt.b(input as GetTaskResponse)
        11 -> SearchClientKt.h(input as Result<*>)
        12 -> SearchClientKt.e(input as GetTaskResponse)
        13 -> com.algolia.client.extensions.internal.SearchClientKt.a(input as JsonElement)
        14 -> com.algolia.client.extensions.internal.SearchClientKt.b(input as Map.Entry<*, *>)
        15 -> com.algolia.client.model.abtesting.ErrorBaseSerializer.a(input as DescriptorBuilder)
        16 -> com.algolia.client.model.abtestingv3.ErrorBaseSerializer.a(input as DescriptorBuilder)
        17 -> com.algolia.client.model.analytics.ErrorBaseSerializer.a(input as DescriptorBuilder)
        18 -> CompositionRunSearchResponseSerializer.a(input as DescriptorBuilder)
        19 -> CompositionsSearchResponseSerializer.a(input as DescriptorBuilder)
        20 -> com.algolia.client.model.composition.ErrorBaseSerializer.a(input as DescriptorBuilder)
        21 -> HitMetadataSerializer.a(input as DescriptorBuilder)
        22 -> HitSerializer.a(input as DescriptorBuilder)
        23 -> ResultsInjectedItemInfoResponseSerializer.a(input as DescriptorBuilder)
        24 -> SearchResponseSerializer.a(input as DescriptorBuilder)
        25 -> com.algolia.client.model.ingestion.ErrorBaseSerializer.a(input as DescriptorBuilder)
        26 -> PushTaskRecordsSerializer.a(input as DescriptorBuilder)
        27 -> com.algolia.client.model.insights.ErrorBaseSerializer.a(input as DescriptorBuilder)
        // Any kind outside 0 to 28, negative ones included, ends up here.
        28 -> com.algolia.client.model.querysuggestions.ErrorBaseSerializer.a(input as DescriptorBuilder)
        else -> com.algolia.client.model.recommend.ErrorBaseSerializer.a(input as DescriptorBuilder)
    }
}
