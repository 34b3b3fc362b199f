/*
 * Screen that lists dialing codes in two sections, a hot list and an everything-else list, and
 * returns the tapped code to the caller. loadCountryCodes builds one flat countryList with header
 * entries and country entries interleaved. The nested adapter picks a header layout or a row
 * layout for each entry from its type. Tapping a row puts its numeric code in the result Intent
 * under param_country_code with RESULT_OK and finishes; the back button finishes without a result.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.poem.R;
import com.kk.poem.utils.AppConstants;
import com.kk.poem.utils.FontUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CountryCodeSelectActivity extends UserAfkActivity {
    /**
     * One list entry: type 1 is a section header that uses only groupTitle, and type 2 is a
     * country row that uses countryName and countryCode.
     */
    private class CountryCodeItem {
        public int type;
        public String groupTitle;
        public String countryName;
        public int countryCode;
    }
    private class CountryItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView codeView;
        public CountryItemViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.country_name);
            codeView = itemView.findViewById(R.id.country_code);

            FontUtil.applyFont(AppConstants.appContext, nameView, codeView);
        }
    }

    private class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        public GroupViewHolder(View itemView) {
            super(itemView);
            // The group layout (item_country_code_group) is the TextView itself.
            titleView = (TextView) itemView;

            FontUtil.applyFont(AppConstants.appContext, titleView);
        }
    }

    private class CountryCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Header entries (type 1) map to view type 0 and every other type maps to 1;
         * onCreateViewHolder inflates the layout that matches.
         */
        private int viewTypeGroup = 0;
        private int viewTypeItem = 1;

        @Override
        public int getItemCount() {
            return countryList.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (countryList.get(position).type == 1) {
                return viewTypeGroup;
            } else {
                return viewTypeItem;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof GroupViewHolder) {
                ((GroupViewHolder) holder).titleView.setText(countryList.get(position).groupTitle);
            } else if (holder instanceof CountryItemViewHolder) {
                final CountryItemViewHolder itemHolder = (CountryItemViewHolder) holder;
                itemHolder.nameView.setText(countryList.get(position).countryName);
                // Shown with a leading plus, e.g. code 44 becomes "+44".
                itemHolder.codeView.setText("+" + countryList.get(position).countryCode);
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent data = new Intent();
                        // The position is read when the click happens, not captured at bind time,
                        // so a recycled or shifted holder still returns the entry it currently
                        // shows.
                        data.putExtra("param_country_code", countryList.get(itemHolder.getAbsoluteAdapterPosition()).countryCode);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                });
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == viewTypeGroup) {
                View convertView = getLayoutInflater().inflate(R.layout.item_country_code_group, parent, false);
                return new GroupViewHolder(convertView);
            } else {
                View convertView = getLayoutInflater().inflate(R.layout.item_country_code_item, parent, false);
                return new CountryItemViewHolder(convertView);
            }
        }
    }

    /**
     * Flat data for the adapter, filled once in loadCountryCodes; its indices match adapter
     * positions one to one.
     */
    private ArrayList<CountryCodeItem> countryList = new ArrayList<>();

    private RecyclerView recyclerView;
    private CountryCodeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_code_select);
        initViews();
        // Must come after initViews, because loadCountryCodes ends by notifying the adapter that
        // initViews creates.
        loadCountryCodes();
    }

    private void loadCountryCodes() {
        // hot
        CountryCodeItem hotGroup = new CountryCodeItem();
        hotGroup.type = 1;
        hotGroup.groupTitle = getString(R.string.hot_country_code);
        countryList.add(hotGroup);

        String[] hotCodeArray = getResources().getStringArray(R.array.country_hot_array);
        for (String item : hotCodeArray) {
            // Each resource entry is a name and a code joined by a literal plus, e.g. "Name+44"
            // gives name "Name" and code 44; an entry without a plus, or with a non-numeric code,
            // throws here.
            String[] splits = item.split("\\+");
            CountryCodeItem itemCode = new CountryCodeItem();
            itemCode.type = 2;
            itemCode.countryName = splits[0];
            itemCode.countryCode = Integer.parseInt(splits[1]);
            countryList.add(itemCode);
        }

        // others
        CountryCodeItem otherGroup = new CountryCodeItem();
        otherGroup.type = 1;
        otherGroup.groupTitle = getString(R.string.other_country_code);
        countryList.add(otherGroup);

        // The other entries are collected apart from countryList so they can be sorted before
        // being appended after the second header.
        List<CountryCodeItem> otherCodeList = new ArrayList<>();
        String[] areaCodeArray = getResources().getStringArray(R.array.country_other_array);
        for (String item : areaCodeArray) {
            String[] splits = item.split("\\+");
            CountryCodeItem itemCode = new CountryCodeItem();
            itemCode.type = 2;
            itemCode.countryName = splits[0];
            itemCode.countryCode = Integer.parseInt(splits[1]);
            otherCodeList.add(itemCode);
        }

        // sort by country code ascending
        Collections.sort(otherCodeList, new Comparator<CountryCodeItem>() {
            @Override
            public int compare(CountryCodeItem o1, CountryCodeItem o2) {
                // Negative when o1's code is smaller, e.g. 1 against 44 gives -43, so 1 sorts
                // first.
                return o1.countryCode - o2.countryCode;
            }
        });

        // add macao
        CountryCodeItem hongkongCode = new CountryCodeItem();
        hongkongCode.type = 2;
        hongkongCode.countryName = "中国澳门";
        hongkongCode.countryCode = 853;
        // Inserted at index 0 after sorting, so this entry heads the other section instead of
        // taking its place by code.
        otherCodeList.add(0, hongkongCode);

        // Final order: hot header, hot rows in resource order, other header, the 853 entry, then
        // the sorted rows.
        countryList.addAll(otherCodeList);

        adapter.notifyDataSetChanged();
    }

    private void initViews() {
        View backView = findViewById(R.id.image_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves the caller with RESULT_CANCELED and no code.
                finish();
            }
        });

        TextView titleView = findViewById(R.id.title_only_bar_name);
        titleView.setText(R.string.select_country_code);
        FontUtil.applyFont(this, titleView);

        recyclerView = findViewById(R.id.country_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CountryCodeAdapter();
        recyclerView.setAdapter(adapter);
    }
}
