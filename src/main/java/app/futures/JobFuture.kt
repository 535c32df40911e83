package app.futures

import c.a0.a0.t.s.c_2
import e.f.c.a.a.a
import i.a.p0
import i.a.u0

class JobFuture<R>(
  val job: p0,
  val delegate: c_2<R> = c_2()
) : a<R> by delegate {

  /**
   * Registered at construction so every completion reaches the delegate.
   */
  init {
    // invokeOnCompletion(onCancelling = false, invokeImmediately = true, handler)
    (job as u0).l(false, true, JobCompletionHandler(this))
  }

  override fun isCancelled(): Boolean = delegate.e_4 is c.a0.a0.t.s.a.c_2
}
