/*
 * Base for the app's ViewModels. It collects Rx subscriptions so they are disposed together in
 * onCleared, and it exposes LiveData obtained from a repository owned by each ViewModel instance.
 */
package com.kk.poem.mvvm.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.kk.poem.bean.Resource;
import com.kk.common.utils.rxjava.DisposableUtil;
import com.kk.poem.mvvm.data.LiveDataRepository;

import io.reactivex.disposables.Disposable;

public class BaseAndroidViewModel extends AndroidViewModel {
    private LiveDataRepository repository = new LiveDataRepository();

    public BaseAndroidViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Subclasses register each subscription here; any subscription not added keeps running after
     * the ViewModel is cleared.
     */
    protected DisposableUtil disposables = new DisposableUtil();

    protected void addDisposable(@NonNull Disposable disposable) {
        disposables.addDisposable(disposable);
    }

    /**
     * Delegates with the boolean flag false; fetchLiveDataCached passes the caller's forceRefresh
     * in the same position.
     */
    public <T>MutableLiveData<Resource<T>> fetchLiveData(Class<T> contourClass){
        return repository.obtainLiveData(contourClass, false);
    }

    /**
     * Same as fetchLiveDataPagedOptions with loadMore false.
     */
    public <T>MutableLiveData<Resource<T>> fetchLiveDataPaged(Class<T> contourClass, int pageId){
        return repository.obtainPagedLiveData(contourClass, pageId, false);
    }

    public <T>MutableLiveData<Resource<T>> fetchLiveDataPagedOptions(Class<T> contourClass, int pageId, boolean loadMore){
        return repository.obtainPagedLiveData(contourClass, pageId, loadMore);
    }

    public <T>MutableLiveData<Resource<T>> fetchLiveDataCached(Class<T> contourClass, boolean forceRefresh){
        return repository.obtainLiveData(contourClass, forceRefresh);
    }

    @Override
    protected void onCleared() {
        // Disposing here stops pending requests from later calling setValue on a ViewModel that is
        // no longer in use.
        disposables.disposeAll();
    }
}
