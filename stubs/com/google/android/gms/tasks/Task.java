package com.google.android.gms.tasks;

/**
 * Stand-in for the Play services Task that Firebase Messaging hands back, which no registry
 * here serves: a task that is already complete with its result.
 */
public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }

    public T getResult() {
        return result;
    }
}
