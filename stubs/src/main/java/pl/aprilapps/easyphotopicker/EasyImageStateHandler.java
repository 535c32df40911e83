// Stand-in for EasyImage's EasyImageStateHandler (pl.aprilapps.easyphotopicker): keeps the picker's state.
package pl.aprilapps.easyphotopicker;

import android.os.Bundle;

public interface EasyImageStateHandler {

    /**
     * The picker's state.
     */
    Bundle restoreEasyImageState();
}
