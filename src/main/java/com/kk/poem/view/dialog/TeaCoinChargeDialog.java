/*
 * Bottom dialog for buying tea-coin packages through WeChat Pay. When its view is created it
 * fetches the balance and the package list, and shows the packages in a three-column grid. Pay
 * creates a server order and hands its pay parameters to WxPayHelper. The payment outcome comes
 * back as a local broadcast to PayResultReceiver, which starts polling the order status;
 * QueryHandler re-runs each poll after a delay and finally offers to query again. The paying flag,
 * orderNo and selectedIndex are shared between these callbacks, and every request is tracked in
 * compositeDisposable so onDestroyView can cancel outstanding results.
 */
package com.kk.poem.view.dialog;

import android.app.Dialog;
import io.reactivex.functions.Consumer;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.common.utils.AppUtils;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.bean.TeaCoinChargeEvent;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.BalanceRet;
import com.kk.poem.net.netbean.BuyPrivilegeOrder;
import com.kk.poem.net.netbean.ConvertBasicBean;
import com.kk.poem.net.netbean.PayPrivilegeStatus;
import com.kk.poem.net.netbean.TeaCoinPackages;
import com.kk.poem.utils.TimeUtil;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import pay.WxPayHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TeaCoinChargeDialog extends DialogFragment implements View.OnClickListener {
    private final int pageSize = 100;

    private List<TeaCoinPackages.Package> packages = new ArrayList<>();

    private ImageView closeButton;
    private TextView balanceText;

    private int smallSpacing;
    private int largeSpacing;

    private View loadingView;
    private TextView payNowButton;

    private RecyclerView packageRecyclerView;
    private PackageAdapter packageAdapter;
    private GridLayoutManager gridLayoutManager;
    private final int spanCount = 3;

    private PayResultReceiver payResultReceiver;
    private WxPayHelper wxPayApi;
    /**
     * Index into packages of the chosen package; -1 means none, which onClick treats as nothing to
     * pay for. loadPackages and the item click listener keep it in step with
     * PackageAdapter.selectedPosition.
     */
    private int selectedIndex = -1;

    /**
     * Order number from the last successful order request. The status polls query it, and the pay
     * result receiver only polls when it is non-empty.
     */
    private String orderNo;

    /**
     * True while an order or status request is in flight, and the close button refuses to dismiss
     * during that time. It is cleared when the order response arrives, so closing is allowed while
     * WeChat itself handles the payment.
     */
    private boolean paying;

    /**
     * Message codes handled by QueryHandler, whose switch uses the literals 1 and 2; these values
     * and that switch must change together or polling and the retry prompt stop working.
     */
    private static final int MSG_QUERY_ORDER = 1;

    private static final int MSG_SHOW_FAILURE = 2;

    private QueryHandler queryHandler;

    /**
     * Query count after a success broadcast: 5 means one immediate status query plus up to four
     * retries 3 seconds apart, 12 seconds of retry delay in all.
     */
    private final int maxQueryCount = 5;
    /**
     * Passed as the query count after a pay-error broadcast, so that case gets a single status
     * query and then goes straight to the failure path.
     */
    private final int initialSelection = 1;

    private CompositeDisposable compositeDisposable;

    /**
     * compositeDisposable only exists after onCreateView, so no request may start before then.
     * Once onDestroyView has disposed it, RxJava disposes anything added at once.
     */
    protected void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(closeButton)) {
            if (paying) {
                UIUtil.showShortToast(getActivity(), R.string.info_querying);
            } else {
                dismiss();
            }
        } else if(v.equals(payNowButton)) {
            // WxPayHelper is created on the first pay tap and released in onDestroyView;
            // requestPay's success handler relies on it being non-null by then.
            if (wxPayApi == null) {
                wxPayApi = new WxPayHelper(getActivity());
            }
            if (wxPayApi.isWxInstalled()) {
                // selectedIndex is -1 when the package list came back empty, so the tap is ignored
                // silently.
                if (selectedIndex < 0 || selectedIndex >= packages.size()) {
                    return;
                }
                // The button stays disabled until the order request fails or a pay result
                // broadcast arrives, so repeated taps cannot create several orders.
                payNowButton.setEnabled(false);
                showLoadingView();
                requestPay(packages.get(selectedIndex).getId());
            } else {
                Toast.makeText(getActivity(), R.string.wx_no_install_to_pay, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back press and outside touches do not close the dialog; only the close button dismisses
        // it.
        Dialog dialog = new Dialog(getActivity(), R.style.loading_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_tea_coin_charge_dialog, container, false);
        closeButton = (ImageView) root.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);

        balanceText = (TextView) root.findViewById(R.id.balance_text);

        // 8 dp and 16 dp converted to pixels for the grid item decoration.
        smallSpacing = (int) AppUtils.dipToPixels(getActivity(), 8);
        largeSpacing = (int) AppUtils.dipToPixels(getActivity(), 16);

        loadingView = root.findViewById(R.id.loading_view);
        payNowButton = (TextView) root.findViewById(R.id.btn_pay_now);
        payNowButton.setEnabled(false);
        payNowButton.setOnClickListener(this);

        packageRecyclerView = (RecyclerView) root.findViewById(R.id.package_recyclerview);
        DefaultItemAnimator baritem = new DefaultItemAnimator();
        packageRecyclerView.setItemAnimator(baritem);

        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        packageRecyclerView.setLayoutManager(gridLayoutManager);

        // Outer columns get the large spacing on their outer edge, inner edges the small one
        RecyclerView.ItemDecoration gridItemDecoration = new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // With spanCount 3, position 3 gets left 16 dp and right 8 dp as a first column.
                // Position 5 gets 8 and 16 as a last column, because (5 + 1) % 3 == 0. Position 4
                // gets 8 and 8. Every item also gets the small top gap.
                int gridChildPosition = parent.getChildAdapterPosition(view);
                if (gridChildPosition == 0) {
                    outRect.left = largeSpacing;
                    outRect.right = smallSpacing;
                } else if (gridChildPosition % spanCount == 0) {
                    outRect.left = largeSpacing;
                    outRect.right = smallSpacing;
                } else if ((gridChildPosition + 1) % spanCount == 0) {
                    outRect.left = smallSpacing;
                    outRect.right = largeSpacing;
                } else {
                    outRect.left = smallSpacing;
                    outRect.right = smallSpacing;
                }
                outRect.top = smallSpacing;
            }
        };

        packageRecyclerView.addItemDecoration(gridItemDecoration);

        packageAdapter = new PackageAdapter();
        packageRecyclerView.setAdapter(packageAdapter);

        // DialogFragment applies its own cancelable flag to the dialog, so it must be false here
        // as well.
        setCancelable(false);

        // Registered here and unregistered in onDestroyView, so pay results only arrive while the
        // view exists.
        registerPayResultReceiver();

        // Created on the main thread, so its delayed messages run on the main looper; it holds the
        // dialog only weakly.
        queryHandler = new QueryHandler(this);
        compositeDisposable = new CompositeDisposable();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (wxPayApi != null) {
            wxPayApi.release();
        }
        if (payResultReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(payResultReceiver);
        }
        // Disposing cancels outstanding requests so their callbacks do not touch the destroyed
        // views.
        compositeDisposable.dispose();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set in onStart because the dialog's window exists by then; the
        // dialog sits at the bottom at full screen width.
        Window win = getDialog().getWindow();
        if (win != null) {
            WindowManager.LayoutParams winParams = win.getAttributes();
            winParams.gravity = Gravity.BOTTOM;
            winParams.width = AppUtils.getScreenWidth(getActivity());
            winParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(winParams);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Balance and packages load in parallel; only the packages response hides the loading view
        // and enables Pay.
        showLoadingView();
        loadBalance();
        loadPackages();
    }

    private void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
    }

    private void loadBalance() {
        addDisposable(ApiClient.getInstance(getActivity()).create(ApiService.class).getBalance()
                .compose(RxUtil.observable_io2main()).subscribe(new Consumer<ConvertBasicBean<BalanceRet>>() {
            @Override
            public void accept(ConvertBasicBean<BalanceRet> basicRet) throws Exception {
                // Status 200 is success. Otherwise the server message is shown, or a generic
                // balance failure text when that message is empty.
                if (basicRet.getStatus() == 200) {
                    balanceText.setText(TimeUtil.formatPrice(String.valueOf(basicRet.getData().getBalance())));
                } else {
                    if (!TextUtils.isEmpty(basicRet.getMessage())) {
                        UIUtil.showLongToast(getActivity(), basicRet.getMessage());
                    } else {
                        UIUtil.showLongToast(getActivity(), R.string.poem_tea_coin_balance_fail);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // getActivity() is null once the fragment is detached, so the toast is skipped
                // then.
                if (getActivity() != null) {
                    UIUtil.showLongToast(getActivity(), R.string.poem_tea_coin_balance_fail);
                }
            }
        }));
    }

    private void loadPackages() {
        addDisposable(ApiClient.getInstance(getActivity()).create(ApiService.class).getTeaCoinPackages()
                .compose(RxUtil.observable_io2main()).subscribe(new Consumer<ConvertBasicBean<TeaCoinPackages>>() {
            @Override
            public void accept(ConvertBasicBean<TeaCoinPackages> basicRet) throws Exception {
                hideLoadingView();
                if (basicRet.getStatus() == 200) {
                    payNowButton.setEnabled(true);
                    // Appends rather than replaces. The first package becomes the default
                    // selection in both selectedIndex and the adapter highlight.
                    packages.addAll(basicRet.getData().getPackages());
                    if (packages.size() > 0) {
                        selectedIndex = 0;
                        packageAdapter.selectPosition(selectedIndex);
                    } else {
                        selectedIndex = -1;
                    }
                    packageAdapter.notifyDataSetChanged();
                } else {
                    // On a non-200 status the Pay button stays disabled, leaving nothing to buy.
                    if (!TextUtils.isEmpty(basicRet.getMessage())) {
                        UIUtil.showLongToast(getActivity(), basicRet.getMessage());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                hideLoadingView();
                if (getActivity() != null) {
                    UIUtil.showShortToast(getActivity(), R.string.network_disabled);
                }
            }
        }));
    }

    private void requestPay(int packageId) {
        paying = true;
        // Creates an order for the chosen package with the weixin channel.
        addDisposable(ApiClient.getInstance(getActivity()).create(ApiService.class)
                .buyTeaCoinPackage(packageId, "weixin")
                .compose(RxUtil.observable_io2main()).subscribe(new Consumer<ConvertBasicBean<BuyPrivilegeOrder>>() {
            @Override
            public void accept(ConvertBasicBean<BuyPrivilegeOrder> basicRet) throws Exception {
                paying = false;
                if (basicRet.getStatus() == 200) {
                    // A 200 response without an order number is handled like a failed order: the
                    // loader is hidden and Pay re-enabled.
                    orderNo = basicRet.getData().getOrderNo();
                    if (!TextUtils.isEmpty(orderNo)) {
                        BuyPrivilegeOrder.PayParamBean payParamBean = basicRet.getData().getPayParam();
                        // The loading view stays visible after this; PayResultReceiver reacts when
                        // WeChat reports back.
                        wxPayApi.pay(getActivity(), payParamBean.getPrepayId(),
                                payParamBean.getNonceStr(), payParamBean.getTimeStamp(), payParamBean.getPaySign());
                    } else {
                        hideLoadingView();
                        payNowButton.setEnabled(true);
                        if (!TextUtils.isEmpty(basicRet.getMessage())) {
                            UIUtil.showLongToast(getActivity(), basicRet.getMessage());
                        } else {
                            // With status 500 and an empty message, this shows the order-failure
                            // text followed by " code:500".
                            UIUtil.showLongToast(getActivity(),
                                    getString(R.string.pay_result_order_fail) + " code:" + basicRet.getStatus());
                        }
                    }
                } else {
                    hideLoadingView();
                    payNowButton.setEnabled(true);
                    if (!TextUtils.isEmpty(basicRet.getMessage())) {
                        UIUtil.showLongToast(getActivity(), basicRet.getMessage());
                    } else {
                        UIUtil.showLongToast(getActivity(),
                                getString(R.string.pay_result_order_fail) + " code:" + basicRet.getStatus());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                paying = false;
                payNowButton.setEnabled(true);
                if (getActivity() != null) {
                    UIUtil.showShortToast(getActivity(), R.string.network_disabled);
                }
            }
        }));
    }

    // Polls the order status; retries every 3 seconds until count runs out
    private void queryPayStatus(final int count) {
        paying = true;
        addDisposable(ApiClient.getInstance(getActivity()).create(ApiService.class).getPayStatus(orderNo)
                .compose(RxUtil.observable_io2main()).subscribe(new Consumer<ConvertBasicBean<PayPrivilegeStatus>>() {
            @Override
            public void accept(ConvertBasicBean<PayPrivilegeStatus> basicRet) throws Exception {
                paying = false;
                // Success needs a 200 response status and a data status of 1; anything else counts
                // as a miss and goes to the retry branch.
                if (basicRet.getStatus() == 200 && basicRet.getData().getStatus() == 1) {
                    hideLoadingView();
                    UIUtil.showLongToast(getActivity(), R.string.poem_tea_coin_charge_ok);
                    // Refreshes the shown balance and posts TeaCoinChargeEvent(1) on RxBus so
                    // other subscribers can react to the charge.
                    loadBalance();
                    RxBus.getDefault().post(new TeaCoinChargeEvent(1));
                } else {
                    // Trace with count 5: misses schedule queries with counts 4, 3, 2 and 1 at
                    // 3-second intervals. The miss at count 1 gives c = 0, which shows the
                    // query-failure toast and, 2 seconds later, asks whether to query again.
                    int c = count - 1;
                    if (c > 0) {
                        Message msg = queryHandler.obtainMessage(MSG_QUERY_ORDER, c, -1);
                        queryHandler.sendMessageDelayed(msg, 3000);
                    } else {
                        hideLoadingView();
                        UIUtil.showLongToast(getActivity(), getString(R.string.pay_result_order_query_fail));
                        queryHandler.sendEmptyMessageDelayed(MSG_SHOW_FAILURE, 2000);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A network error ends polling at once, with no retry and no query-again prompt.
                paying = false;
                hideLoadingView();
                UIUtil.showShortToast(getActivity(), R.string.network_disabled);
            }
        }));
    }

    private void showQueryAgainDialog() {
        // Choosing yes restarts a full round of maxQueryCount polls for the same orderNo.
        final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setMessage(R.string.pay_result_order_query_again);
        confirmDialog.setPositiveText(R.string.yes);
        confirmDialog.setNegativeText(R.string.no);
        confirmDialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                queryPayStatus(maxQueryCount);
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    private void registerPayResultReceiver() {
        IntentFilter filter = new IntentFilter();
        // These actions must match the strings compared in PayResultReceiver.onReceive.
        filter.addAction("com.kk.poem.action.broadcast_wx_pay_ok");
        filter.addAction("com.kk.poem.action.broadcast_wx_pay_user_cancel");
        filter.addAction("com.kk.poem.action.broadcast_wx_pay_error");
        payResultReceiver = new PayResultReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(payResultReceiver, filter);
    }

    private class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A reported success is still checked with the server before the charge is announced.
            if ("com.kk.poem.action.broadcast_wx_pay_ok".equals(action)) {
                payNowButton.setEnabled(true);
                if (!TextUtils.isEmpty(orderNo)) {
                    showLoadingView();
                    queryPayStatus(maxQueryCount);
                }
            } else if ("com.kk.poem.action.broadcast_wx_pay_user_cancel".equals(action)) {
                payNowButton.setEnabled(true);
                UIUtil.showLongToast(getActivity(), R.string.pay_result_cancel);
            } else if ("com.kk.poem.action.broadcast_wx_pay_error".equals(action)) {
                payNowButton.setEnabled(true);
                // After an error the order status is still queried once, with a count of 1, before
                // the failure prompt.
                if (!TextUtils.isEmpty(orderNo)) {
                    showLoadingView();
                    queryPayStatus(initialSelection);
                }
            }
        }
    }

    /**
     * Static, with a weak reference, so queued delayed messages do not keep the fragment alive;
     * messages that arrive after it is collected are dropped.
     */
    private static class QueryHandler extends Handler {

        private WeakReference<TeaCoinChargeDialog> dialogRef;
        public QueryHandler(TeaCoinChargeDialog fragment) {
            dialogRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            TeaCoinChargeDialog thiz = dialogRef.get();
            if (thiz != null) {
                switch (msg.what) {
                    case 1:
                        // arg1 carries the remaining query count set by queryPayStatus.
                        thiz.queryPayStatus(msg.arg1);
                        break;
                    case 2:
                        thiz.showQueryAgainDialog();
                        break;
                }
            }
        }
    }

    private class PackageAdapter extends RecyclerView.Adapter<PackageViewHolder> {

        /**
         * Starts at 0, matching the default selectedIndex that loadPackages sets.
         */
        private int selectedPosition = 0;

        @Override
        public void onBindViewHolder(final PackageViewHolder viewHolder, int position) {
            if (selectedPosition == position) {
                viewHolder.menuLayout.setBackgroundResource(R.drawable.shape_rect_corner_4_cead53);
            } else {
                viewHolder.menuLayout.setBackgroundResource(R.drawable.shape_rect_gray);
            }

            TeaCoinPackages.Package myPackage = packages.get(position);
            viewHolder.nameText.setText(myPackage.getName());
            // Fee divided by 100, so 600 becomes 6.0 before formatting as a price.
            float discountMoney = myPackage.getDiscountFee() / 100.0f;
            viewHolder.discountText.setText(TimeUtil.formatPrice(String.valueOf(discountMoney)));
            viewHolder.menuLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time because the one bound earlier can be stale;
                    // the full notifyDataSetChanged redraws both the old and the new highlight.
                    selectedPosition = viewHolder.getAbsoluteAdapterPosition();
                    packageAdapter.notifyDataSetChanged();
                    // Keeps the fragment's selectedIndex, which onClick uses, in step with the
                    // highlight.
                    selectedIndex = selectedPosition;
                }
            });
        }

        @Override
        public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = getLayoutInflater().inflate(R.layout.item_tea_coin_charge, parent, false);
            PackageViewHolder vh = new PackageViewHolder(root);
            return vh;
        }

        public void selectPosition(int position) {
            selectedPosition = position;
        }

        @Override
        public int getItemCount() {
            return packages.size();
        }
    }

    /**
     * Holds the views of one package cell; menuLayout carries both the selection background and
     * the click listener.
     */
    private class PackageViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout menuLayout;
        public TextView nameText;
        public TextView discountText;

        public PackageViewHolder(View root) {
            super(root);
            menuLayout = (FrameLayout) root.findViewById(R.id.menu_layout);
            nameText = (TextView) root.findViewById(R.id.text_package_name);
            discountText = (TextView) root.findViewById(R.id.text_discount_money);
        }
    }
}
