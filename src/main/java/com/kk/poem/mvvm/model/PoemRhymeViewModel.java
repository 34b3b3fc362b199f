/*
 * Loads rhyme reference data: a flat-rhyme catalogue, a cilin rhyme catalogue, rhyme lists for a
 * chosen flat rhyme and cilin name, and rhyme search results. Every request is a subscription
 * registered with the base class and publishes into its own LiveData. Each checks the response's
 * success() rather than a fixed status code. A reply that is not successful publishes nothing, and
 * only thrown errors produce a FAILED Resource. The cilin catalogue is the exception: it ignores
 * errors and holds raw data without a Resource wrapper.
 */
package com.kk.poem.mvvm.model;

import android.app.Application;
import io.reactivex.functions.Consumer;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.bean.Resource;
import com.kk.poem.bean.Status;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.ConvertBasicBean;
import com.kk.poem.net.netbean.PoemCilinRhymeCatalogRet;
import com.kk.poem.net.netbean.PoemFlatRhymeCatalogRet;
import com.kk.poem.net.netbean.PoemRhymeRet;


public class PoemRhymeViewModel extends BaseAndroidViewModel {
    private MutableLiveData<Resource<PoemFlatRhymeCatalogRet>> flatCatalogResult = new MutableLiveData<>();
    private MutableLiveData<Resource<PoemRhymeRet>> rhymeResult = new MutableLiveData<>();
    private MutableLiveData<Resource<PoemRhymeRet>> rhymeSearchResult = new MutableLiveData<>();
    /**
     * Holds the bare catalogue object, set only after a successful reply; failures leave it
     * unchanged.
     */
    private MutableLiveData<PoemCilinRhymeCatalogRet> cilinCatalog = new MutableLiveData<>();

    public MutableLiveData<PoemCilinRhymeCatalogRet> getCilinCatalog() {
        return cilinCatalog;
    }

    public PoemRhymeViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Resource<PoemRhymeRet>> getRhymeSearchResult() {
        return rhymeSearchResult;
    }

    public MutableLiveData<Resource<PoemFlatRhymeCatalogRet>> getFlatCatalogResult() {
        return flatCatalogResult;
    }

    public MutableLiveData<Resource<PoemRhymeRet>> getRhymeResult() {
        return rhymeResult;
    }

    public void loadRhymeSearch(String rhyme, String distrChar){
        addDisposable(ApiClient.getInstance(getApplication()).create(ApiService.class).searchRhyme(rhyme, distrChar)
                .compose(RxUtil.<ConvertBasicBean<PoemRhymeRet>>observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<PoemRhymeRet>>() {
                    @Override
                    public void accept(ConvertBasicBean<PoemRhymeRet> result) throws Exception {
                        Resource<PoemRhymeRet> r = new Resource<>();
                        r.status = Status.SUCCESS;
                        r.code = result.getStatus();
                        r.message = result.getMessage();
                        // The requested distrChar is echoed in arg4, so an observer can tell which
                        // query a result answers when several searches overlap.
                        r.arg4 = distrChar;
                        // Example: a reply where success() is false builds the Resource but never
                        // sets it, so observers keep the previous search result.
                        if(result.success()){
                            r.data = result.getData();
                            rhymeSearchResult.setValue(r);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The failure Resource carries no arg4, so it cannot be matched to a
                        // particular query.
                        Resource<PoemRhymeRet> r = new Resource<>();
                        r.status = Status.FAILED;
                        rhymeSearchResult.setValue(r);
                    }
                }));
    }

    public void loadCilinCatalog(){
        addDisposable(ApiClient.getInstance(getApplication()).create(ApiService.class).getCilinRhymeCatalog()
                .compose(RxUtil.<ConvertBasicBean<PoemCilinRhymeCatalogRet>>observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<PoemCilinRhymeCatalogRet>>() {
                    @Override
                    public void accept(ConvertBasicBean<PoemCilinRhymeCatalogRet> r) throws Exception {
                        // Only successful replies publish; status and message are dropped because
                        // this LiveData holds the data alone.
                        if(r.success()){
                            cilinCatalog.setValue(r.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // The empty error handler stops RxJava from forwarding the error to its global
                    // handler; the catalogue simply stays unset.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    /**
     * Fetches rhymes for the given flat rhyme and cilin name; both go to the service unchanged,
     * and results land in getRhymeResult.
     */
    public void loadRhymes(String flatRhyme, String cilinName){
        addDisposable(ApiClient.getInstance(getApplication()).create(ApiService.class).getRhymes(flatRhyme, cilinName)
                .compose(RxUtil.<ConvertBasicBean<PoemRhymeRet>>observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<PoemRhymeRet>>() {
                    @Override
                    public void accept(ConvertBasicBean<PoemRhymeRet> r) throws Exception {
                        Resource<PoemRhymeRet> rhymeRet = new Resource<>();
                        rhymeRet.status = Status.SUCCESS;
                        rhymeRet.code = r.getStatus();
                        rhymeRet.message = r.getMessage();
                        // The Resource is built before the check, but it is published only when
                        // success() holds.
                        if(r.success()) {
                            rhymeRet.data = r.getData();
                            rhymeResult.setValue(rhymeRet);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Resource<PoemRhymeRet> rhymeRet = new Resource<>();
                        rhymeRet.status = Status.FAILED;
                        rhymeResult.setValue(rhymeRet);
                    }
                }));
    }

    public void loadFlatCatalog(){
        addDisposable(ApiClient.getInstance(getApplication()).create(ApiService.class).getFlatRhymeCatalog()
                .compose(RxUtil.<ConvertBasicBean<PoemFlatRhymeCatalogRet>>observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<PoemFlatRhymeCatalogRet>>() {
                    @Override
                    public void accept(ConvertBasicBean<PoemFlatRhymeCatalogRet> flatCat) throws Exception {
                        Resource<PoemFlatRhymeCatalogRet> flatResult = new Resource<>();
                        flatResult.status = Status.SUCCESS;
                        flatResult.code = flatCat.getStatus();
                        flatResult.message = flatCat.getMessage();
                        // As in loadRhymes, a reply that is not successful leaves
                        // flatCatalogResult at its previous value.
                        if(flatCat.success()){
                            flatResult.data = flatCat.getData();
                            flatCatalogResult.setValue(flatResult);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing errors publish FAILED with no code or message.
                        Resource<PoemFlatRhymeCatalogRet> flatResult = new Resource<>();
                        flatResult.status = Status.FAILED;
                        flatCatalogResult.setValue(flatResult);
                    }
                }));
    }


}
