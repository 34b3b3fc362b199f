/*
 * Runs a dialog with three package slots and three pay-type checkboxes. display shows the dialog
 * and starts a request; its result fills the slots and preselects the last one. A tap on a slot's
 * layout, name or price selects that package, and pay-type taps set payType and keep the
 * checkboxes in step. "Pay now" hands the chosen package and payType to the listener only once a
 * package is selected. close disposes the pending request before dismissing.
 */
package com.kk.poem.view;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.databinding.DialogPayVoicePrivilegeBinding;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.BuyPrivilegePackages;
import com.kk.poem.net.netbean.ConvertBasicBean;
import com.kk.poem.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Buying the voice privilege: loads its packages (type 1) into the month, season and year slots,
 * lets the user pick one and a pay type ("weixin", "alipay", or "weixin_native" for paying by QR
 * code under the other pay types), and hands both to the listener on "pay now". The caller closes
 * the dialog.
 */
public class PayTypeDialog implements View.OnClickListener {

    public interface OnPayTypeSelectListener {
        void onPayTypeSelected(BuyPrivilegePackages.Package lxPackage, String payType);
    }

    private final FragmentActivity activity;
    private final Dialog dialog;
    private final DialogPayVoicePrivilegeBinding binding;
    /**
     * These three arrays are parallel and indexed month, season, year; slot i shows
     * packages.get(i).
     */
    private final LinearLayout[] packageLayouts;
    private final TextView[] nameTexts;
    private final TextView[] moneyTexts;
    /**
     * Holds at most three packages in server order, so list index i always matches slot i.
     */
    private final List<BuyPrivilegePackages.Package> packages = new ArrayList<>();
    /**
     * -1 means nothing is chosen yet, and "pay now" does nothing until a load or a slot tap sets
     * it.
     */
    private int selectedIndex = -1;
    private String payType = "weixin";
    private OnPayTypeSelectListener listener;
    private Disposable request;

    /**
     * @param otherPayTypesShown whether alipay and the QR code pay type show at once, or only
     *                           after tapping "other pay types"
     */
    public PayTypeDialog(FragmentActivity activity, boolean otherPayTypesShown) {
        this.activity = activity;
        dialog = new Dialog(activity, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogPayVoicePrivilegeBinding.inflate(activity.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        packageLayouts = new LinearLayout[]{binding.monthLayout, binding.seasonLayout, binding.yearLayout};
        nameTexts = new TextView[]{binding.monthText, binding.seasonText, binding.yearText};
        moneyTexts = new TextView[]{binding.monthMoney, binding.seasonMoney, binding.yearMoney};
        // The discount labels are hidden and nothing in this class shows them again.
        for (TextView discount : new TextView[]{binding.monthMoneyDiscount, binding.seasonMoneyDiscount, binding.yearMoneyDiscount}) {
            discount.setVisibility(View.GONE);
        }
        // Slots start hidden and only filled ones are shown after loading. The name and price
        // views share this listener, so a tap anywhere in a slot selects it.
        for (int i = 0; i < packageLayouts.length; i++) {
            packageLayouts[i].setVisibility(View.GONE);
            packageLayouts[i].setOnClickListener(this);
            nameTexts[i].setOnClickListener(this);
            moneyTexts[i].setOnClickListener(this);
        }
        binding.inputTypeMenu.setVisibility(otherPayTypesShown ? View.VISIBLE : View.GONE);
        binding.otherPayTypeButton.setVisibility(otherPayTypesShown ? View.GONE : View.VISIBLE);
        binding.otherPayTypeButton.setOnClickListener(this);
        binding.weixinPayType.setOnClickListener(this);
        binding.alipayPayType.setOnClickListener(this);
        binding.otherPayType.setOnClickListener(this);
        binding.payNowButton.setOnClickListener(this);
        // Syncs the checkboxes with the default payType field.
        checkPayType("weixin");
    }

    public void setOnPayTypeSelectListener(OnPayTypeSelectListener listener) {
        this.listener = listener;
    }

    public void display() {
        dialog.show();
        // A new request starts on every display call, and its success path replaces the package
        // list.
        loadPackages();
    }

    public void close() {
        if (request != null) {
            request.dispose();
        }
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.otherPayTypeButton) {
            binding.otherPayTypeButton.setVisibility(View.GONE);
            binding.inputTypeMenu.setVisibility(View.VISIBLE);
        } else if (v == binding.weixinPayType) {
            checkPayType("weixin");
        } else if (v == binding.alipayPayType) {
            checkPayType("alipay");
        } else if (v == binding.otherPayType) {
            checkPayType("weixin_native");
        } else if (v == binding.payNowButton) {
            // Nothing happens before a package is selected or when no listener is set. The dialog
            // stays open either way.
            if (selectedIndex >= 0 && listener != null) {
                listener.onPayTypeSelected(packages.get(selectedIndex), payType);
            }
        } else {
            // The bound is packages.size(), so taps on empty slots match nothing; for example,
            // with two packages loaded, a year-slot tap is ignored.
            for (int i = 0; i < packages.size(); i++) {
                if (v == packageLayouts[i] || v == nameTexts[i] || v == moneyTexts[i]) {
                    selectPackage(i);
                }
            }
        }
    }

    /**
     * For the three known types, exactly one checkbox ends up checked.
     */
    private void checkPayType(String type) {
        payType = type;
        binding.weixinCheck.setChecked("weixin".equals(type));
        binding.alipayCheck.setChecked("alipay".equals(type));
        binding.otherCheck.setChecked("weixin_native".equals(type));
    }

    /**
     * The selection is shown only through the slot backgrounds: the pressed drawable for the
     * index, normal for the rest.
     */
    private void selectPackage(int index) {
        selectedIndex = index;
        for (int i = 0; i < packageLayouts.length; i++) {
            packageLayouts[i].setBackgroundResource(i == index ? R.drawable.bg_member_price_pressed2 : R.drawable.bg_member_price_normal2);
        }
    }

    private void loadPackages() {
        binding.loadingView.setVisibility(View.VISIBLE);
        // The Disposable is kept so close can cancel the request. The arguments 1 and "kkpoem"
        // select the voice privilege packages.
        request = ApiClient.getInstance(activity).create(ApiService.class).getPrivilegePackages(1, "kkpoem")
                .compose(RxUtil.<ConvertBasicBean<BuyPrivilegePackages>>observable_io2main())
                .subscribe(new Consumer<ConvertBasicBean<BuyPrivilegePackages>>() {
                    @Override
                    public void accept(ConvertBasicBean<BuyPrivilegePackages> result) throws Exception {
                        binding.loadingView.setVisibility(View.GONE);
                        // A status other than 200 shows the server message if there is one and
                        // leaves the slots as they were.
                        if (result.getStatus() != 200) {
                            if (!TextUtils.isEmpty(result.getMessage())) {
                                UIUtil.showShortToast(activity, result.getMessage());
                            }
                            return;
                        }
                        packages.clear();
                        for (BuyPrivilegePackages.Package p : result.getData().getPackages()) {
                            // Packages beyond the third are dropped; with five returned, the first
                            // three fill month, season and year.
                            if (packages.size() < packageLayouts.length) {
                                packages.add(p);
                            }
                        }
                        for (int i = 0; i < packages.size(); i++) {
                            packageLayouts[i].setVisibility(View.VISIBLE);
                            nameTexts[i].setText(packages.get(i).getName());
                            // The price shown is the discount fee, formatted by
                            // TimeUtil.formatPrice and prefixed with the yen sign.
                            moneyTexts[i].setText("\u00A5" + TimeUtil.formatPrice(packages.get(i).getDiscountFee()));
                        }
                        if (!packages.isEmpty()) {
                            // The last filled slot is preselected: the year slot with three
                            // packages, the season slot with two.
                            selectPackage(packages.size() - 1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure hides the spinner and shows the network message, and the
                        // slots keep their earlier state.
                        binding.loadingView.setVisibility(View.GONE);
                        UIUtil.showShortToast(activity, R.string.network_disabled);
                    }
                });
    }
}
