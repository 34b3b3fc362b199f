package com.kk.poem.mvvm.data;

import androidx.lifecycle.MutableLiveData;

import com.kk.poem.bean.Resource;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one LiveData per result class (and per page), so that every lookup of the same key
 * observes the same stream.
 */
public class LiveDataRepository {
    private final Map<String, MutableLiveData<?>> liveDataMap = new HashMap<>();

    /**
     * The LiveData for contourClass; forceRefresh replaces it with a new, empty one.
     */
    public <T> MutableLiveData<Resource<T>> obtainLiveData(Class<T> contourClass, boolean forceRefresh) {
        return obtain(contourClass.getName(), forceRefresh);
    }

    /**
     * The LiveData for page pageId of contourClass. A first load (loadMore false) starts the page
     * with a new, empty LiveData; loading more keeps the existing one.
     */
    public <T> MutableLiveData<Resource<T>> obtainPagedLiveData(Class<T> contourClass, int pageId, boolean loadMore) {
        return obtain(contourClass.getName() + "#" + pageId, !loadMore);
    }

    @SuppressWarnings("unchecked")
    private synchronized <T> MutableLiveData<Resource<T>> obtain(String key, boolean renew) {
        MutableLiveData<Resource<T>> liveData = (MutableLiveData<Resource<T>>) liveDataMap.get(key);
        if (liveData == null || renew) {
            liveData = new MutableLiveData<>();
            liveDataMap.put(key, liveData);
        }
        return liveData;
    }
}
