// Stand-in for androidx.collection.ArrayMap (minified c.f.a): a plain hash map; only the no-arg constructor is called.
package c.f;

import java.util.HashMap;

public class a<K, V> extends HashMap<K, V> {
}
