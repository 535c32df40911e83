// Stand-in for androidx.lifecycle.MethodCallsLogger (minified c.p.n): which observer methods a dispatch has called.
package c.p;

import java.util.HashMap;
import java.util.Map;

public class n {
    /** Method name to the mask of call kinds already made. */
    public final Map<String, Integer> a = new HashMap<>();
}
