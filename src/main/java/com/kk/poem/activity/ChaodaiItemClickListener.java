/*
 * When a chaodai row is tapped, marks it as selected, and saves its chaodai both as a Condition
 * and as a ClassifiedCondition. It then opens CategoryDetailActivity with the Condition as an
 * extra and a right-to-left slide transition.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.kk.poem.R;
import com.kk.poem.bean.ClassifiedCondition;
import com.kk.poem.bean.Condition;
import com.kk.poem.dictionary.BookQuery;
import com.kk.poem.utils.ConditionPrefs;
import com.kk.poem.utils.ClassifiedConditionStore;

class ChaodaiItemClickListener implements AdapterView.OnItemClickListener {
    final ClassifiedChaodaiFragment fragment;

    ChaodaiItemClickListener (ClassifiedChaodaiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BookQuery.Book book = (BookQuery.Book)parent.getItemAtPosition(position);
        // A null item at the tapped position does nothing: no selection, no save, no navigation.
        if (book != null) {
            // The highlight changes right away because getView colours the row whose position
            // equals the selected index.
            fragment.adapter.setSelectedIndex(position);
            fragment.adapter.notifyDataSetChanged();

            Condition condition = new Condition();
            condition.mChaodai = book.chaodai;
            // The same chaodai is written to two stores. ClassifiedConditionStore is the one the
            // fragment reads back in onViewCreated to highlight this row again later.
            ConditionPrefs.save(fragment.getActivity(), condition);

            ClassifiedCondition selectedCondition = new ClassifiedCondition();
            selectedCondition.mChaodai = book.chaodai;
            ClassifiedConditionStore.save(fragment.getActivity(), selectedCondition);

            Intent intent = new Intent(fragment.getActivity(), CategoryDetailActivity.class);
            Bundle args = new Bundle();
            // The Condition travels as a Parcelable under the key "condition", so the receiving
            // screen must read that key.
            args.putParcelable("condition", condition);
            intent.putExtras(args);
            fragment.getActivity().startActivity(intent);
            fragment.getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
}
