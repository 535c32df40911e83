// Stand-in for androidx.lifecycle.OnLifecycleEvent (minified c.p.q): marks the observer method an event calls; the
// generated <Observer>_LifecycleAdapter makes the call.
package c.p;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface q {
    e_2.a value();
}
