/*
 * Orders values of whichever type the kind number selects, so one class serves views, ordered
 * entries, prefetch tasks, upload folders, junk items, media items, comparables and name strings.
 * compare dispatches on kind and casts both operands, so callers must pass only the type that kind
 * expects. Kinds 0 and 12 share compareViews, which branches on kind again, so kind 12 orders by
 * top rather than by z.
 */
package app.layout;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.app.model.JunkItem;
import com.rallerel.app.model.MediaItem;

import java.util.Comparator;

import recycler.OrderedEntry;
import recycler.PrefetchTask;

import app.clean.UploadFolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * {@link Comparator} for several element types; {@link #kind} selects which ones are compared
 * and how.
 */
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    /** Kind 0 puts the view with the higher z first; any other kind orders views by top. */
    public final int compareViews(View lhs, View rhs) {
        switch (this.kind) {
            case 0: {
                final float lz = ViewCompat.getZ(lhs);
                final float rz = ViewCompat.getZ(rhs);
                if (lz > rz) {
                    return -1;
                } else if (lz < rz) {
                    return 1;
                }
                return 0;
            }
            default:
                return lhs.getTop() - rhs.getTop();
        }
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        switch (this.kind) {
            case 0:
                return compareViews((View) lhs, (View) rhs);
            case 1: {
                OrderedEntry lhsEntry = (OrderedEntry) lhs;
                OrderedEntry rhsEntry = (OrderedEntry) rhs;
                // Ascending by order: orders 3 and 7 give -4.
                return lhsEntry.order - rhsEntry.order;
            }
            case 2: {
                PrefetchTask lhsTask = (PrefetchTask) lhs;
                PrefetchTask rhsTask = (PrefetchTask) rhs;
                RecyclerView view = lhsTask.recyclerView;
                // Tasks without a view go last, then immediate ones first, then by velocity and distance
                if ((view == null) != (rhsTask.recyclerView == null)) {
                    if (view == null) {
                        return 1;
                    }
                } else {
                    // Reached when both tasks have a view or both lack one, so two viewless tasks
                    // are still ordered by immediate, velocity and distance.
                    boolean immediate = lhsTask.immediate;
                    if (immediate == rhsTask.immediate) {
                        // Operands are reversed for velocity, so velocities 8 and 3 give -5 and
                        // the faster task comes first; equal velocities fall through to distance,
                        // where the smaller one comes first.
                        int velocityDiff = rhsTask.velocity - lhsTask.velocity;
                        if (velocityDiff != 0) {
                            return velocityDiff;
                        }
                        int distanceDiff = lhsTask.distance - rhsTask.distance;
                        if (distanceDiff != 0) {
                            return distanceDiff;
                        }
                        return 0;
                    }
                    if (!immediate) {
                        return 1;
                    }
                }
                // Reached when lhs is immediate and rhs is not, or when lhs has a view and rhs
                // lacks one.
                return -1;
            }
            case 3:
                // Upload folders: operands are swapped, so the larger total size sorts first.
                return Intrinsics.compare(((UploadFolder) rhs).totalSize, ((UploadFolder) lhs).totalSize);
            // Kinds 4 to 7 order junk items and kinds 8 to 11 media items by size, largest first,
            // with the same swapped operands as kind 3.
            case 4:
                return Intrinsics.compare(((JunkItem) rhs).getSizeBytes(), ((JunkItem) lhs).getSizeBytes());
            case 5:
                return Intrinsics.compare(((JunkItem) rhs).getSizeBytes(), ((JunkItem) lhs).getSizeBytes());
            case 6:
                return Intrinsics.compare(((JunkItem) rhs).getSizeBytes(), ((JunkItem) lhs).getSizeBytes());
            case 7:
                return Intrinsics.compare(((JunkItem) rhs).getSizeBytes(), ((JunkItem) lhs).getSizeBytes());
            case 8:
                return Intrinsics.compare(((MediaItem) rhs).getSizeBytes(), ((MediaItem) lhs).getSizeBytes());
            case 9:
                return Intrinsics.compare(((MediaItem) rhs).getSizeBytes(), ((MediaItem) lhs).getSizeBytes());
            case 10:
                return Intrinsics.compare(((MediaItem) rhs).getSizeBytes(), ((MediaItem) lhs).getSizeBytes());
            case 11:
                return Intrinsics.compare(((MediaItem) rhs).getSizeBytes(), ((MediaItem) lhs).getSizeBytes());
            case 12:
                return compareViews((View) lhs, (View) rhs);
            case 13:
                // Natural order of the operands themselves.
                return ((Comparable) lhs).compareTo((Comparable) rhs);
            default: {
                String a = (String) lhs;
                String b = (String) rhs;
                Intrinsics.checkNotNullParameter(a, "a");
                Intrinsics.checkNotNullParameter(b, "b");
                // Compares the names ignoring their first four characters; a shorter prefix sorts first
                int min = Math.min(a.length(), b.length());
                // Example: "img_apple" and "img_banana" first differ at index 4, 'a' against 'b',
                // giving -1; "abcdX" and "wxyzX" match from index 4 on and have equal length,
                // giving 0. Strings of four characters or fewer skip the loop and are compared by
                // length alone.
                for (int i = 4; i < min; i++) {
                    char charA = a.charAt(i);
                    char charB = b.charAt(i);
                    if (charA != charB) {
                        // Normalized to -1 or 1, whatever magnitude Intrinsics.compare returns.
                        return Intrinsics.compare(charA, charB) < 0 ? -1 : 1;
                    }
                }
                int lengthA = a.length();
                int lengthB = b.length();
                if (lengthA == lengthB) {
                    return 0;
                }
                return lengthA < lengthB ? -1 : 1;
            }
        }
    }
}
