// Stand-in for EasyImage's DefaultCallback (minified j.a.a.b_2): told the picked files or the error; every method
// has a body, so a caller overrides the ones it needs.
package j.a.a;

public abstract class b_2 {

    /**
     * The files picked, each copied into the app's own folder, and where they came from.
     */
    public void c(f_2[] files, g_2 source) {
    }

    /**
     * The pick failed.
     */
    public void a(d_2 error, g_2 source) {
        error.printStackTrace();
    }
}
