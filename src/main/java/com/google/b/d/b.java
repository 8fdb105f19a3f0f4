/*
 * Adds an empty abstract generic layer over a_2, keeping Task as its base.
 */
package com.google.b.d;

public abstract class b<TState> extends a_2<TState>
{
}
