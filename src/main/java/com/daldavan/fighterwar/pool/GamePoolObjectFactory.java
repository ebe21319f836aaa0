/*
 * Creates one new object for a tag. GamePool calls it to prefill its free list.
 */
package com.daldavan.fighterwar.pool;

public interface GamePoolObjectFactory<T> {
	T creatObject(int tag);
}
