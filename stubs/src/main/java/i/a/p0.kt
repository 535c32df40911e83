// Stand-in for kotlinx.coroutines' Job under its minified name i.a.p0: it is the served Job.
package i.a

typealias p0 = kotlinx.coroutines.Job
