/*
 * A free list of objects of one type, filled at construction by calling the factory
 * initialCapacitym times. newObject takes objects from the head, and free appends them at the
 * tail.
 */
package com.daldavan.fighterwar.pool;

import java.util.ArrayList;
import java.util.LinkedList;

public class GamePool<T> {

	protected GamePoolObjectFactory<T> factory;
	private LinkedList<T> freeObjects;
	
	public int initialCapacitym;
	public int type;

	public GamePool(GamePoolObjectFactory<T> factory, int initialCapacitym,
			int type) {
		this.factory = factory;
		this.type = type ;
		this.initialCapacitym = initialCapacitym;
		initList(initialCapacitym, type);
	}

	private void initList(int initialCapacitym , int type) {
		freeObjects = new LinkedList<T>();
		for (int i = 0; i < initialCapacitym; i++) {
			T t = factory.creatObject(type);
			freeObjects.add(t);
		}
	}
	
	public T getObject(int index){
		// Reads by position without taking the object out of the free list.
		return freeObjects.get(index);
	}

	public T newObject(int tag) {
		// Returns null once the free list is empty, because the pool never creates more objects
		// after construction.
		return freeObjects.poll();
	}

	public void free(T t) {
		freeObjects.add(t);
	}
	
	public void free(ArrayList<T> ts) {
       for(int i=0,s=ts.size();i<s;i++){
    	   freeObjects.add(ts.get(i)) ;
       }
       // Clearing the list keeps the caller from holding objects that are now free again.
       ts.clear() ;
	}

	public void clear() {
		freeObjects.clear();
	}

}
