// Stand-in for Google datatransport's com.google.android.datatransport.runtime.retries.Function.
package com.google.android.datatransport.runtime.retries;

public interface Function<TInput, TResult, TException extends Throwable> {
    TResult apply(TInput input) throws TException;
}
