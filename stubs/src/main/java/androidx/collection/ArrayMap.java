// Stand-in for androidx.collection.ArrayMap (collection library): a plain hash map; only the no-arg constructor is called.
package androidx.collection;

import java.util.HashMap;

public class ArrayMap<K, V> extends HashMap<K, V> {
}
