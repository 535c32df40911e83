// Stand-in for EZFilter's bitmap cache type (cn.ezandroid.ezfilter.core.cache.IBitmapCache, minified d.a.a.d.g.a):
// plain stand-in, only the type is named.
package d.a.a.d.g;

public interface a {
}
