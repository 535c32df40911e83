/*
 * Passes a finished Job's outcome to its JobFuture's delegate: success requires it done,
 * cancellation cancels it, failure sets the cause or the throwable itself.
 */
package app.futures

import java.util.concurrent.CancellationException

class JobCompletionHandler(
  val future: JobFuture<*>
) : (Throwable?) -> Unit {

  override fun invoke(t: Throwable?) {
    if (t == null) {
      require(future.delegate.isDone)
    } else if (t is CancellationException) {
      future.delegate.cancel(true)
    } else {
      future.delegate.setException(t.cause ?: t)
    }
  }
}
