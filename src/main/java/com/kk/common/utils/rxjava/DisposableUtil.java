package com.kk.common.utils.rxjava;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Collects subscriptions so that their owner can dispose all of them at once.
 */
public class DisposableUtil {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void disposeAll() {
        disposables.clear();
    }
}
