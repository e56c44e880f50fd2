/*
 * Provides a first-in first-out queue guarded by this object's monitor. put and putAll append and
 * wake waiting threads, get blocks until an element exists and removes the head, and peek returns
 * the head or null without blocking.
 */
package belsalor.util;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class SynchronizedQueue {
    private List list;

    public SynchronizedQueue() {
        this.list = new LinkedList();
    }

    /**
     * The caller must hold the monitor; the loop checks again after each wakeup.
     */
    protected void waitForElements() throws InterruptedException {
	while(list.isEmpty()) {
	    wait();
	}
    }
 
    public synchronized boolean isEmpty() { 
	return(list.isEmpty()); 
    }

    public synchronized Object peek() {
	if(isEmpty()) {
	    return(null);
	} else {
	    return(list.get(0));
	}
    }

    public synchronized Object get() throws InterruptedException {
	waitForElements();
	return(list.remove(0));
    }

    public synchronized void put(Object item){
	try{
	    list.add(item);
	} finally {
	    notify();
	}
    }


    public synchronized boolean putAll(Collection c){
	try{
	    return(list.addAll(c));
	} finally {
	    notifyAll();
	}
    }
    
    public synchronized int size() {
	return(list.size());
    }

    public synchronized int indexOf(Object o){
	return(list.indexOf(o));
    }
}
