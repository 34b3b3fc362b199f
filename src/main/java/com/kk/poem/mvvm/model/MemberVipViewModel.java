/*
 * Loads membership data (the privilege list, the purchasable packages and a member number) and
 * creates an order for a chosen package. Each request passes the fixed tag "kkpoem", runs as a
 * subscription registered with the base class, and publishes into its own LiveData. Results are
 * wrapped in Resource. SUCCESS means a reply arrived; the server status and message are copied
 * over, and data is filled only when the status is 200. FAILED means the request threw, and it
 * carries no code or message.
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
import com.kk.poem.net.netbean.BuyPrivilegeList;
import com.kk.poem.net.netbean.BuyPrivilegeOrder;
import com.kk.poem.net.netbean.BuyPrivilegePackages;
import com.kk.poem.net.netbean.ConvertBasicBean;
import com.kk.poem.net.netbean.MemberGoodNumber;


import java.util.List;

public class MemberVipViewModel extends BaseAndroidViewModel {
    /**
     * Each field holds the last published result for one request; the getters hand out these same
     * instances.
     */
    private MutableLiveData<Resource<List<BuyPrivilegePackages.Package>>> packagesResource = new MutableLiveData<>();
    private MutableLiveData<Resource<List<BuyPrivilegeList.PrivilegeBean>>> privilegesResource = new MutableLiveData<>();
    private MutableLiveData<Resource<BuyPrivilegeOrder>> orderResource = new MutableLiveData<>();
    private MutableLiveData<String> memberNumber = new MutableLiveData<>();

    public MemberVipViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> getMemberNumber() {
        return memberNumber;
    }

    /**
     * Each call issues a new request; earlier results stay in the LiveData until replaced.
     */
    public void loadPrivileges(){
        addDisposable(ApiClient.getInstance(getApplication()).create(ApiService.class).getPrivilegeList("kkpoem").compose(RxUtil.<ConvertBasicBean<BuyPrivilegeList>>observable_io2main())
        .subscribe(new Consumer<ConvertBasicBean<BuyPrivilegeList>>() {
            @Override
            public void accept(ConvertBasicBean<BuyPrivilegeList> buyPrivilegeListConvertBasicBean) throws Exception {
                Resource<List<BuyPrivilegeList.PrivilegeBean>> result = new Resource<>();
                result.status = Status.SUCCESS;
                result.code = buyPrivilegeListConvertBasicBean.getStatus();
                result.message = buyPrivilegeListConvertBasicBean.getMessage();
                // Example: a reply with status 403 and a message yields status SUCCESS, code 403,
                // that message and null data; only 200 unwraps the privilege list.
                if(buyPrivilegeListConvertBasicBean.getStatus() == 200)
                    result.data = buyPrivilegeListConvertBasicBean.getData().getPrivileges();
                privilegesResource.setValue(result);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Thrown errors publish a FAILED Resource with no code, message or data.
                Resource<List<BuyPrivilegeList.PrivilegeBean>> result = new Resource<>();
                result.status = Status.FAILED;
                privilegesResource.setValue(result);
            }
        }));
    }
    public MutableLiveData<Resource<List<BuyPrivilegeList.PrivilegeBean>>> getPrivilegesResult(){
        return privilegesResource;
    }

    public void loadMemberNumber(){
        addDisposable(ApiClient.getInstance(getApplication()).create(ApiService.class).getMemberGoodNumbers(1, "kkpoem")
        .compose(RxUtil.<ConvertBasicBean<MemberGoodNumber>>observable_io2main())
        .subscribe(new Consumer<ConvertBasicBean<MemberGoodNumber>>() {
            @Override
            public void accept(ConvertBasicBean<MemberGoodNumber> result) throws Exception {
                // Only a 200 reply publishes, and then only the first number in the returned list;
                // other statuses and errors leave memberNumber untouched, so observers are not
                // called.
                if(result.getStatus() == 200){
                    memberNumber.setValue(result.getData().getNos().get(0));
                }
            }
        }, new Consumer<Throwable>() {
            // An empty error consumer keeps RxJava from routing the failure to its global error
            // handler.
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        }));
    }

    public MutableLiveData<Resource<List<BuyPrivilegePackages.Package>>> getPackagesResult() {

        return packagesResource;
    }

    public MutableLiveData<Resource<BuyPrivilegeOrder>> getOrderResult() {
        return orderResource;
    }

    /**
     * Requests packages with the first argument 20 passed through unchanged; the result follows
     * the same SUCCESS, code and data rules as loadPrivileges.
     */
    public void loadPackages() {
        addDisposable(ApiClient.getInstance(getApplication()).create(ApiService.class).getPrivilegePackages(20, "kkpoem")
                .compose(RxUtil.<ConvertBasicBean<BuyPrivilegePackages>>observable_io2main()).subscribe(new Consumer<ConvertBasicBean<BuyPrivilegePackages>>() {
                    @Override
                    public void accept(ConvertBasicBean<BuyPrivilegePackages> result) throws Exception {
                        Resource<List<BuyPrivilegePackages.Package>> r1 = new Resource<>();
                        r1.status = Status.SUCCESS;
                        r1.code = result.getStatus();
                        r1.message = result.getMessage();
                        if (r1.code == 200)
                            r1.data = result.getData().getPackages();
                        packagesResource.setValue(r1);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Resource<List<BuyPrivilegePackages.Package>> r1 = new Resource<>();
                        r1.status = Status.FAILED;
                        packagesResource.setValue(r1);
                    }
                }));
    }

    /**
     * Creates an order for packageId with the given vendor and sender strings; observers of
     * getOrderResult get data, the created order, only when code is 200.
     */
    public void createOrder(int packageId, String orderVendor, String orderSender) {
        addDisposable(ApiClient.getInstance(getApplication()).create(ApiService.class).createPrivilegeOrder(packageId,
                orderVendor, orderSender, "kkpoem").compose(RxUtil.<ConvertBasicBean<BuyPrivilegeOrder>>observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<BuyPrivilegeOrder>>() {
                    @Override
                    public void accept(ConvertBasicBean<BuyPrivilegeOrder> r) throws Exception {
                        Resource<BuyPrivilegeOrder> r1 = new Resource<>();
                        r1.status = Status.SUCCESS;
                        r1.code = r.getStatus();
                        r1.message = r.getMessage();
                        if(r1.code == 200)
                            r1.data = r.getData();
                        orderResource.setValue(r1);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A thrown error, including a failed network call, gives FAILED with no
                        // order data.
                        Resource<BuyPrivilegeOrder> r1 = new Resource<>();
                        r1.status = Status.FAILED;
                        orderResource.setValue(r1);
                    }
                }));
    }
}
