/*
 * Runs the membership purchase screen. It loads package prices and the user's privilege list
 * through MemberVipViewModel, lets the user pick a package and a pay type, and starts payment once
 * an order comes back. onClick calls viewModel.createOrder, and the order observer then launches
 * either the WxPayHelper payment or a PayTask on a worker thread. Weixin outcomes arrive as local
 * broadcasts and the other outcome arrives as a message to payHandler; both lead to
 * queryOrderStatus, which polls the server through payHandler until the order is paid or its
 * retries run out. orderNo, selectedPackage, payType and goodNumber are shared across these
 * callbacks, and the receiver, handler and RxBus subscription are set up in onCreate and torn down
 * in onDestroy.
 */
package com.kk.poem.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.kk.common.utils.AppUtils;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.bean.ExitBaseModeEvent;
import com.kk.poem.bean.MemberGoodNumberEvent;
import com.kk.poem.bean.MemberStatusBean;
import com.kk.poem.bean.MemberStatusEvent;
import com.kk.poem.bean.PayResult;
import com.kk.poem.bean.Resource;
import com.kk.poem.bean.Status;
import com.kk.poem.mvvm.model.MemberVipViewModel;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.BuyPrivilegeList;
import com.kk.poem.net.netbean.BuyPrivilegeOrder;
import com.kk.poem.net.netbean.BuyPrivilegePackages;
import com.kk.poem.net.netbean.ConvertBasicBean;
import com.kk.poem.net.netbean.PayPrivilegeStatus;
import com.kk.poem.user.MemberInfo;
import com.kk.poem.user.UserInfo;
import com.kk.poem.user.UserManager;
import com.kk.poem.user.privilege.PrivilegeUtil;
import com.kk.poem.utils.AppConstants;
import com.kk.poem.utils.ConfigUtil;
import com.kk.poem.utils.DarkModeUtil;
import com.kk.poem.utils.ImageLoader2;
import com.kk.poem.utils.TimeUtil;
import com.kk.poem.view.dialog.ConfirmDialog;
import com.kk.poem.view.dialog.ExitBaseModeDialog;
import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import qiu.niorgai.StatusBarCompat;
import pay.WxPayHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 开通会员页面
 */
public class MemberVipActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message codes for payHandler. The other two are derived from this one, so the three values
     * stay distinct: 1, 2 and 3.
     */
    private static final int MSG_QUERY_ORDER = 1;
    private static final int MSG_QUERY_TIMEOUT = MSG_QUERY_ORDER + 1;
    private static final int MSG_ALIPAY_RESULT = MSG_QUERY_ORDER + 2;

    /** 头部 */
    private ImageView            backButton;        //返回按钮
    private ImageView            userHeadImage;     //用户头像
    private TextView             userNameText;      //用户名称
    private TextView             memberTypeText;    //会员类型
    private TextView             memberTimeText;    //会员到期时间

    private RecyclerView         packageRecyclerView;  //会员套餐列表和价格
    /**
     * Backs both the adapter and the grid's span lookup, and adapter positions index straight into
     * it. Its contents are replaced in full each time packages load.
     */
    private List<BuyPrivilegePackages.Package>  packageList = new ArrayList<>();
    private PackagePriceAdapter  priceAdapter;         //套餐价格适配器
    /**
     * Position of the highlighted package, and -1 until packages load. The package observer and
     * item clicks keep it in step with selectedPackage.
     */
    private int                  selectedIndex = -1;

    private RelativeLayout       weixinLayout;      //微信支付按钮
    private CheckBox             weixinCheck;       //微信选中符号
    private RelativeLayout       alipayLayout;      //支付宝支付按钮
    private CheckBox             alipayCheck;       //支付宝选中符号

    private TextView             protocolText;      //会员服务协议
    private View                 descLayout;        //功能说明布局
    private Button               startButton;       //开通按钮
    private ProgressBar          loadingProgress;   //进度条

    /**
     * Set from the entry in the privilege list whose type is 20. If a later list has no such
     * entry, it keeps its previous value.
     */
    private BuyPrivilegeList.PrivilegeBean vipPrivilege;  //会员权限
    private List<BuyPrivilegeList.PrivilegeBean> privilegeList;
    /**
     * Filled from the ViewModel or from a MemberGoodNumberEvent, and only non-empty values are
     * stored. It is sent with an order only for permanent packages.
     */
    private String               goodNumber;            //K号

    /**
     * Set to "weixin" or "alipay" by the pay-type rows. Each successful package load sets it to
     * "weixin", and it is null before that.
     */
    private String               payType;               //支付方式id

    //订单号
    private String               orderNo;               //订单号

    private PayResultHandler     payHandler;
    /**
     * Retry budget after a reported success. queryOrderStatus counts it down, so 5 gives up to
     * five queries spaced 3 seconds apart (5, 4, 3, 2, 1).
     */
    private final int            queryRetryLimit = 5; //支付结果查询重试次数
    /**
     * Budget for the error paths. With 1, remainingCount reaches 0 after the first unpaid result,
     * so only one query runs before the timeout message.
     */
    private final int            initialRetryCount = 1;

    private MemberVipViewModel   viewModel;

    /**
     * Created lazily when the start button is pressed with the weixin pay type, used by the order
     * observer to launch payment, and released in onDestroy.
     */
    private WxPayHelper wxPayApi;
    private BuyPrivilegePackages.Package  selectedPackage;

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private PayStatusReceiver payReceiver;

    /**
     * Listens on the local broadcast bus for login, logout and the three weixin payment outcomes;
     * PayStatusReceiver handles all five.
     */
    private void registerPayReceiver() {
        IntentFilter filter = new IntentFilter();
        // These action strings must match, character for character, the literals that
        // PayStatusReceiver compares against.
        filter.addAction("com.kk.poem.action.broadcast_bbs_login_success");
        filter.addAction("com.kk.poem.action.broadcast_bbs_logout");
        filter.addAction("com.kk.poem.action.broadcast_wx_pay_ok");
        filter.addAction("com.kk.poem.action.broadcast_wx_pay_user_cancel");
        filter.addAction("com.kk.poem.action.broadcast_wx_pay_error");
        payReceiver = new PayStatusReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(payReceiver, filter);
    }

    private void initViews() {
        // Converts 8dp to pixels. The decoration below applies it on all four sides of each
        // package cell, so two neighbouring cells end up 16dp apart.
        int space = (int) AppUtils.dipToPixels(this, 8.0F);

        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);

        userHeadImage = findViewById(R.id.user_head_portrait);
        userNameText = findViewById(R.id.user_name);
        memberTypeText = findViewById(R.id.member_type_text);
        memberTimeText = findViewById(R.id.member_time_text);

        packageRecyclerView = findViewById(R.id.package_price_recyclerview);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // A permanent package spans both columns of the two-column grid, so it sits alone on its
        // row, while others take one column each. For example, a month, a year and a permanent
        // package lay out as month and year on the first row and the permanent package alone on
        // the second.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                BuyPrivilegePackages.Package packageBean = packageList.get(position);
                if (packageBean.isPermanentPackage()) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.right = space;
                outRect.left = space;
                outRect.bottom = space;
                outRect.top = space;
            }
        };
        packageRecyclerView.setLayoutManager(layoutManager);
        packageRecyclerView.addItemDecoration(decoration) ;
        priceAdapter = new PackagePriceAdapter();
        packageRecyclerView.setAdapter(priceAdapter);

        weixinLayout = findViewById(R.id.view_paytype_weixin);
        weixinCheck = findViewById(R.id.item_weixin_check);
        alipayLayout = findViewById(R.id.view_paytype_alipay);
        alipayCheck = findViewById(R.id.item_alipay_check);
        protocolText = findViewById(R.id.btn_member_service_protocol);
        startButton = findViewById(R.id.btn_start);
        weixinLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        protocolText.setOnClickListener(this);
        startButton.setOnClickListener(this);

        loadingProgress = findViewById(R.id.bbs_loading_progress);
        descLayout = findViewById(R.id.member_vip_desc_layout);
        // In dark mode the description area gets an explicit white background.
        if (DarkModeUtil.isDarkMode()) {
            descLayout.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Reads the login state from UserManager on every call, so the start button and the refresh
     * paths see logins that happened after onCreate.
     */
    private boolean isLogined2() {
        UserManager userManager = UserManager.getInstance(this);
        return userManager.isLogined();
    }

    /**
     * Shows the placeholder drawable for guests. For a logged-in user, the stored portrait path is
     * turned into a full URL before loading.
     */
    private void loadUserPortrait() {
        if (this.isLogined2()) {
            UserManager userManager = UserManager.getInstance(this);
            UserInfo userInfo = userManager.getUserInfo();
            String portraitUrl = ImageLoader2.getFullUrl(userInfo.getPortraitUrl());
            ImageLoader2.loadImage(this, portraitUrl, R.drawable.image_placeholder_portrait, userHeadImage);
        } else {
            userHeadImage.setImageResource(R.drawable.image_placeholder_portrait);
        }
    }

    /**
     * Asks the server for the status of orderNo, passing the "kkpoem" tag. retryCount is the
     * number of queries still allowed, including this one. The request runs on an IO thread,
     * delivers its result on the main thread, and is dropped once the activity is destroyed.
     */
    private void queryOrderStatus(int retryCount){
        ApiClient.getInstance(this).create(ApiService.class).queryPayStatus(this.orderNo, "kkpoem")
                .compose(RxUtil.observable_io2main())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<PayPrivilegeStatus>>() {
                    @Override
                    public void accept(ConvertBasicBean<PayPrivilegeStatus> payOrderStatusBasicBean) throws Exception {

                        // The order counts as paid only when the envelope status is 200 and the
                        // order data status is 1. Any other combination counts as not yet paid and
                        // uses up one retry.
                        if (payOrderStatusBasicBean.getStatus() == 200 && payOrderStatusBasicBean.getData().getStatus() == 1) {
                            hideLoading();
                            UIUtil.showShortToast(MemberVipActivity.this, R.string.pay_result_success);
                            //订单支付成功，刷新用户会员信息
                            viewModel.loadPrivileges();
                            RxBus.getDefault().post(new MemberStatusEvent());

                            //发起用户信息广播刷新
                            Intent refreshIntent = new Intent("com.kk.poem.action.broadcast_refresh_user_info");
                            LocalBroadcastManager.getInstance(MemberVipActivity.this).sendBroadcast(refreshIntent);

                            // Clears the stored VIP reminder and notice flags once payment is
                            // confirmed.
                            ConfigUtil.setNeedVipReminder(MemberVipActivity.this, false);
                            ConfigUtil.setNeedVipNotice(MemberVipActivity.this, false);
                        } else {
                            // For example, a call with 5 that finds the order unpaid gives 4, so
                            // another query is scheduled 3 seconds later as MSG_QUERY_ORDER with 4
                            // in arg1. A call with 1 gives 0 and falls through to the failure
                            // branch.
                            int remainingCount = retryCount - 1;
                            if (remainingCount > 0) {
                                Message message = payHandler.obtainMessage(MSG_QUERY_ORDER, remainingCount, -1);
                                payHandler.sendMessageDelayed(message, 3000);
                            } else {
                                hideLoading();
                                // Shows the server's message if there is one, otherwise the
                                // generic query-failed string.
                                if (!TextUtils.isEmpty(payOrderStatusBasicBean.getMessage())) {
                                    UIUtil.showLongToast(MemberVipActivity.this, payOrderStatusBasicBean.getMessage());
                                } else {
                                    UIUtil.showLongToast(MemberVipActivity.this, MemberVipActivity.this.getString(R.string.pay_result_order_query_fail));
                                }
                                // Two seconds later, MSG_QUERY_TIMEOUT opens the dialog that
                                // offers another round of queries.
                                payHandler.sendEmptyMessageDelayed(MSG_QUERY_TIMEOUT, 2000);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network error stops polling outright: no retry is scheduled and no
                        // retry dialog is shown.
                        hideLoading();
                        UIUtil.showShortToast(MemberVipActivity.this, R.string.network_disabled);
                    }
                });

    }

    /**
     * Routes every click by comparing the view with the stored fields. The two pay-type rows keep
     * their check boxes mutually exclusive.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(this.backButton)) {
            finish();
        } else if (v.equals(this.weixinLayout)) {
            payType = "weixin";
            weixinCheck.setChecked(true);
            alipayCheck.setChecked(false);
        } else if (v.equals(this.alipayLayout)) {
            payType = "alipay";
            weixinCheck.setChecked(false);
            alipayCheck.setChecked(true);
        } else if (v.equals(this.protocolText)) {
            Intent miniUserProtocolIntent = new Intent(this, UserProtocolActivity.class);
            miniUserProtocolIntent.putExtra("param_url_type", 13);
            startActivity(miniUserProtocolIntent);
        } else if (v.equals(this.startButton)) {
            // Guests are sent to login instead of placing an order. The login-success broadcast
            // later refreshes the user info and privileges here.
            if (!isLogined2()) {
                Intent startIntent = new Intent(this, LoginActivity.class);
                startActivity(startIntent);
                return;
            }

            // The weixin helper is created here, before any weixin order is placed, because the
            // install check needs it now and the order observer needs it later to launch payment.
            if ("weixin".equals(payType)) {
                if (wxPayApi == null) {
                    wxPayApi = new WxPayHelper(this);
                }
                //未安装微信时提示
                if (!wxPayApi.isWxInstalled()) {
                    Toast.makeText(this, R.string.wx_no_install_to_pay, Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // selectedPackage is null when the package list is empty or has not loaded yet, and
            // then the press does nothing.
            if (selectedPackage == null) {
                return;
            }

            //长期支付，K号可以为空
            String goodNumberChoose = "";
            // Only a permanent package carries the chosen number. Other packages, or a permanent
            // one with no number chosen, send an empty string.
            if (selectedPackage.isPermanentPackage()) {
                if (!TextUtils.isEmpty(goodNumber)) {
                    goodNumberChoose = goodNumber;
                }
            }

            // Stays visible until an order error or a payment outcome hides it.
            showLoading();
            viewModel.createOrder(selectedPackage.getId(), payType, goodNumberChoose);
        }
    }

    private void showLoading() {
        loadingProgress.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadingProgress.setVisibility(View.GONE);
    }

    private void showExitModeDialog() {
        ExitBaseModeDialog exitBaseModeDialog = new ExitBaseModeDialog();
        exitBaseModeDialog.setAgreeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreeing turns base mode off in the stored config and in
                // AppConstants.isBaseMode, then posts ExitBaseModeEvent to RxBus subscribers.
                ConfigUtil.setBaseModeExited(MemberVipActivity.this, true);
                ConfigUtil.setBaseMode(MemberVipActivity.this, false);
                AppConstants.isBaseMode = false;
                RxBus.getDefault().post(new ExitBaseModeEvent());
                exitBaseModeDialog.dismiss();
            }
        });
        exitBaseModeDialog.setRefuseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing closes this screen as well as the dialog.
                exitBaseModeDialog.dismiss();
                finish();
            }
        });
        exitBaseModeDialog.show(getSupportFragmentManager(), "exit_base_main");
    }

    /**
     * Shown after a round of queries ends unpaid. Choosing yes starts a fresh round with the full
     * budget of five queries.
     */
    private void showQueryRetryDialog() {
        final ConfirmDialog confirmDialog3 = new ConfirmDialog(MemberVipActivity.this);
        confirmDialog3.setMessage(R.string.pay_result_order_query_again);
        confirmDialog3.setPositiveText(R.string.yes);
        confirmDialog3.setNegativeText(R.string.no);
        confirmDialog3.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                queryOrderStatus(queryRetryLimit);

                confirmDialog3.dismiss();
            }
        });
        confirmDialog3.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog3.dismiss();
            }
        });
        confirmDialog3.show();
    }

    /**
     * The four observers are bound to this activity's lifecycle. They update the shared fields
     * that onClick and the adapter read.
     */
    private void observeViewModel() {
        //套餐价格
        viewModel.getPackagesResult().observe(this, new Observer<Resource<List<BuyPrivilegePackages.Package>>>() {
            @Override
            public void onChanged(Resource<List<BuyPrivilegePackages.Package>> packagePriceResource) {
                // Hides the loading that onCreate started, whatever the outcome.
                hideLoading();
                if (packagePriceResource.status == Status.SUCCESS) {
                    if (packagePriceResource.code == 200) {
                        // Every successful load makes weixin the default pay type.
                        payType = "weixin";
                        weixinCheck.setChecked(true);

                        packageList.clear();
                        packageList.addAll(packagePriceResource.data);
                        // Preselects the last package. For example, with three packages
                        // selectedIndex becomes 2. An empty list gives -1 and a null
                        // selectedPackage, so the start button does nothing.
                        selectedIndex = packageList.size() - 1;

                        selectedPackage = selectedIndex >= 0 ? packageList.get(selectedIndex) : null;
                        priceAdapter.notifyDataSetChanged();

                        // The number is requested only after packages arrive; it is displayed
                        // inside the package cells.
                        viewModel.loadMemberNumber();
                    } else {
                        if (!TextUtils.isEmpty(packagePriceResource.message)) {
                            UIUtil.showShortToast(MemberVipActivity.this, packagePriceResource.message);
                        }
                    }
                } else if (packagePriceResource.status == Status.FAILED) {
                    // FAILED shows the network toast; any status other than SUCCESS or FAILED is
                    // ignored here.
                    UIUtil.showShortToast(MemberVipActivity.this, R.string.network_disabled);
                }
            }
        });

        //获取会员权限列表
        viewModel.getPrivilegesResult().observe(this, new Observer<Resource<List<BuyPrivilegeList.PrivilegeBean>>>() {
            @Override
            public void onChanged(Resource<List<BuyPrivilegeList.PrivilegeBean>> listResource) {
                if (listResource.status == Status.SUCCESS) {
                    if (listResource.code == 200) {
                        // If several entries have type 20, the loop keeps the last one.
                        privilegeList = listResource.data;
                        if (privilegeList != null) {
                            for (BuyPrivilegeList.PrivilegeBean privilegeBean : privilegeList) {
                                if (privilegeBean.getType() == 20) {
                                    vipPrivilege = privilegeBean;
                                }
                            }
                        }
                        // Runs even when the list is null, using whatever vipPrivilege already
                        // holds.
                        refreshVipStatus();
                    } else {
                        if (!TextUtils.isEmpty(listResource.message)) {
                            UIUtil.showShortToast(MemberVipActivity.this, listResource.message);
                        }
                    }
                } else if (listResource.status == Status.FAILED) {
                    UIUtil.showShortToast(MemberVipActivity.this, R.string.network_disabled);
                }
            }
        });

        //下单结果，拉起支付
        viewModel.getOrderResult().observe(this, new Observer<Resource<BuyPrivilegeOrder>>() {
            @Override
            public void onChanged(Resource<BuyPrivilegeOrder> buyPrivilegeOrderResource) {
                if (buyPrivilegeOrderResource.status == Status.SUCCESS) {
                    if (buyPrivilegeOrderResource.code == 200) {
                        // orderNo must be set before payment starts, because the broadcast and
                        // handler paths query the order only when it is set.
                        orderNo = buyPrivilegeOrderResource.getData().getOrderNo();
                        BuyPrivilegeOrder.PayParamBean payParamBean = buyPrivilegeOrderResource.getData().getPayParam();
                        // The pay type here comes from the server's response, not from the local
                        // payType field.
                        if ("weixin".equals(payParamBean.getPaytype())) {
                            wxPayApi.pay(MemberVipActivity.this, payParamBean.getPrepayId(), payParamBean.getNonceStr(), payParamBean.getTimeStamp(),
                                    payParamBean.getPaySign());
                        } else if ("alipay".equals(payParamBean.getPaytype())) {
                            // The payment call runs on a separate thread. Its result map goes back
                            // to the main thread through payHandler as MSG_ALIPAY_RESULT.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(MemberVipActivity.this);
                                    Map<String,String> result = alipay.payV2(payParamBean.getBody(), true);

                                    Message msg = new Message();
                                    msg.what = MSG_ALIPAY_RESULT;
                                    msg.obj = result;
                                    payHandler.sendMessage(msg);
                                }
                            };

                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    } else {
                        // On a server error the loading is hidden here. On success it stays up
                        // until a payment outcome arrives.
                        hideLoading();
                        if (!TextUtils.isEmpty(buyPrivilegeOrderResource.message)) {
                            UIUtil.showShortToast(MemberVipActivity.this, buyPrivilegeOrderResource.message);
                        }
                    }
                } else if (buyPrivilegeOrderResource.status == Status.FAILED) {
                    hideLoading();
                    UIUtil.showShortToast(MemberVipActivity.this, R.string.network_disabled);
                }
            }
        });

        //获取长期会员K号
        viewModel.getMemberNumber().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String memberGoodNumber) {
                // Empty values are ignored, so an earlier choice is not cleared.
                if (!TextUtils.isEmpty(memberGoodNumber)) {
                    goodNumber = memberGoodNumber;
                    priceAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Maps the vipPrivilege status to the header. Status 1 shows active membership and caches it,
     * -1 shows expired and caches non-membership, and any other status, or no privilege, shows not
     * opened and leaves the cache untouched.
     */
    private void refreshVipStatus() {
        //按会员权限状态刷新会员类型与到期时间
        if (vipPrivilege != null) {
            if (vipPrivilege.getStatus() == 1) {
                memberTypeText.setText(R.string.member_vip);
                memberTypeText.setTextColor(getResources().getColor(R.color.yellow_cead53));
                // A permanent privilege shows a fixed no-expiry string instead of a date.
                if (vipPrivilege.isPermanentPackage()) {
                    memberTimeText.setText(R.string.member_privilege_time_long);
                } else {
                    // An expire value of 0 or less leaves the previous date text in place.
                    if (vipPrivilege.getExpire() > 0) {
                        String dateStr = TimeUtil.formatDate(vipPrivilege.getExpire());
                        memberTimeText.setText(dateStr  + "到期");
                    }
                }

                startButton.setText(R.string.pay_start);

                //缓存用户会员状态
                MemberInfo.setMemberPrivilegeType(1);
                // The status is written to both MemberInfo and PrivilegeUtil, so both hold the
                // result of the latest load.
                PrivilegeUtil.setVipPrivilegePro(this, new MemberStatusBean(1, vipPrivilege));
            } else if (vipPrivilege.getStatus() == -1) {
                memberTypeText.setText(R.string.member_privilege_time_expired);
                memberTypeText.setTextColor(getResources().getColor(R.color.text_gray_999999));
                if (vipPrivilege.getExpire() > 0) {
                    String dateStr = TimeUtil.formatDate(vipPrivilege.getExpire());
                    memberTimeText.setText(dateStr  + "到期");
                }

                //缓存用户会员状态
                MemberInfo.setMemberPrivilegeType(0);
                // An expired privilege is cached with status 0 and a zero time, the same as having
                // no membership.
                PrivilegeUtil.setVipPrivilegePro(this, new MemberStatusBean(0, 0L));
            } else {
                memberTypeText.setText(R.string.member_not_open);
                memberTypeText.setTextColor(getResources().getColor(R.color.text_gray_333333));
                memberTimeText.setText("");
            }
        } else {
            memberTypeText.setText(R.string.member_not_open);
            memberTypeText.setTextColor(getResources().getColor(R.color.text_gray_333333));
            memberTimeText.setText("");
        }
    }

    /**
     * Called from onCreate and from the login and logout broadcasts. When the nickname is empty,
     * the name falls back to the numeric user id.
     */
    private void refreshUserInfo() {
        loadUserPortrait();

        //用户是登录用户
        if (this.isLogined2()) {
            UserManager userManager = UserManager.getInstance(this);
            UserInfo userInfo = userManager.getUserInfo();
            String userName = userInfo.getNickname();
            if (TextUtils.isEmpty(userName)) {
                userName = "" + userInfo.getUserId();
            }

            userNameText.setText(userName);
        } else {
            //用户是游客
            userHeadImage.setImageResource(R.drawable.image_placeholder_portrait);
            userNameText.setText(R.string.click_login);
        }
    }

    /**
     * 套餐价格适配器
     */
    private class PackagePriceAdapter extends RecyclerView.Adapter<PackagePriceViewHolder> {

        /**
         * Each bind reapplies text, visibility, the selection background and the listeners,
         * because cells are recycled and the whole list is redrawn by notifyDataSetChanged on
         * every selection or number change.
         */
        @Override
        public void onBindViewHolder(@NonNull PackagePriceViewHolder holder, int position) {
            BuyPrivilegePackages.Package packageBean = packageList.get(position);
            holder.packageNameText.setText(packageBean.getName());
            // discountFee is the price shown, formatted by TimeUtil.formatPrice.
            holder.packagePriceText.setText(TimeUtil.formatPrice(packageBean.getDiscountFee()));

            if (packageBean.isPermanentPackage()) {
                holder.longTimeLayout.setVisibility(View.VISIBLE);
            } else {
                holder.longTimeLayout.setVisibility(View.GONE);
            }

            // With no chosen number, the cell says that the system will assign one.
            if (!TextUtils.isEmpty(goodNumber)) {
                holder.goodNumberText.setText("K号:" + goodNumber);
            } else {
                holder.goodNumberText.setText("K号:系统分配");
            }

            holder.goodNumberMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityOfClass(MemberGoodNumberActivity.class);
                }
            });

            // Only the cell at selectedIndex gets the pressed background. When selectedIndex is
            // -1, no cell is highlighted.
            if (position == selectedIndex) {
                holder.priceLayout.setBackgroundResource(R.drawable.bg_member_price_pressed2);
            } else {
                holder.priceLayout.setBackgroundResource(R.drawable.bg_member_price_normal2);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured during bind, since
                    // later changes can shift it. NO_POSITION means the item has no current
                    // adapter position, so the click is ignored.
                    int clickedIndex = holder.getAbsoluteAdapterPosition();
                    if (clickedIndex == RecyclerView.NO_POSITION) {
                        return;
                    }
                    selectedIndex = clickedIndex;
                    selectedPackage = packageList.get(selectedIndex);

                    // A full refresh redraws both the old and the new selection backgrounds.
                    priceAdapter.notifyDataSetChanged();
                }
            });
        }

        @NonNull
        @Override
        public PackagePriceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot set to false, because the RecyclerView attaches the item
            // view itself.
            View view = getLayoutInflater().inflate(R.layout.layout_member_price, parent, false);
            PackagePriceViewHolder holder = new PackagePriceViewHolder(view);
            return holder;
        }

        @Override
        public int getItemCount() {
            return packageList.size();
        }
    }

    private class PackagePriceViewHolder extends RecyclerView.ViewHolder {

        LinearLayout priceLayout;
        TextView packageNameText;
        TextView packagePriceText;
        View longTimeLayout;            //长期套餐
        TextView goodNumberText;        //K号
        TextView goodNumberMoreButton;  //更多K号按钮

        /**
         * Looks up each child view once, so later binds do not search the view tree again.
         */
        public PackagePriceViewHolder(@NonNull View itemView) {
            super(itemView);
            priceLayout = itemView.findViewById(R.id.first_price_layout);
            packageNameText = itemView.findViewById(R.id.first_package_name);
            packagePriceText = itemView.findViewById(R.id.first_package_price);
            longTimeLayout = itemView.findViewById(R.id.long_time_layout);
            goodNumberText = itemView.findViewById(R.id.package_good_number);
            goodNumberMoreButton = itemView.findViewById(R.id.btn_good_number_more);
        }

    }

    /**
     * LocalBroadcastManager delivers to this receiver on the main thread, so it can update views
     * and start queries directly.
     */
    private class PayStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            //用户登录
            if (action.equals("com.kk.poem.action.broadcast_bbs_login_success")) {
                //刷新用户信息
                refreshUserInfo();

                //刷新用户会员权限列表
                viewModel.loadPrivileges();
            } else if (action.equals("com.kk.poem.action.broadcast_bbs_logout")) {
                //用户退出
                //刷新用户信息
                refreshUserInfo();
            } else if ("com.kk.poem.action.broadcast_wx_pay_ok".equals(action)) {
                // A weixin success starts the full five-query round. The error broadcast below
                // checks the order only once (initialRetryCount) before the retry dialog.
                if (!TextUtils.isEmpty(orderNo)) {
                    showLoading();
                    queryOrderStatus(queryRetryLimit);
                }
            } else if ("com.kk.poem.action.broadcast_wx_pay_user_cancel".equals(action)) {
                // Cancellation only hides loading and informs the user; no status query is made.
                hideLoading();
                UIUtil.showLongToast(MemberVipActivity.this, R.string.pay_result_cancel);
            } else if ("com.kk.poem.action.broadcast_wx_pay_error".equals(action)) {
                if (!TextUtils.isEmpty(orderNo)) {
                    showLoading();
                    queryOrderStatus(initialRetryCount);
                }
            }
        }
    }

    /**
     * Order matters: views must exist before refreshUserInfo and the observers touch them, and
     * payHandler must exist before any payment result or query can arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_vip);

        this.initViews();
        this.refreshUserInfo();

        //注册登录与支付结果广播接收器
        registerPayReceiver();

        // Created on the main thread, so its messages are handled there.
        payHandler = new PayResultHandler();

        viewModel = new ViewModelProvider(this).get(MemberVipViewModel.class);
        this.observeViewModel();

        // Packages always load. Privileges load only for logged-in users; guests get them after
        // the login broadcast.
        showLoading();
        viewModel.loadPackages();

        //用户已登录，刷新用户会员状态信息
        if (isLogined2()) {
            viewModel.loadPrivileges();
        }

        // Number choices arrive on RxBus. The subscription ends at DESTROY and refreshes the cells
        // on the main thread.
        RxBus.getDefault().toObservable(MemberGoodNumberEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MemberGoodNumberEvent>() {
                    @Override
                    public void accept(MemberGoodNumberEvent memberGoodNumberEvent) throws Exception {
                        if (!TextUtils.isEmpty(memberGoodNumberEvent.getNumber())) {
                            goodNumber = memberGoodNumberEvent.getNumber();
                            priceAdapter.notifyDataSetChanged();
                        }
                    }
                });

        //基础模式下弹窗提示退出
        if (AppConstants.isBaseMode) {
            // In base mode, the dialog lets the user leave base mode or close this screen.
            showExitModeDialog();
        }
    }

    /**
     * Removing pending handler messages stops scheduled queries and the timeout dialog from firing
     * after the screen is gone. The receiver is then unregistered and the weixin helper released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payHandler != null) {
            payHandler.removeCallbacksAndMessages(null);
        }
        if (payReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(payReceiver);
        }
        if (wxPayApi != null) {
            wxPayApi.release();
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Colors the status bar with the same yellow used for the active-member label.
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.yellow_cead53));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * A single handler on the main thread for the three message codes. It routes each payment
     * outcome into queryOrderStatus with a budget of 5 or 1.
     */
    private class PayResultHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_ALIPAY_RESULT:
                    // msg.obj is the result map sent by the payment thread in the order observer.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (!TextUtils.isEmpty(orderNo)) {
                            showLoading();
                            queryOrderStatus(queryRetryLimit);
                        }
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        hideLoading();
                        UIUtil.showLongToast(MemberVipActivity.this, R.string.pay_result_cancel);
                    } else {
                        // Any other result status checks the order once before the retry dialog.
                        if (!TextUtils.isEmpty(orderNo)) {
                            showLoading();
                            queryOrderStatus(initialRetryCount);
                        }
                    }
                    break;
                case MSG_QUERY_ORDER:
                    // arg1 carries the remaining budget that queryOrderStatus computed.
                    int retryCount = msg.arg1;
                    queryOrderStatus(retryCount);
                    break;
                case MSG_QUERY_TIMEOUT:
                    showQueryRetryDialog();
                    break;
            }
        }
    }
}
