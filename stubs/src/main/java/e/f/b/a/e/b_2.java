// Stand-in for Google datatransport's runtime.retries.Function (minified e.f.b.a.e.b_2).
package e.f.b.a.e;

public interface b_2<TInput, TResult, TException extends Throwable> {
    TResult a(TInput input) throws TException;
}
