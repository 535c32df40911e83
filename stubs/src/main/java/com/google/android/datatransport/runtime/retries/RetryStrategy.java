// Stand-in for Google datatransport's com.google.android.datatransport.runtime.retries.RetryStrategy: only named as a
// parameter type; the redirect strategy is written out in AppUtils.executeWithRedirects.
package com.google.android.datatransport.runtime.retries;

public interface RetryStrategy<TInput, TResult> {
}
