// Shim: a library record ordered by an int under the invented name recycler.OrderedEntry (SortComparator kind 1).
package recycler;

public class OrderedEntry {
    public int order;
}
