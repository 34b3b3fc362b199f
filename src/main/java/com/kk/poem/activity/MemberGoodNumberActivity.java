/*
 * Lets the user pick a number from a server-supplied list and sends the choice back through the
 * app-wide event bus. loadNumbers fills the shared list that GoodNumberAdapter shows as a
 * two-column grid. Tapping a cell records selectedIndex and selectedNumber and redraws the grid so
 * the chosen cell is highlighted. The change button reloads the list and clears the selection. The
 * select button posts a MemberGoodNumberEvent with the chosen number and closes the screen, and it
 * does nothing until a number is chosen.
 */
package com.kk.poem.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.common.utils.AppUtils;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.bean.MemberGoodNumberEvent;
import com.kk.poem.databinding.ActivityMemberGoodNumberBinding;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.ConvertBasicBean;
import com.kk.poem.net.netbean.MemberGoodNumber;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

//会员靓号
public class MemberGoodNumberActivity extends BaseActivity implements View.OnClickListener {

    private ActivityMemberGoodNumberBinding binding;
    /**
     * Backing list read directly by the adapter; it is refilled in place rather than replaced, so
     * the adapter always sees the current contents.
     */
    private List<String> numbers = new ArrayList<>();
    /**
     * -1 means nothing is selected; the adapter highlights the cell whose position equals this
     * value.
     */
    private int selectedIndex = -1;
    /**
     * Null or empty means no selection, which makes the select button a no-op.
     */
    private String selectedNumber;
    private GoodNumberAdapter adapter;


    private void initViews() {
        // Every cell gets 8dp on all four sides, so two neighbouring cells are 16dp apart while
        // the grid's outer edge keeps 8dp.
        final int padding = (int) AppUtils.dipToPixels(this, 8);
        binding.buttonTitle.setOnClickListener(this);
        binding.btnChange.setOnClickListener(this);
        binding.btnSelect.setOnClickListener(this);
        binding.numberRecyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.right = padding;
                outRect.left = padding;
                outRect.bottom = padding;
                outRect.top = padding;
            }
        };
        binding.numberRecyclerview.addItemDecoration(itemDecoration);
        adapter = new GoodNumberAdapter();
        binding.numberRecyclerview.setAdapter(adapter);
    }

    private void loadNumbers() {
        // Results arrive on the main thread, and the subscription ends at DESTROY so neither
        // callback touches a destroyed activity.
        ApiClient.getInstance(this).create(ApiService.class).getGoodNumbers(20, "kkpoem")
                .compose(RxUtil.observable_io2main()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<ConvertBasicBean<MemberGoodNumber>>() {
                    @Override
                    public void accept(ConvertBasicBean<MemberGoodNumber> convertBasicBean) throws Exception {
                        // The selection is reset before the list is replaced, since an old index
                        // would otherwise highlight a different number in the new list.
                        if (convertBasicBean.getStatus() == 200) {
                            selectedIndex = -1;
                            selectedNumber = "";
                            numbers.clear();
                            numbers.addAll(convertBasicBean.getData().getNos());
                            adapter.notifyDataSetChanged();
                        } else if (!TextUtils.isEmpty(convertBasicBean.getMessage())) {
                            UIUtil.showShortToast(MemberGoodNumberActivity.this, convertBasicBean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        UIUtil.showShortToast(MemberGoodNumberActivity.this, R.string.network_disabled);
                    }
                });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMemberGoodNumberBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        loadNumbers();
    }

    @Override
    public void onClick(View v) {
        if (v.equals(binding.buttonTitle)) {
            finish();
        } else if (v.equals(binding.btnChange)) {
            loadNumbers();
        } else if (v.equals(binding.btnSelect) && !TextUtils.isEmpty(selectedNumber)) {
            MemberGoodNumberEvent event = new MemberGoodNumberEvent(selectedNumber);
            RxBus.getDefault().post(event);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private class NumberViewHolder extends RecyclerView.ViewHolder {
        private TextView numberText;

        public NumberViewHolder(View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.number_text);
        }
    }

    private class GoodNumberAdapter extends RecyclerView.Adapter<NumberViewHolder> {

        @Override
        public void onBindViewHolder(NumberViewHolder holder, int position) {
            String number = numbers.get(position);
            // Backgrounds are set in both branches because recycled views keep the highlight from
            // the item they last showed.
            if (position == selectedIndex) {
                holder.itemView.setBackgroundResource(R.drawable.circle_corner_blue_big_layout);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.search_circle_corner_layout);
            }
            holder.numberText.setText("K号:" + number);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time,
                    // because items can move after binding; NO_POSITION means the holder no longer
                    // maps to an item.
                    int clickedIndex = holder.getAbsoluteAdapterPosition();
                    if (clickedIndex == RecyclerView.NO_POSITION) {
                        return;
                    }
                    selectedIndex = clickedIndex;
                    selectedNumber = numbers.get(selectedIndex);
                    // A full refresh redraws both the previously highlighted cell and the new one.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public NumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_member_good_number, parent, false);
            return new NumberViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return numbers.size();
        }

    }
}
