/*
 * Resolves the external storage root once, when the class first loads.
 */
package app.storage;

import android.os.Environment;

import java.io.File;

public class StoragePaths {
    public static final File externalDir = Environment.getExternalStorageDirectory();
}
