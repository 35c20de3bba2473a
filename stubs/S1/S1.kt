// Stand-in for Compose UI's font resolution (obfuscated package S1).
package S1

/** A font weight p; a compares two; q (400) and r (500) bound the normal range. */
class FontWeight(@JvmField val p: Int) : Comparable<FontWeight> {
    fun a(other: FontWeight): Int = p.compareTo(other.p)

    override fun compareTo(other: FontWeight): Int = a(other)

    override fun equals(other: Any?): Boolean = other is FontWeight && other.p == p

    override fun hashCode(): Int = p

    override fun toString(): String = "FontWeight(weight=$p)"

    companion object {
        @JvmField val q = FontWeight(400)
        @JvmField val r = FontWeight(500)

        /** Normal (400), the weight an unset one stands for. */
        @JvmField val w = FontWeight(400)
    }
}

/** A font of weight b; a names what the loader loads. */
open class Font(@JvmField val a: Any?, @JvmField val b: FontWeight)

/** A family of the fonts r. */
open class l(@JvmField val r: List<Any?>)

/** The default family. */
open class f_2

/** A generic family by its name a (e.g. "serif"). */
open class v_2(@JvmField val a: String)

/** A loaded typeface q. */
open class TypefaceHolder(@JvmField val q: Any?)

/** A family of one loaded typeface r. */
open class w_2(@JvmField val r: TypefaceHolder)

/** A typeface request: family a, weight b, style c, resource-loader cache key d. */
data class D_2(@JvmField val a: Any?, @JvmField val b: FontWeight, @JvmField val c: Int, @JvmField val d: Any?)

/** A cache key for a font. */
data class e_2(@JvmField val a: Font)

/** A cache entry: the typeface a, or null when loading failed. */
open class d_2(@JvmField val a: Any?)

/** A typeface result; a is whether it may be cached. */
interface G_2 {
    fun a(): Boolean
}

/** A typeface known now; cacheable says whether it may be cached. */
open class F_2(@JvmField val value: Any?, @JvmField val cacheable: Boolean) : G_2 {
    override fun a(): Boolean = cacheable
}

/** A typeface still loading; it is not cached. */
open class E_2(@JvmField val deferred: c_2) : G_2 {
    override fun a(): Boolean = false
}

/** Loads a font into a typeface (null when it cannot). */
interface FontLoader {
    fun f(font: Font): Any?
}

/** Loaded typefaces q, failed loads r, guarded by s. */
open class TypefaceCache {
    @JvmField val q = androidx.recyclerview.widget.m0_2()
    @JvmField val r = j0.H_2()
    @JvmField val s = O5.f_2()
}

/** The typeface cache a and the scope b async loads run in. */
open class FontListAdapter(@JvmField val a: TypefaceCache, @JvmField val b: kotlinx.coroutines.CoroutineScope)

/** Platform typefaces: e for the default family, c for a generic family. */
open class z_2 {
    fun e(weight: FontWeight, style: Int): android.graphics.Typeface =
        android.graphics.Typeface.create(android.graphics.Typeface.DEFAULT, weight.p, style != 0)

    fun c(family: v_2, weight: FontWeight, style: Int): android.graphics.Typeface =
        android.graphics.Typeface.create(android.graphics.Typeface.create(family.a, android.graphics.Typeface.NORMAL), weight.p, style != 0)
}

/** Resolves platform families; q is its typeface factory. */
open class PlatformResolver(@JvmField val q: Any? = z_2())

/** A font-family resolver: loader a, list adapter d, platform resolver e, fallback f. */
open class j_2(
    @JvmField val a: FontLoader,
    @JvmField val d: FontListAdapter,
    @JvmField val e: PlatformResolver,
    @JvmField val f: (Any?) -> Any?,
) : h_2 {
    /**
     * resolve: a state holding the typeface for the family, weight and style. The typeface is
     * stood for by its request (D_2), so equal requests give equal typefaces; synthesis is not applied.
     */
    fun b(fontFamily: Any?, weight: FontWeight, style: Int, synthesis: Int): P0.h1_2 = P0.k0_2(D_2(fontFamily, weight, style, null))
}

/**
 * Loads the fonts still pending, in order, storing each outcome in the cache; the first one that
 * loads becomes the value and goes to the callback.
 */
open class c_2(
    @JvmField val pending: List<*>,
    @JvmField var value: Any?,
    @JvmField val request: D_2,
    @JvmField val cache: TypefaceCache,
    @JvmField val onAsyncCompletion: (Any?) -> Any?,
    @JvmField val loader: FontLoader,
) {
    fun load() {
        for (item in pending) {
            val font = item as Font
            val typeface = try {
                loader.f(font)
            } catch (e: Exception) {
                null
            }
            synchronized(cache.s) {
                if (typeface == null) cache.r.m(e_2(font), d_2(null)) else cache.q.j(e_2(font), d_2(typeface))
            }
            if (typeface != null) {
                value = c5.Q5_2.a(request.d, typeface, font, request.b, request.c)
                onAsyncCompletion.invoke(F_2(value, true))
                return
            }
        }
    }
}

/** The coroutine that runs an async font load. */
open class m(@JvmField val a: c_2, completion: Any?) : suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? {
        a.load()
        return Unit
    }
}

/** A font-family resolver, as the text code sees it. */
interface h_2

/** A font style; a is 0 for normal, 1 for italic. */
data class FontStyle(@JvmField val a: Int)

/** Which of bold and italic may be synthesized; a holds the flags. */
data class FontSynthesis(@JvmField val a: Int)
