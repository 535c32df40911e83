// Stand-in for EasyImage's EasyImageStateHandler (minified j.a.a.e): keeps the picker's state.
package j.a.a;

import android.os.Bundle;

public interface e {

    /**
     * The picker's state.
     */
    Bundle a();
}
