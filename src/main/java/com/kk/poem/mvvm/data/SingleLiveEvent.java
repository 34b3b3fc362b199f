/*
 * LiveData that, when built with singleEvent true, delivers each setValue to at most one wrapped
 * observer call, so a value is not replayed when an observer re-subscribes or the configuration
 * changes. Built with false, it behaves as plain MutableLiveData.
 */
package com.kk.poem.mvvm.data;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

    /**
     * Set by setValue and consumed by the first wrapping observer that runs, which is why only one
     * observer is notified per value.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);
    private final boolean singleEvent;

    public SingleLiveEvent(boolean singleEvent){
        this.singleEvent = singleEvent;
    }

    @Override
    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        if(singleEvent) {
            if (hasActiveObservers()) {
                Log.d("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
            }
            // Deliver each value set only once.
            super.observe(owner, new Observer<T>() {
                @Override
                public void onChanged(@Nullable T t) {
                    if (pending.compareAndSet(true, false)) {
                        observer.onChanged(t);
                    }
                }
            });
        }else{
            super.observe(owner, observer);
        }
    }

    @MainThread
    @Override
    public void setValue(@Nullable T value) {
        if(singleEvent) {
            // Raised before super.setValue dispatches, so the wrapper observers find it set during
            // that same dispatch.
            pending.set(true);
        }
        super.setValue(value);
    }

    @MainThread
    public void call() {
        // Fires an event with no payload; observers receive null.
        setValue(null);
    }
}
