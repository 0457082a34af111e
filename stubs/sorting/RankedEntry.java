// Shim: a library record ranked by a long weight under the invented name sorting.RankedEntry (SortComparator kind 3).
package sorting;

public class RankedEntry {
    public long weight;
}
