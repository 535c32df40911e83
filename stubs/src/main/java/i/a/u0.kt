// Stand-in for kotlinx.coroutines' JobSupport under its minified name i.a.u0: a served Job whose l() is
// invokeOnCompletion(onCancelling, invokeImmediately, handler).
package i.a

import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.InternalForInheritanceCoroutinesApi
import kotlinx.coroutines.Job

@OptIn(InternalCoroutinesApi::class, InternalForInheritanceCoroutinesApi::class)
open class u0(private val job: Job) : Job by job {

    fun l(onCancelling: Boolean, invokeImmediately: Boolean, handler: (Throwable?) -> Unit): DisposableHandle =
        job.invokeOnCompletion(onCancelling, invokeImmediately, handler)
}
