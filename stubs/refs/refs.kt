// Stand-in for a library's counted reference (package refs).
package refs

import java.util.concurrent.atomic.AtomicInteger

open class CountedRef(val counter: AtomicInteger)
