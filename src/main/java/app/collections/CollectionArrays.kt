/*
 * Copies a collection's elements into an Object array. toArray returns either a newly allocated
 * array or the shared empty one. toArrayInto fills the caller's array when it is large enough and
 * otherwise allocates one of that array's component type. Both size from collection.size but
 * follow the iterator, trimming when it yields fewer elements and growing when it yields more.
 */
package app.collections

import java.util.Arrays

object CollectionArrays {

    val EMPTY_ARRAY: Array<Any?> = arrayOf()

    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) return EMPTY_ARRAY
        val iterator = collection.iterator()
        // The size and the iterator can disagree, so an iterator with nothing left still gives the
        // empty result.
        if (!iterator.hasNext()) return EMPTY_ARRAY
        var elements: Array<Any?> = arrayOfNulls(size)
        var i = 0
        while (true) {
            elements[i] = iterator.next()
            if (++i < elements.size) {
                if (iterator.hasNext()) continue else return elements.copyOfRange(0, i)
            } else {
                if (!iterator.hasNext()) return elements
                // Grows by about half: with 4 slots filled, (4*3+1)>>>1 = 6. If the arithmetic
                // overflows to a value not above i, capacity is capped at 2147483645, and an array
                // already at that cap throws OutOfMemoryError.
                var newCapacity = (i * 3 + 1).ushr(1)
                if (newCapacity <= i) {
                    if (i >= 2147483645) {
                        throw OutOfMemoryError()
                    }
                    newCapacity = 2147483645
                }
                elements = Arrays.copyOf(elements, newCapacity)
                continue
            }
        }
    }

    fun toArrayInto(
        collection: Collection<*>,
        array: Array<Any?>,
    ): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            // An empty collection returns the caller's array itself, with slot 0 set to null when
            // the array has one.
            if (array.isNotEmpty()) array[0] = null
            return array
        }
        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            if (array.isNotEmpty()) array[0] = null
            return array
        }
        var elements: Array<Any?> = if (size <= array.size) array
        else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
        var i = 0
        while (true) {
            elements[i] = iterator.next()
            if (++i < elements.size) {
                if (iterator.hasNext()) continue
                // Reusing the caller's array: mark the end with null
                if (elements === array) {
                    array[i] = null
                    return array
                }
                // A newly allocated array that came up short is trimmed to the elements actually
                // read.
                return elements.copyOfRange(0, i)
            } else {
                if (!iterator.hasNext()) return elements
                // Same growth rule and cap as in toArray.
                var newCapacity = (i * 3 + 1).ushr(1)
                if (newCapacity <= i) {
                    if (i >= 2147483645) {
                        throw OutOfMemoryError()
                    }
                    newCapacity = 2147483645
                }
                elements = Arrays.copyOf(elements, newCapacity)
                continue
            }
        }
    }
}
