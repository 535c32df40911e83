// Stand-in for EasyImage's EasyImageException (minified j.a.a.d_2): a failed pick.
package j.a.a;

public class d_2 extends Exception {

    public d_2(String message, Throwable cause) {
        super(message, cause);
    }
}
