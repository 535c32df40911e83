// Stand-in for Glide's bitmap_recycle.ArrayPool (minified e.c.a.m.u.c0.b_2): only passed along, never asked for arrays.
package e.c.a.m.u.c0;

public interface b_2 {
}
