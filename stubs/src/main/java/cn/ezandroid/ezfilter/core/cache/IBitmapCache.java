// Stand-in for EZFilter's bitmap cache type (cn.ezandroid.ezfilter.core.cache.IBitmapCache): plain stand-in, only
// the type is named.
package cn.ezandroid.ezfilter.core.cache;

public interface IBitmapCache {
}
