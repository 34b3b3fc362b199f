/*
 * Shows a payment QR code image and polls the server every two seconds until the order named by
 * orderId is reported paid. The caller sets qrCodeUrl and orderId before the view is created.
 * onCreateView loads the image and posts the first delayed message to PayStatusHandler, whose
 * handleMessage calls queryPayStatus; that method posts the message again while payment is still
 * pending. When payment succeeds, a local broadcast is sent and the dialog dismisses. The request
 * subscription ends at DESTROY_VIEW, and onDestroyView clears any queued message, so polling stops
 * when the view goes away.
 */
package com.kk.poem.view.dialog;

import android.app.Dialog;
import android.content.Intent;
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
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kk.common.utils.AppUtils;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.ConvertBasicBean;
import com.kk.poem.net.netbean.PayPrivilegeStatus;
import com.kk.poem.utils.ImageLoader2;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;

import java.lang.ref.WeakReference;

import io.reactivex.functions.Consumer;

/**
 *  支付方式二维码展示对话框
 *
 */
public class PaytypeQRCodeDialog extends RxDialogFragment  {
    private ImageView qrCodeImage;
    private Button closeButton;
    /**
     * Read only in onCreateView, so setQrCodeUrl must be called before the dialog is shown; an
     * empty value leaves the image unloaded.
     */
    private String qrCodeUrl;
    private PayStatusHandler payStatusHandler;
    /**
     * Sent unchanged with every status query; it must be set before the first poll, which fires
     * two seconds after the view is created.
     */
    private String orderId;

    private static final int MSG_QUERY_STATUS = 1;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A back press may close the dialog, but a tap outside it may not.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_paytype_qrcode, container, false);
        qrCodeImage = view.findViewById(R.id.img_qrcode);
        if(!TextUtils.isEmpty(qrCodeUrl)){
            ImageLoader2.loadImage(this, qrCodeUrl, qrCodeImage, 0);
        }
        closeButton = view.findViewById(R.id.button_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Created here on the main thread, so queued messages run on the UI thread; the first
        // query waits 2000 ms.
        payStatusHandler = new PayStatusHandler(this);
        payStatusHandler.sendEmptyMessageDelayed(MSG_QUERY_STATUS, 2000);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the pending poll, so a message queued before teardown cannot start a new request
        // after the view is gone.
        payStatusHandler.removeCallbacksAndMessages(null);
    }

    private static class PayStatusHandler extends Handler {
        /**
         * Held weakly so a queued message does not keep the fragment reachable; if the dialog has
         * been collected, the message does nothing.
         */
        private WeakReference<PaytypeQRCodeDialog> dialogRef;

        public PayStatusHandler(PaytypeQRCodeDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            PaytypeQRCodeDialog dialog = dialogRef.get();
            if(dialog!=null){
                if(msg.what==MSG_QUERY_STATUS){
                    dialog.queryPayStatus();
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window win = getDialog().getWindow();
        if(null!=win){
            WindowManager.LayoutParams lay = win.getAttributes();
            lay.gravity= Gravity.CENTER;
            // Width is three quarters of the screen width, e.g. a 1080 px screen gives 810 px;
            // height follows the content.
            int width = (int)(AppUtils.getScreenWidth(getActivity())*0.75);
            lay.width = width;
            lay.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lay);
        }
    }

    private void queryPayStatus(){
        ApiClient.getInstance(getActivity()).create(ApiService.class)
                .getPayPrivilegeStatus(orderId, "kkpoem")
                .compose(RxUtil.observable_io2main())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<ConvertBasicBean<PayPrivilegeStatus>>() {
                    @Override
                    public void accept(ConvertBasicBean<PayPrivilegeStatus> convertBasicBean) throws Exception {
                        if(convertBasicBean.getStatus()==200){
                            PayPrivilegeStatus payPrivilegeStatus = convertBasicBean.getData();
                            // A value of 1 means paid: the broadcast tells its receivers and the
                            // dialog closes. Any other value schedules the next query, so polling
                            // goes on until payment succeeds or the view is destroyed.
                            if(payPrivilegeStatus.getStatus()==1){
                                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.kk.poem.action.broadcast_wx_pay_ok"));
                                dismiss();
                            }else{
                                payStatusHandler.sendEmptyMessageDelayed(MSG_QUERY_STATUS, 2000);
                            }
                        }else {
                            if(!TextUtils.isEmpty(convertBasicBean.getMessage())){
                                UIUtil.showLongToast(getActivity(), convertBasicBean.getMessage());
                            } else{
                                UIUtil.showLongToast(getActivity(), getString(R.string.pay_result_order_query_fail));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network error also ends polling, because nothing is posted again.
                        UIUtil.showShortToast(getActivity(), R.string.network_disabled);
                    }
                });
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
