// Stand-in for EZFilter's GLRender (cn.ezandroid.ezfilter.core.GLRender): plain stand-in, not a renderer. The base type
// of every render node of a pipeline, end points (the recorder) included.
package cn.ezandroid.ezfilter.core;

public abstract class GLRender {
}
