package com.google.android.gms.tasks;

/**
 * Stands in for Play services Task: work that ends with a result or an exception; complete
 * listeners are told when it ends.
 */
public abstract class Task<T> {

    public abstract Task<T> addOnCompleteListener(OnCompleteListener<T> listener);

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract T getResult();

    public abstract Exception getException();
}
