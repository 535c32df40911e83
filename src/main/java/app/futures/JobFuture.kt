/*
 * Exposes a coroutine Job as a ListenableFuture whose calls go to a SettableFuture delegate;
 * construction registers a JobCompletionHandler that settles the delegate when the job ends, and
 * isCancelled checks the delegate's stored value.
 */
package app.futures

import androidx.work.impl.utils.futures.AbstractFuture
import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

@OptIn(InternalCoroutinesApi::class)
class JobFuture<R>(
  val job: Job,
  val delegate: SettableFuture<R> = SettableFuture.create()
) : ListenableFuture<R> by delegate {

  init {
    // invokeOnCompletion(onCancelling = false, invokeImmediately = true, handler)
    job.invokeOnCompletion(false, true, JobCompletionHandler(this))
  }

  override fun isCancelled(): Boolean = delegate.value is AbstractFuture.Cancellation
}
