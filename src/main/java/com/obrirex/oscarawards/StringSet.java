/*
 * Implements Set<String> by forwarding every operation to an ArrayList, so elements keep their
 * insertion order and iteration follows that order.
 */
package com.obrirex.oscarawards;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public class StringSet implements Set<String> {


    ArrayList<String> elems;

    /**
     * Uses the given list itself as storage rather than a copy, so changes made through either
     * reference show in both.
     */
    public StringSet(ArrayList<String> items) {
        this.elems = items;

    }
    public StringSet() {
        elems = new ArrayList<>();
    }

    @Override
    public boolean addAll(Collection collection) {

         for(Object item: collection)
             elems.add((String) item);


        return true;
    }

    @Override
    public boolean add(String object) {
        elems.add(object);

        return true;
    }

    @Override
    public void clear() {
        elems.clear();

    }

    @Override
    public boolean contains(Object object) {
        return elems.contains((String) object);
    }

    @Override
    public boolean equals(Object object) {
        return elems.equals(object);
    }

    @Override
    public int hashCode() {
        // The hash code comes from the list's elements in their order.
        return elems.hashCode();
    }

    @Override
    public boolean isEmpty() {
        return elems.isEmpty();
    }

    @NonNull
    @Override
    public Iterator iterator() {
        return elems.iterator();
    }

    @Override
    public boolean remove(Object object) {

        // Removes the first equal element in list order.
        return elems.remove(object);
    }

    @Override
    public int size() {
        return elems.size();
    }

    @NonNull
    @Override
    public Object[] toArray() {
        return elems.toArray();
    }

    @NonNull
    @Override
    public Object[] toArray(Object[] array) {
        return elems.toArray(array);
    }


    @Override
    public boolean retainAll(Collection collection) {

        return elems.retainAll(collection);
    }

    @Override
    public boolean removeAll(Collection collection) {

        return elems.removeAll(collection);
    }

    @Override
    public boolean containsAll(Collection collection) {

        return elems.containsAll(collection);
    }
}
