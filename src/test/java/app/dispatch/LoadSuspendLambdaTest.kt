package app.dispatch

import kotlinx.coroutines.Job
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Under Robolectric: cancelling the job makes kotlinx.coroutines look up android.os.Build, which on the plain
// JVM fails and leaves the class broken for every later Robolectric test.
@RunWith(RobolectricTestRunner::class)
class LoadSuspendLambdaTest {
    @Test
    fun labels() {
        val state = J0.l()
        val job = Job()
        val l = LoadSuspendLambda(state, Continuation(job) {})
        assertSame(COROUTINE_SUSPENDED, l.invokeSuspend(Unit))
        assertEquals(1, l.label)
        assertEquals(1f, state.c.h())
        job.cancel()
        val resumed = LoadSuspendLambda(state, null).apply { label = 1 }
        assertEquals(Unit, resumed.invokeSuspend(Unit))
        resumed.label = 2
        assertThrows(IllegalStateException::class.java) { resumed.invokeSuspend(Unit) }
    }
}
