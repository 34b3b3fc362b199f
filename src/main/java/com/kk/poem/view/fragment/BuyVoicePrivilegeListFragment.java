/*
 * Lists the voice-feature privileges the server returns and runs the purchase flow for them. A
 * pay-type dialog picks a package, and createOrder asks the server for an order and its pay
 * parameters, then starts the matching pay channel. Results come back either as local broadcasts
 * to WxPayResultReceiver or as an Alipay result map posted from a worker thread to
 * FragmentHandler; both paths lead to queryPayStatus, which polls the order named by the shared
 * orderNo field and retries through the handler. A confirmed payment reloads the list and may
 * prompt for a bound phone. Network calls are bound to DESTROY_VIEW, and onDestroyView clears
 * pending messages, the loading dialog and the receiver.
 */
package com.kk.poem.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alipay.sdk.app.PayTask;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.activity.ThirdPartyBindPhoneActivity;
import com.kk.poem.bean.PayResult;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.BuyPrivilegeList;
import com.kk.poem.net.netbean.BuyPrivilegeOrder;
import com.kk.poem.net.netbean.BuyPrivilegePackages;
import com.kk.poem.net.netbean.ConvertBasicBean;
import com.kk.poem.net.netbean.PayPrivilegeStatus;
import com.kk.poem.user.UserManager;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.TimeUtil;
import com.kk.poem.view.MultiListView;
import com.kk.poem.view.PayTypeDialog;
import com.kk.poem.view.dialog.ConfirmDialog;
import com.kk.poem.view.LoadingDialog;
import com.kk.poem.view.dialog.PaytypeQRCodeDialog;
import com.trello.rxlifecycle3.android.FragmentEvent;
import io.reactivex.functions.Consumer;
import pay.WxPayHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BuyVoicePrivilegeListFragment extends NetFragment {

	/**
	 * Handler message codes: MSG_RETRY_QUERY carries the remaining query count in arg1, and
	 * MSG_ALIPAY_RESULT carries the SDK result map in obj.
	 */
	private static final int MSG_RETRY_QUERY = 1;
	/** 弹出提示，询问是否继续查询订单 */
	private static final int MSG_SHOW_REQUERY = 2;
	private static final int MSG_ALIPAY_RESULT = 3;

	private final int pageSize4 = 100;
	/**
	 * Query budgets passed to queryPayStatus. A reported success or a user re-query gets five
	 * polls spaced 3 seconds apart; a reported failure gets a single check.
	 */
	private final int queryRetryCount = 5; //查询订单状态次数
	private final int failRetryCount = 1; //支付失败后查询订单状态次数
	/**
	 * Rows behind PrivilegeAdapter. loadPrivileges clears and refills this same list in place, so
	 * the adapter always reads the current contents.
	 */
	private List<BuyPrivilegeList.PrivilegeBean> privileges = new ArrayList<>();
	private MultiListView listView;
	private PrivilegeAdapter adapter;
	private LinearLayout emptyView;
	private TextView buyButton;
	//微信支付
	private WxPayHelper wxPayHelper;
	/**
	 * Set by the latest successful createOrder reply and read by every status query and result
	 * handler, so a newer order replaces the one being polled.
	 */
	private String orderNo;
	/**
	 * Registered in onCreateView and unregistered in onDestroyView, so pay results are only
	 * received while the view exists.
	 */
	private WxPayResultReceiver wxPayReceiver;
	private LoadingDialog loadingDialog;
	/**
	 * Created in onCreateView on the main thread; onDestroyView removes its retry and re-query
	 * messages.
	 */
	private FragmentHandler handler;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_buy_voice_privilege_list, container, false);
		listView = view.findViewById(R.id.package_listView);
		// Pull-to-refresh is enabled and load-more is disabled because the list is fetched whole
		// in one request; that is why onLoadMore stays empty.
		listView.setHeaderAble(true);
		listView.setFooterAble(false);
		listView.setOnRefreshListener(new MultiListView.OnRefreshListener() {
			@Override
			public void onLoadMore() {

			}

			@Override
			public void onRefresh() {
				loadPrivileges();
			}
		});
		adapter = new PrivilegeAdapter();
		listView.setAdapter(adapter);
		emptyView = view.findViewById(R.id.empty_view);
		buyButton = view.findViewById(R.id.btn_privilege_buy);
		buyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPayTypeDialog();
			}
		});
		// Pairs with the unregister in onDestroyView, so each view lifetime holds exactly one
		// receiver.
		registerWxPayReceiver();
		handler = new FragmentHandler(this);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// First load. Pull-to-refresh and a confirmed payment call the same method.
		loadPrivileges();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Without this, queued retries would call queryPayStatus or show a dialog after the view
		// is gone.
		handler.removeMessages(MSG_RETRY_QUERY);
		handler.removeMessages(MSG_SHOW_REQUERY);
		dismissLoading();
		// wxPayHelper only exists if the user chose the weixin pay type at least once.
		if (wxPayHelper != null) {
			wxPayHelper.release();
		}
		if (wxPayReceiver != null) {
			LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
			localBroadcastManager.unregisterReceiver(wxPayReceiver);
		}
	}

	/**
	 * Called only after a confirmed payment. It asks the user to bind a phone when the stored user
	 * info has no bound phone and the third-party type is not "kk"; otherwise it does nothing.
	 */
	private void promptBindPhone() {
		if (TextUtils.isEmpty(UserManager.getInstance(getActivity()).getUserInfo().getUserBindPhone()) &&
				!"kk".equals(UserManager.getInstance(getActivity()).getUserInfo().getUserThirdType())) {
			ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
			confirmDialog.setTitle(R.string.bind_phone_number_pay);
			confirmDialog.setMessage(R.string.bind_phone_number_logout_desc);
			confirmDialog.setNegativeText(R.string.cancel);
			confirmDialog.setPositiveListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(getActivity(), ThirdPartyBindPhoneActivity.class));
					confirmDialog.dismiss();
				}
			});
			confirmDialog.setNegativeListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					confirmDialog.dismiss();
				}
			});
			confirmDialog.show();
		}
	}

	/**
	 * For "weixin", the helper is created lazily, and a missing client aborts with a toast before
	 * any order is created. Every other pay type goes straight to createOrder with the package
	 * chosen in the dialog.
	 */
	private void showPayTypeDialog() {
		PayTypeDialog payDialog = new PayTypeDialog(getActivity(), false);
		payDialog.setOnPayTypeSelectListener(new PayTypeDialog.OnPayTypeSelectListener() {
			@Override
			public void onPayTypeSelected(BuyPrivilegePackages.Package lxPackage, String payType) {
				if ("weixin".equals(payType)) {
					if (wxPayHelper == null) {
						wxPayHelper = new WxPayHelper(getActivity());
					}
					if (!wxPayHelper.isWxInstalled()) {
						Toast.makeText(getActivity(), R.string.wx_no_install_to_pay, Toast.LENGTH_SHORT).show();
						payDialog.close();
						return;
					}
				}
				createOrder(lxPackage.getId(), payType);
				payDialog.close();
			}
		});
		payDialog.display();
	}

	private void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Goes through LocalBroadcastManager, so only broadcasts sent inside this app for these three
	 * actions reach WxPayResultReceiver.
	 */
	private void registerWxPayReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.kk.poem.action.broadcast_wx_pay_ok");
		intentFilter.addAction("com.kk.poem.action.broadcast_wx_pay_user_cancel");
		intentFilter.addAction("com.kk.poem.action.broadcast_wx_pay_error");
		wxPayReceiver = new WxPayResultReceiver();
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
		localBroadcastManager.registerReceiver(wxPayReceiver, intentFilter);
	}

	private void loadPrivileges() {
		// A 200 status rebuilds privileges, keeping only entries with type 1 and status 1, and
		// then toggles the empty view. Any other status only toasts the server message or the
		// code, and the previous list stays on screen. Both the success and error callbacks end
		// the refresh animation.
		ApiClient.getInstance(getActivity()).create(ApiService.class).getPrivilegeList("kkpoem")
				.compose(RxUtil.observable_io2main())
				.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
				.subscribe(new Consumer<ConvertBasicBean<BuyPrivilegeList>>() {
					@Override
					public void accept(ConvertBasicBean<BuyPrivilegeList> privilegeListConvertBasicBean) throws Exception {
						if (privilegeListConvertBasicBean.getStatus() == 200) {
							privileges.clear();
							// A missing data object or an empty list takes the else branch, which
							// still notifies the adapter so the cleared list is redrawn.
							if (privilegeListConvertBasicBean.getData() != null && privilegeListConvertBasicBean.getData().getPrivileges() != null &&
							!privilegeListConvertBasicBean.getData().getPrivileges().isEmpty()) {
								for (BuyPrivilegeList.PrivilegeBean privilegeBean : privilegeListConvertBasicBean.getData().getPrivileges()) {
									if (privilegeBean.getType() == 1 && privilegeBean.getStatus() == 1) {
										privileges.add(privilegeBean);
									}
								}
								adapter.notifyDataSetChanged();
								// Filtering can remove every entry (for example, when all items
								// have type 2), so emptiness is checked again after the loop.
								if (privileges.isEmpty()) {
									emptyView.setVisibility(View.VISIBLE);
								} else {
									emptyView.setVisibility(View.GONE);
								}
							} else {
								adapter.notifyDataSetChanged();
								emptyView.setVisibility(View.VISIBLE);
							}
						} else {
							if (!TextUtils.isEmpty(privilegeListConvertBasicBean.getMessage())) {
								UIUtil.showShortToast(getActivity(), privilegeListConvertBasicBean.getMessage());
							} else {
								UIUtil.showShortToast(getActivity(), "获取数据失败 code(" + privilegeListConvertBasicBean.getStatus() + ")");
							}
						}
						listView.completeRefresh();
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						// The error can arrive after the fragment has detached, and the toast
						// needs an activity.
						if (getActivity() != null) {
							UIUtil.showShortToast(getActivity(), R.string.network_disabled);
						}
						listView.completeRefresh();
					}
				});
	}

	/**
	 * 生成订单
	 * @param packageId 套餐ID
	 * @param payType 支付方式
	 */
	private void createOrder(int packageId, String payType) {
		// Sends an empty third argument. On status 200 with a non-empty order number, it
		// dispatches on the paytype inside the returned payParam, so the server's value picks the
		// channel, not the one the user chose. Every other reply shows the server message or the
		// failure text plus the code.
		ApiClient.getInstance(getActivity()).create(ApiService.class).createPrivilegeOrder(packageId, payType
				, "", "kkpoem")
				.compose(RxUtil.observable_io2main())
				.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
				.subscribe(new Consumer<ConvertBasicBean<BuyPrivilegeOrder>>() {
					@Override
					public void accept(ConvertBasicBean<BuyPrivilegeOrder> privilegeOrderConvertBasicBean) throws Exception {
						if (privilegeOrderConvertBasicBean.getStatus() == 200) {
							// Stored before the empty check, so a reply with no order number
							// leaves orderNo empty, and the later result handlers then skip
							// polling.
							orderNo = privilegeOrderConvertBasicBean.getData().getOrderNo(); //保存此订单号

							if (TextUtils.isEmpty(orderNo)) {
								if (!TextUtils.isEmpty(privilegeOrderConvertBasicBean.getMessage())) {
									UIUtil.showLongToast(getActivity(), privilegeOrderConvertBasicBean.getMessage());
								} else {
									UIUtil.showLongToast(getActivity(), getString(R.string.pay_result_order_fail)
											+ " code:" + privilegeOrderConvertBasicBean.getStatus());
								}
								return;
							}

							BuyPrivilegeOrder.PayParamBean payParam = privilegeOrderConvertBasicBean.getData().getPayParam();
							if ("weixin".equals(payParam.getPaytype())) {
								// wxPayHelper is non-null here because showPayTypeDialog creates
								// it before ordering with "weixin". The outcome arrives later as
								// one of the registered broadcasts.
								wxPayHelper.pay(getActivity(), payParam.getPrepayId(), payParam.getNonceStr(),
										payParam.getTimeStamp(), payParam.getPaySign());
							} else if ("alipay".equals(payParam.getPaytype())) {
								// payV2 runs on a new thread, and its result map is handed back to
								// the handler as MSG_ALIPAY_RESULT so the UI is touched on the
								// main thread.
								Runnable payRunnable = new Runnable() {
									@Override
									public void run() {
										PayTask alipay = new PayTask(getActivity());
										Map<String, String> result = alipay.payV2(payParam.getBody(), true);

										Message msg = new Message();
										msg.what = MSG_ALIPAY_RESULT;
										msg.obj = result;
										handler.sendMessage(msg);
									}
								};
								new Thread(payRunnable).start();
							} else if ("weixin_native".equals(payParam.getPaytype())) {
								// For this pay type the QR-code dialog receives the order number
								// and the code URL, and this fragment starts no status query
								// itself.
								dismissLoading();
								PaytypeQRCodeDialog paytypeQRCodeDialog = new PaytypeQRCodeDialog();
								paytypeQRCodeDialog.setOrderId(orderNo);
								paytypeQRCodeDialog.setQrCodeUrl(payParam.getQrcode());
								paytypeQRCodeDialog.show(getChildFragmentManager(), "show_paytype_qrcode");
							}

						} else {
							if (!TextUtils.isEmpty(privilegeOrderConvertBasicBean.getMessage())) {
								UIUtil.showLongToast(getActivity(), privilegeOrderConvertBasicBean.getMessage());
							} else {
								UIUtil.showLongToast(getActivity(), getString(R.string.pay_result_order_fail)
										+ " code:" + privilegeOrderConvertBasicBean.getStatus());
							}
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						// Order creation failed at the network level: no orderNo is stored and no
						// payment starts.
						UIUtil.showShortToast(getActivity(), R.string.network_disabled);
					}
				});
	}

	/**
	 * 查询订单状态
	 * @param retryCount 剩余查询次数
	 */
	private void queryPayStatus(final int retryCount) {
		// Polls the order held in orderNo, using bindUntilEvent(DESTROY_VIEW) to drop replies
		// after the view is gone.
		ApiClient.getInstance(getActivity()).create(ApiService.class).queryPrivilegeOrder(orderNo, "kkpoem")
				.compose(RxUtil.observable_io2main())
				.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
				.subscribe(new Consumer<ConvertBasicBean<PayPrivilegeStatus>>() {
					@Override
					public void accept(ConvertBasicBean<PayPrivilegeStatus> privilegeStatusConvertBasicBean) throws Exception {
						if (privilegeStatusConvertBasicBean.getStatus() == 200) {
							// Success needs both a 200 status and a data status of 1. Anything
							// else, including a non-200 reply, falls through to the retry
							// countdown.
							if (privilegeStatusConvertBasicBean.getData().getStatus() == 1) {
								UIUtil.showLongToast(getActivity(), R.string.pay_result_voice_success);
								dismissLoading();
								loadPrivileges(); //刷新列表
								promptBindPhone(); //提示绑定手机
								return;
							}
						}
						//延时重试查询
						int newRetryCount = retryCount - 1;
						if (newRetryCount > 0) {
							Message message = handler.obtainMessage(MSG_RETRY_QUERY, newRetryCount, -1);
							handler.sendMessageDelayed(message, 3000);
						} else {
							dismissLoading();
							//展示失败message
							if (!TextUtils.isEmpty(privilegeStatusConvertBasicBean.getMessage())) {
								UIUtil.showLongToast(getActivity(), privilegeStatusConvertBasicBean.getMessage());
							} else {
								UIUtil.showLongToast(getActivity(), getString(R.string.pay_result_order_query_fail));
							}
							//询问是否继续查询
							handler.sendEmptyMessageDelayed(MSG_SHOW_REQUERY, 2000);
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						// A network error ends polling at once, with no retry and no re-query
						// prompt.
						dismissLoading();
						UIUtil.showShortToast(getActivity(), R.string.network_disabled);
					}
				});
	}

	/**
	 * Replaces any visible loading dialog instead of stacking a second one. Cancelling it hides
	 * the spinner but does not stop the queued retries.
	 */
	private void showLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = new LoadingDialog(getActivity());
		loadingDialog.setCancelable(true);
		loadingDialog.show();
	}

	/**
	 * Offered once the poll budget runs out. The positive button starts a fresh five-poll round on
	 * the same orderNo; only that button gets a listener here.
	 */
	private void showQueryAgainDialog() {
		final ConfirmDialog confirmDialog3 = new ConfirmDialog(getActivity());
		confirmDialog3.setMessage(R.string.pay_result_order_query_again);
		confirmDialog3.setPositiveText(R.string.yes);
		confirmDialog3.setNegativeText(R.string.no);
		confirmDialog3.setPositiveListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//继续查询
				showLoadingDialog();
				queryPayStatus(queryRetryCount);
				confirmDialog3.dismiss();
			}
		});
		confirmDialog3.show();
	}

	/**
	 * Holds the fragment weakly and drops messages once it has been collected. Delayed retries,
	 * the re-query prompt and the worker-thread Alipay result all run through here on the main
	 * thread.
	 */
	private class FragmentHandler extends Handler {
		private WeakReference<BuyVoicePrivilegeListFragment> fragmentRef;

		public FragmentHandler(BuyVoicePrivilegeListFragment fragment) {
			fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		public void handleMessage(@NonNull Message msg) {
			BuyVoicePrivilegeListFragment fragment = fragmentRef.get();
			if (fragment == null) {
				return;
			}
			switch (msg.what) {
				case MSG_RETRY_QUERY:
					queryPayStatus(msg.arg1);
					break;
				case MSG_SHOW_REQUERY:
					showQueryAgainDialog();
					break;
				case MSG_ALIPAY_RESULT:
					// Alipay outcome: success polls with the full budget, cancel only toasts, and
					// any other status checks once with failRetryCount. Polling in both cases
					// needs a non-empty orderNo.
					@SuppressWarnings("unchecked")
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);
					String resultInfo = payResult.getResult();
					String resultStatus = payResult.getResultStatus();
					// resultStatus 为“9000”代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						//查询订单状态
						if (!TextUtils.isEmpty(orderNo)) {
							showLoadingDialog();
							queryPayStatus(queryRetryCount);
						}
					} else {
						if (TextUtils.equals(resultStatus, "6001")) {
							// “6001”代表用户中途取消
							dismissLoading();
							UIUtil.showLongToast(getActivity(), R.string.pay_result_cancel);
						} else {
							// 其他值视为支付失败，再查询一次订单状态
							if (!TextUtils.isEmpty(orderNo)) {
								showLoadingDialog();
								queryPayStatus(failRetryCount);
							}
						}
					}
					break;
				default:
					break;
			}

		}
	}

	private class PrivilegeAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return privileges.size();
		}

		@Override
		public BuyPrivilegeList.PrivilegeBean getItem(int position) {
			return privileges.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PrivilegeViewHolder viewHolder = null;
			// Rows are inflated and fonted once, then reused through the tag, so every field set
			// below must be set for every position.
			if (convertView == null) {
				viewHolder = new PrivilegeViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.item_buy_privilege_list, parent, false);
				viewHolder.privilegeNameText = convertView.findViewById(R.id.privilege_name_text);
				viewHolder.packageNameText = convertView.findViewById(R.id.package_name_text);
				viewHolder.feeText = convertView.findViewById(R.id.fee_text);
				viewHolder.timeText = convertView.findViewById(R.id.time_text);
				viewHolder.buyAgainButton = convertView.findViewById(R.id.btn_buy_again);
				FontUtil.applyFont(getActivity(), viewHolder.privilegeNameText, viewHolder.packageNameText,
						viewHolder.feeText, viewHolder.timeText, viewHolder.buyAgainButton);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (PrivilegeViewHolder) convertView.getTag();
			}

			BuyPrivilegeList.PrivilegeBean privilege = getItem(position);
			viewHolder.privilegeNameText.setText("语音功能付费");
			viewHolder.packageNameText.setText(privilege.getName());
			// discountFee is divided by 100 as a float, e.g. 1999 becomes 19.99, and that string
			// goes through TimeUtil.formatPrice between the yuan sign and 元.
			float currentFee = (float)privilege.getDiscountFee()/100;
			viewHolder.feeText.setText("\u00A5" + TimeUtil.formatPrice(String.valueOf(currentFee) + "") + "元");
			// An expire of 0 or less shows no date. The text is cleared explicitly because a
			// reused row would otherwise keep the previous row's date.
			if (privilege.getExpire() > 0) {
				String time = TimeUtil.formatDate(privilege.getExpire());
				viewHolder.timeText.setText(time + "到期");
			} else {
				viewHolder.timeText.setText("");
			}
			// Every row's button opens the same pay-type dialog; the package is chosen there, not
			// taken from this row.
			viewHolder.buyAgainButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPayTypeDialog();
				}
			});

			return convertView;
		}
	}

	private class PrivilegeViewHolder {
		public TextView privilegeNameText;
		public TextView packageNameText;
		public TextView feeText;
		public TextView timeText;
		public TextView buyAgainButton;
	}

	/**
	 * 微信支付广播接收类
	 */
	private class WxPayResultReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.kk.poem.action.broadcast_wx_pay_ok".equals(action)) {
				//查询订单状态
				if (!TextUtils.isEmpty(orderNo)) {
					showLoadingDialog();
					queryPayStatus(queryRetryCount);
				}
			} else if ("com.kk.poem.action.broadcast_wx_pay_user_cancel".equals(action)) {
				UIUtil.showLongToast(getActivity(), R.string.pay_result_cancel);
			} else if ("com.kk.poem.action.broadcast_wx_pay_error".equals(action)) {
				if (!TextUtils.isEmpty(orderNo)) {
					showLoadingDialog();
					queryPayStatus(failRetryCount);
				}
			}
		}
	}
}
