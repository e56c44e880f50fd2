/*
 * Keeps objects in a fixed-size circular array, with the oldest element at slot top and the rest
 * following it, wrapping round to slot 0. Appending to a full buffer overwrites the oldest element
 * and moves top on, so the buffer holds the last capacity elements added. Every logical index goes
 * through position() to find its slot. Elements can be read by index, removed from either end,
 * copied out in order, or walked forwards or backwards by the enumerations. Methods that change or
 * read by index are synchronized on the buffer.
 */
package jp.gr.java_conf.aao.util;

import java.util.Enumeration;

public class RingBuffer {

    class ForwardEnumeration implements Enumeration {

        /**
         * Logical index of the next element to return; 0 is the oldest.
         */
        int index = 0;

        public Object nextElement() {
            int p = position(index++);
            return buffer[p];
        }

        public boolean hasMoreElements() {
            return index < size;
        }

    }

    class BackwardEnumeration implements Enumeration {

        /**
         * Takes size - 1 when the enumeration is created, so it walks from the newest element down
         * to the oldest.
         */
        int index = size-1;

        public Object nextElement() {
            int p = position(index--);
            return buffer[p];
        }

        public boolean hasMoreElements() {
            return index >= 0;
        }

    }

    /**
     * Slot storage; its length is the capacity.
     */
    Object[] buffer;

    /**
     * Number of live elements, from 0 up to buffer.length.
     */
    int size = 0;

    /**
     * Slot that holds the oldest element.
     */
    int top = 0;

    public RingBuffer() {
        this(10);
    }

    public RingBuffer(int capacity) {
        buffer = new Object[capacity];
    }

    int incrementPosition(int p) {
        if (p + 1 < buffer.length) p++;
        else p = 0;
        return p;
    }

    /**
     * Adds top and wraps once, so index must be below buffer.length; for example capacity 10, top
     * 7 and index 5 give 12, which maps to slot 2.
     */
    int position(int index) {
        int p = top + index;
        return p < buffer.length ? p : p - buffer.length;
    }

    public synchronized void addElement(Object o) {
        // Slot just after the newest element; when the buffer is full this equals top, the oldest
        // slot.
        int p = position(size);
        buffer[p] = o;
        // Size grows unless the buffer was full; in that case the write replaced the oldest
        // element, so top advances and size stays at capacity.
        if (size == 0 || p != top) {
            size++;
        } else {
            top = incrementPosition(top);
        }
    }

    public synchronized Object elementAt(int index) {
        if (index < 0 || index >= size) throw new ArrayIndexOutOfBoundsException(index);
        int p = position(index);
        return buffer[p];
    }

    public synchronized Object firstElement() {
        if (size == 0) return null;
        return buffer[top];
    }

    public synchronized Object lastElement() {
        if (size == 0) return null;
        int p = position(size - 1);
        return buffer[p];
    }

    public synchronized Object removeFirst() {
        if (size == 0) return null;
        Object o = buffer[top];
        // Clears the slot so the buffer keeps no reference to the removed object.
        buffer[top] = null;
        top = incrementPosition(top);
        size--;
        return o;
    }

    public synchronized Object removeLast() {
        if (size == 0) return null;
        int p = position(size - 1);
        Object o = buffer[p];
        buffer[p] = null;
        size--;
        return o;
    }

    public synchronized void removeAll() {
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = null;
        }
        top = 0;
        size = 0;
    }

    /**
     * Growing copies every element in order; shrinking below size keeps only the newest capacity
     * elements. Both copies start at slot 0, so top is reset.
     */
    public synchronized void setCapacity(int capacity) {
        if (capacity == buffer.length) return;
        Object[] newBuffer = new Object[capacity];
        if (capacity >= size) {
            toArray(newBuffer);
        } else {
            // Skips the size - capacity oldest elements; e.g. capacity 5, top 1, size 5, new
            // capacity 3 gives newTop 3, then length1 2 copies slots 3 and 4 and length2 1 copies
            // slot 0.
            int newTop = position(size - capacity);
            int length1 = Math.min(buffer.length - newTop, capacity);
            int length2 = capacity - length1;
            System.arraycopy(buffer, newTop, newBuffer, 0, length1);
            System.arraycopy(buffer, 0, newBuffer, length1, length2);
            size = capacity;
        }
        top = 0;
        buffer = newBuffer;
    }

    public int getSize() {
        return size;
    }

    public int getCapacity() {
        return buffer.length;
    }

    public Enumeration elements() {
        return new ForwardEnumeration();
    }

    public Enumeration reverseElements() {
        return new BackwardEnumeration();
    }

    public synchronized Object[] toArray() {
        Object[] array = new Object[size];
        return toArray(array);
    }

    /**
     * Copies from the oldest element into array from index 0, so array must hold at least size
     * elements; an unwrapped run takes one copy, a wrapped one takes two.
     */
    public synchronized Object[] toArray(Object[] array) {
        if (size == 0) return array;
        int end = position(size - 1);
        if (top <= end) {
            System.arraycopy(buffer, top, array, 0, end - top + 1);
        } else {
            int length1 = buffer.length - top;
            int length2 = end + 1;
            System.arraycopy(buffer, top, array, 0, length1);
            System.arraycopy(buffer, 0, array, length1, length2);
        }
        return array;
    }

}
