/*
 * Turns a response string into PeltedorData. It first fills @{key} placeholders from the
 * configured userData, then marks each story group by whether userData covers the fields it
 * requires. Any failure in substitution, decoding or the group pass prints the stack trace and
 * yields null.
 */
package app.peltedor.processing

import com.fentavio.peltedor.BaseInit
import com.fentavio.peltedor.data.PeltedorData
import com.fentavio.peltedor.data.StoryGroupItem
import kotlinx.serialization.json.Json

class TemplateParser {
    /**
     * Built on first use; ignoreUnknownKeys lets responses carry keys that PeltedorData does not
     * declare.
     */
    val jsonLazy = lazy {
        Json { ignoreUnknownKeys = true }
    }

    /**
     * Non-greedy, so "@{a}@{b}" yields two matches, a and b, rather than one spanning both.
     */
    val placeholderRegex = Regex("@\\{(.+?)\\}")

    fun parseResponse(peltedorInit: BaseInit, response: String): PeltedorData? {
        return try {
            val finalJson = if(peltedorInit.config.userData.keys.isNotEmpty()) {
                val sb = StringBuilder()
                var lastEnd = 0

                for (match in placeholderRegex.findAll(response)) {
                    val key = match.groupValues.getOrNull(1) ?: continue
                    // Copies the text since the previous match. Example: with userData
                    // {first=Ann}, "Hi @{first} @{last}" becomes "Hi Ann @{last}".
                    sb.append(response.substring(lastEnd, match.range.first))
                    val replacement = peltedorInit.config.userData[key]
                    // If value is missing we keep the token as-is.
                    when {
                        replacement != null -> sb.append(replacement)
                        else -> match.groupValues.firstOrNull()?.let { sb.append(it) }
                    }
                    lastEnd = match.range.last + 1
                }
                sb.append(response.substring(lastEnd, response.length))

                sb.toString()
            } else {
                response
            }
            jsonLazy.value.decodeFromString(PeltedorData.serializer(), finalJson).apply {
                for (group in this.groupItems as List<StoryGroupItem>) {
                    val requiredKeys = group.userFields
                    if (!requiredKeys.isNullOrEmpty()) {
                        val userDataKeys = peltedorInit.config.userData.keys

                        // visited is true when userData lacks any required key. Example:
                        // userFields [a, b] with userData {a=1} gives visited true and customData
                        // {a=1}. Groups without userFields are left untouched.
                        group.visited = userDataKeys.isEmpty() || !userDataKeys.containsAll(requiredKeys)

                        val refreshedCustomData: MutableMap<String, String> = mutableMapOf()
                        for ((k, value) in peltedorInit.config.userData) {
                            if (requiredKeys.contains(k)) {
                                refreshedCustomData[k] = value
                            }
                        }

                        group.customData = refreshedCustomData
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
