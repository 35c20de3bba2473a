// Stand-in for kotlinx.serialization JSON internals: schema exception and naming checks (library code).
package app.jsoninternal

import app.descriptors.Descriptor
import app.json.JsonFormat

open class JsonSchemaException(message: String, @JvmField val offset: Int) : IllegalArgumentException(message)

object NamingChecks {
    /** Throws when two elements of the descriptor share one name. */
    @JvmStatic
    fun validate(descriptor: Descriptor, json: JsonFormat) {
        val seen = HashSet<String>()
        for (i in 0 until descriptor.elementCount()) {
            val name = descriptor.elementName(i)
            if (!seen.add(name)) throw JsonSchemaException("Element name '$name' appears twice in $descriptor", 0)
        }
    }
}
