// Stand-in for androidx.lifecycle.GeneratedAdapter (minified c.p.d_2): calls the observer's methods for an event.
package c.p;

public interface d_2 {
    void a(i_2 owner, e_2.a event, boolean onAny, n logger);
}
