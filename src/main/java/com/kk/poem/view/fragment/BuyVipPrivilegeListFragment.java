/*
 * Lists the user's active VIP membership packages, with pull-to-refresh, an empty state and
 * buttons that open MemberVipActivity. loadPrivileges fetches the whole list in one request and
 * keeps only entries with type 20 and status 1. For each entry it keeps, it also records the
 * membership through MemberInfo and PrivilegeUtil. It runs when the view is created, on each
 * pull-to-refresh, and whenever a MemberStatusEvent arrives on RxBus while a user is logged in.
 * PrivilegeAdapter renders the filtered list from the shared privileges field.
 */
package com.kk.poem.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.activity.MemberVipActivity;
import com.kk.poem.bean.MemberStatusBean;
import com.kk.poem.bean.MemberStatusEvent;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.BuyPrivilegeList;
import com.kk.poem.net.netbean.ConvertBasicBean;
import com.kk.poem.user.MemberInfo;
import com.kk.poem.user.UserManager;
import com.kk.poem.user.privilege.PrivilegeUtil;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.TimeUtil;
import com.kk.poem.view.MultiListView;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 会员购买的套餐列表
 */
public class BuyVipPrivilegeListFragment extends NetFragment {
    private MultiListView listView;
    private PrivilegeAdapter adapter;
    /**
     * Holds only the entries that passed the type and status filter in loadPrivileges;
     * PrivilegeAdapter reads it directly.
     */
    private List<BuyPrivilegeList.PrivilegeBean> privileges = new ArrayList<>();
    /**
     * Made visible when the response has no entries or none of them pass the filter.
     */
    private LinearLayout emptyView;
    private TextView buyButton;
    private final int pageSize3 = 100;

    private void loadPrivileges() {
        // Bound until DESTROY_VIEW because both callbacks touch listView, emptyView and the
        // adapter.
        ApiClient.getInstance(getActivity())
                .create(ApiService.class)
                .getBuyPrivilegeList("kkpoem")
                .compose(RxUtil.<ConvertBasicBean<BuyPrivilegeList>>observable_io2main())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<ConvertBasicBean<BuyPrivilegeList>>() {
                    @Override
                    public void accept(ConvertBasicBean<BuyPrivilegeList> bean) throws Exception {
                        if (bean.getStatus() == 200) {
                            // Cleared before filtering so rows from a previous load don't remain;
                            // a non-200 status skips this and keeps the previous rows.
                            privileges.clear();
                            if (bean.getData() != null && bean.getData().getPrivileges() != null && !bean.getData().getPrivileges().isEmpty()) {
                                for (final BuyPrivilegeList.PrivilegeBean b : bean.getData().getPrivileges()) {
                                    // type 20 is the VIP membership, status 1 means active
                                    if (b.getType() == 20 && b.getStatus() == 1) {
                                        privileges.add(b);
                                        // Every kept entry marks the member type as 1 and passes
                                        // that entry to PrivilegeUtil, so with several matches
                                        // PrivilegeUtil is called once per match.
                                        MemberInfo.setMemberPrivilegeType(1);
                                        MemberStatusBean memberStatusBean = new MemberStatusBean(1, b);
                                        PrivilegeUtil.setVipPrivilegePro(getActivity(), memberStatusBean);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                // The empty state follows the filtered list, not the raw response,
                                // so a response holding only other types still shows it.
                                if (privileges.isEmpty()) {
                                    emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    emptyView.setVisibility(View.GONE);
                                }
                            } else {
                                // Reached when the response data or its list is null or empty.
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // The server message is preferred; without one the toast shows the
                            // status, e.g. status 500 gives "获取数据失败 code(500)".
                            if (!TextUtils.isEmpty(bean.getMessage())) {
                                UIUtil.showShortToast(getActivity(), bean.getMessage());
                            } else {
                                UIUtil.showShortToast(getActivity(), "获取数据失败 code(" + bean.getStatus() + ")");
                            }
                        }
                        // The refresh indicator closes for both a success and a non-200 status.
                        listView.completeRefresh();
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Transport errors show the network_disabled string and close the
                        // indicator, leaving the list as it was.
                        UIUtil.showShortToast(getActivity(), R.string.network_disabled);
                        listView.completeRefresh();
                    }
                });
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy_vip_privilege_list, container, false);
        listView = (MultiListView) view.findViewById(R.id.package_listView);
        // Header on and footer off, so only pull-to-refresh is offered; the whole list comes in
        // one request, which is why onLoadMore does nothing.
        listView.setHeaderAble(true);
        listView.setFooterAble(false);
        listView.setOnRefreshListener(new MultiListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPrivileges();
            }

            @Override
            public void onLoadMore() {
            }
        });
        adapter = new PrivilegeAdapter();
        listView.setAdapter(adapter);
        emptyView = (LinearLayout) view.findViewById(R.id.empty_view);

        buyButton = (TextView) view.findViewById(R.id.btn_privilege_buy);
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMemberVip();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load runs here directly; later loads come from pull-to-refresh or from
        // membership events.
        loadPrivileges();
        // The subscription lives until DESTROY_VIEW, and observeOn runs the handler on the main
        // thread.
        RxBus.getDefault().toObservable(MemberStatusEvent.class)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MemberStatusEvent>() {
                    @Override
                    public void accept(MemberStatusEvent memberStatusEvent) throws Exception {
                        // A membership change only triggers a reload while a user is logged in.
                        if (UserManager.getInstance(getActivity()).isLogined()) {
                            loadPrivileges();
                        }
                    }
                });
    }

    private void openMemberVip() {
        startActivity(new Intent(getActivity(), MemberVipActivity.class));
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
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PrivilegeViewHolder holder;
            if (convertView == null) {
                holder = new PrivilegeViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.item_buy_privilege_list, parent, false);
                holder.privilegeNameText = (TextView) convertView.findViewById(R.id.privilege_name_text);
                holder.packageNameText = (TextView) convertView.findViewById(R.id.package_name_text);
                holder.feeText = (TextView) convertView.findViewById(R.id.fee_text);
                holder.timeText = (TextView) convertView.findViewById(R.id.time_text);
                holder.buyAgainButton = (TextView) convertView.findViewById(R.id.btn_buy_again);
                FontUtil.applyFont(getActivity(), holder.privilegeNameText, holder.packageNameText, holder.feeText, holder.timeText, holder.buyAgainButton);
                convertView.setTag(holder);
            } else {
                holder = (PrivilegeViewHolder) convertView.getTag();
            }
            final BuyPrivilegeList.PrivilegeBean item = getItem(position);
            holder.privilegeNameText.setText(R.string.member_vip);
            holder.packageNameText.setText(item.getName());
            // Shows the discounted fee divided by 100, e.g. 2500 becomes 25.0 and is shown as "¥"
            // + formatPrice("25.0") + "元".
            float priceYuan = item.getDiscountFee() / 100.0f;
            holder.feeText.setText("¥" + TimeUtil.formatPrice(String.valueOf(priceYuan)) + "元");
            // A zero or negative expiry gets blank text, which also clears text left on a recycled
            // row.
            if (item.getExpire() > 0) {
                holder.timeText.setText(TimeUtil.formatDate(item.getExpire()) + "到期");
            } else {
                holder.timeText.setText("");
            }
            // The listener is set on every bind; each row opens the same MemberVipActivity screen
            // whatever its item.
            holder.buyAgainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openMemberVip();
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

}
