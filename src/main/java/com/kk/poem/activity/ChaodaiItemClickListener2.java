/*
 * Handles a tap on an author row of ClassifiedChaodaiFragment2: it highlights the row, stores the
 * author name as the current filter in two stores, and opens CategoryDetailActivity with that
 * filter. The ClassifiedConditionStore copy is the one the fragment reads back in onViewCreated to
 * highlight the same author again; a null item does nothing.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.kk.poem.R;
import com.kk.poem.bean.ClassifiedCondition;
import com.kk.poem.bean.Condition;
import com.kk.poem.dictionary.AuthorQuery.Author;
import com.kk.poem.utils.ConditionPrefs;
import com.kk.poem.utils.ClassifiedConditionStore;

class ChaodaiItemClickListener2 implements AdapterView.OnItemClickListener {

    final ClassifiedChaodaiFragment2 fragment;

    ChaodaiItemClickListener2(ClassifiedChaodaiFragment2 classifiedChaodaiFragment) {
        fragment = classifiedChaodaiFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Author item = (Author) parent.getItemAtPosition(position);
        if (item != null) {
            // Marking the position and then notifying makes getView recolor the tapped row and
            // drop the color from the old one.
            fragment.adapter.setSelectedPosition(position);
            fragment.adapter.notifyDataSetChanged();

            Condition condition = new Condition();
            condition.mZuozhe = item.name;
            ConditionPrefs.save(fragment.getActivity(), condition);

            ClassifiedCondition cond = new ClassifiedCondition();
            cond.mZuozhe = item.name;
            ClassifiedConditionStore.save(fragment.getActivity(), cond);

            Intent intent = new Intent(fragment.getActivity(),
                    CategoryDetailActivity.class);
            Bundle bundle = new Bundle();
            // CategoryDetailActivity receives the same Condition that was just saved, under the
            // key condition.
            bundle.putParcelable("condition", condition);
            intent.putExtras(bundle);
            fragment.getActivity().startActivity(intent);
            fragment.getActivity().overridePendingTransition(R.anim.in_from_right,
                    R.anim.out_to_left);
        }
    }
}
