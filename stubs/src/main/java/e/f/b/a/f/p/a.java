// Stand-in for Google datatransport's runtime.retries.RetryStrategy (minified e.f.b.a.f.p.a): only named as a
// parameter type; the redirect strategy is written out in AppUtils.executeWithRedirects.
package e.f.b.a.f.p;

public interface a<TInput, TResult> {
}
