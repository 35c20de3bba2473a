// Stand-in for library utilities: descriptor building, state checks, range clamping (package app.util).
package app.util

import app.descriptors.Descriptor
import app.descriptors.DescriptorKind
import app.descriptors.SimpleDescriptor

object DescriptorBuilding {
    /** A new descriptor of [kind] named [serialName], filled by [builder]. */
    @JvmStatic
    fun build(serialName: String, kind: DescriptorKind, typeParameters: Array<Descriptor>, builder: (Any?) -> Any?): Descriptor {
        require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
        val descriptor = SimpleDescriptor(serialName, kind)
        builder.invoke(descriptor)
        return descriptor
    }
}

object Preconditions {
    /** Set once the guarded state has been disposed; verifyState then throws. */
    @Volatile
    @JvmField
    var disposed = false

    @JvmStatic
    fun verifyState() {
        check(!disposed) { "State was already disposed" }
    }
}

object Ranges {
    @JvmStatic
    fun clampInt(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    @JvmStatic
    fun clampFloat(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}
