// Stand-in for EasyImage's EasyImageException (pl.aprilapps.easyphotopicker): a failed pick.
package pl.aprilapps.easyphotopicker;

public class EasyImageException extends Exception {

    public EasyImageException(String message, Throwable cause) {
        super(message, cause);
    }
}
