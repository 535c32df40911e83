// Stand-in for EZFilter's GLRender (minified d.a.a.d.d_2): plain stand-in, not a renderer. The base type of every
// render node of a pipeline, end points (the recorder) included.
package d.a.a.d;

public abstract class d_2 {
}
