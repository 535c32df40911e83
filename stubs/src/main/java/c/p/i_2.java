// Stand-in for androidx.lifecycle.LifecycleOwner (minified c.p.i_2): the owner handed to the generated adapters.
package c.p;

public interface i_2 {
}
