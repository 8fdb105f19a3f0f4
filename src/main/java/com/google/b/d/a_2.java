/*
 * Declares an empty abstract generic subclass of the Play services Task type.
 */
package com.google.b.d;

import com.google.android.gms.tasks.Task;

public abstract class a_2<TState> extends Task<TState>
{
}
