/*
 * Holds a tag string and a static slot for one shared AdHolder.
 */
package app.ads;

public class AdHolder {
    public static final String TAG = "i";

    public static AdHolder instance;

}
