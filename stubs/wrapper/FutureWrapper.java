// Stand-in for Guava's internal future-failure access (wrapper.FutureWrapper): a marker on futures of the library's own.
package wrapper;

public interface FutureWrapper {
}
