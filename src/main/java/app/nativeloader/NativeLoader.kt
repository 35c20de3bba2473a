/*
 * Holds one process-wide NativeLoaderDelegate, which is set once through init and read under the
 * class lock. Library loads are forwarded to it, so init must run before loadLibrary. Two suspend
 * helpers scroll a ScrollableState, either animated or at once, and report how far it actually
 * moved.
 */
package app.nativeloader

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollableState
import kotlin.jvm.internal.Ref

object NativeLoader {

  @JvmField var delegate: NativeLoaderDelegate? = null

  fun init(delegate: NativeLoaderDelegate) {
    // Checks first and re-checks under the lock. A later call after setup returns quietly, but if
    // two first calls race, the second one fails the check.
    val initialized = synchronized(NativeLoader::class.java) { this.delegate != null }
    if (!initialized) {
      synchronized(NativeLoader::class.java) {
        check(this.delegate == null) { "Cannot re-initialize NativeLoader." }
        this.delegate = delegate
      }
    }
  }

  fun loadLibrary(name: String) =
    synchronized(NativeLoader::class.java) {
        // Only reading the delegate is locked; load(name) runs after the lock is released.
        delegate
          ?: throw IllegalStateException(
            "NativeLoader has not been initialized.  To use standard native library loading, " +
              "call NativeLoader.init(new SystemDelegate())."
          )
      }
      .load(name)

  // Scrolls by the given distance with an animation and returns the distance actually consumed.
  suspend fun animateScroll(state: ScrollableState, distance: Float, spec: AnimationSpec<Float>): Float {
    val consumed = Ref.FloatRef()
    state.scroll(MutatePriority.Default) {
      // animate reports absolute progress from 0 to distance, so each frame scrolls only by the
      // difference from what has been consumed. Example: frames at 10 and then 25, fully consumed,
      // call scrollBy(10) and then scrollBy(15).
      animate(0f, distance, animationSpec = spec) { current, _ ->
        consumed.element += scrollBy(current - consumed.element)
      }
    }
    return consumed.element
  }

  // Scrolls by the given distance at once and returns the distance actually consumed.
  suspend fun scrollImmediately(state: ScrollableState, distance: Float): Float {
    val consumed = Ref.FloatRef()
    state.scroll(MutatePriority.Default) { consumed.element = scrollBy(distance) }
    return consumed.element
  }
}
