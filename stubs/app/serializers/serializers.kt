// Stand-in for kotlinx.serialization's enum serializer and enum descriptor (library code).
package app.serializers

import app.descriptors.SimpleDescriptor
import app.descriptors.SimpleKinds

open class EnumCodec(
    @JvmField val values: Array<out Enum<*>>,
    @JvmField var cachedDescriptor: Any? = null,
    @JvmField val annotations: List<Any?> = emptyList(),
)

open class EnumCodecDescriptor(serialName: String, @JvmField val expectedCount: Int) :
    SimpleDescriptor(serialName, SimpleKinds.ENUM) {
    /**
     * Ignores isOptional, unlike kotlinx.serialization, which records each element's optionality.
     */
    fun addElement(name: String, isOptional: Boolean) {
        element(name)
    }
}
