// Stand-in for Play services' com.google.android.gms.tasks.Task, which no registry here serves:
// the base that com.google.b.d.a_2 extends; nothing in the app calls a member of it.
package com.google.android.gms.tasks;

/**
 * An empty body, unlike Play services' Task, which declares many members.
 */
public abstract class Task<TResult> {
}
