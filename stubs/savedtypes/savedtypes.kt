// Stand-in for the saved-state handle's list of storable types (obfuscated package savedtypes).
package savedtypes

import android.os.Binder
import android.os.Bundle
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import java.io.Serializable

object SavedTypes {
    /**
     * Boxed types stand where SavedStateHandle lists primitive classes, and Size and SizeF appear
     * on every API level here.
     */
    @JvmField
    val ACCEPTED: List<Class<*>> = listOf(
        Boolean::class.javaObjectType, BooleanArray::class.java, Double::class.javaObjectType, DoubleArray::class.java,
        Int::class.javaObjectType, IntArray::class.java, Long::class.javaObjectType, LongArray::class.java,
        String::class.java, Array<String>::class.java, Binder::class.java, Bundle::class.java,
        Byte::class.javaObjectType, ByteArray::class.java, Char::class.javaObjectType, CharArray::class.java,
        CharSequence::class.java, Array<CharSequence>::class.java, ArrayList::class.java,
        Float::class.javaObjectType, FloatArray::class.java, Parcelable::class.java, Array<Parcelable>::class.java,
        Serializable::class.java, Short::class.javaObjectType, ShortArray::class.java, SparseArray::class.java,
        Size::class.java, SizeF::class.java
    )
}
