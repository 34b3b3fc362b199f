/*
 * Runs a paged memory exam over a poem plan's poems, passed in through the Intent, with one detail
 * fragment per poem in a ViewPager. When a fragment reports an answer through the listener
 * callbacks, the answer and the plan progress are saved in the background. Once every poem's
 * latest answer is correct, the plan is marked finished and reported to the server. On start,
 * previously saved answers are merged into the in-memory set, and the user may be offered a jump
 * back to the last unfinished poem. The answered-id list controls whether the "more" button is
 * shown.
 */
package com.kk.poem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kk.common.utils.DebugUtil;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.BasicResp;
import com.kk.poem.net.netbean.PoemSetDetailBean.PoemSetDetail;
import com.kk.poem.user.cache.PoemPlanRecord;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.view.ActionMenu;
import com.kk.poem.view.dialog.ConfirmDialog;
import com.kk.poem.view.fragment.PoemMemoryDetailFragment;
import com.trello.rxlifecycle3.android.ActivityEvent;
import analytics.Analytics;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import store.AnswerStore;
import store.PlanPoemStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Expects the plan id and a non-empty detail list in the Intent; otherwise it finishes at once.
 */
public class PoemMemoryPlanExamActivity extends UserAfkActivity implements PoemMemoryDetailFragment.PoemMemoryListener {
    public static final String PLAN_ID_PARAM = "param_poem_plan_id";
    public static final String PLAN_NAME_PARAM = "param_poem_plan_name";
    public static final String DETAIL_LIST_PARAM = "param_poem_detail_list";
    public static final String DETAIL_POSITION_PARAM = "param_poem_detail_position";

    @BindView(R.id.poem_exam_title)
    public TextView mTitle;
    @BindView(R.id.poem_exam_viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.btn_poem_more)
    public View mBtnMore;
    /**
     * currentProgress begins as a placeholder holding only planId, and loadCurrentProgress later
     * replaces it with the stored record or a fresh one.
     */
    private DetailPagerAdapter pagerAdapter;
    private PlanPoemStore.PlanProgressRecord currentProgress;
    private int planId;
    private String planName;
    private List<PoemSetDetail> detailList;
    // 初始显示的下标
    private int detailPosition;
    // 已经回答过的诗词 id，用于决定是否显示查看原文按钮
    private ArrayList<Integer> answeredIds = new ArrayList<>();
    /**
     * Insertion order matters here, because isAllPassed takes the last matching record for each
     * poem as that poem's current result.
     */
    private HashSet<AnswerStore.ExamAnswerRecord> answerRecords = new LinkedHashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poem_memory_exam_detail);
        ButterKnife.bind(this);
        planId = getIntent().getIntExtra(PLAN_ID_PARAM, -1);
        planName = getIntent().getStringExtra(PLAN_NAME_PARAM);
        detailList = getIntent().getParcelableArrayListExtra(DETAIL_LIST_PARAM);
        detailPosition = getIntent().getIntExtra(DETAIL_POSITION_PARAM, 0);
        // -1 is the default when no plan id extra is present, so it acts as the "missing" value.
        if (planId == -1 || detailList == null || detailList.isEmpty()) {
            DebugUtil.assertFalse();
            finish();
            return;
        }
        // Keeps up to five pages on each side of the current one alive, so nearby fragments are
        // not rebuilt while paging back and forth.
        mViewPager.setOffscreenPageLimit(5);
        pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Shows "more" only for poems answered in this session, since answeredIds is
                // filled only by onAnswerChecked.
                if (answeredIds.contains(detailList.get(position).getId())) {
                    mBtnMore.setVisibility(View.VISIBLE);
                } else {
                    mBtnMore.setVisibility(View.GONE);
                }
                Analytics.onEvent(PoemMemoryPlanExamActivity.this, "poem_memory_user_plan_exam_detail_page");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        currentProgress = new PlanPoemStore.PlanProgressRecord();
        currentProgress.planId = planId;
        loadCurrentProgress();

        // Both loads run in the background and finish after onCreate returns, so an answer given
        // very early is merged in loadAnswers rather than lost.
        loadAnswers();
        // Page 0 is already current after setAdapter, so a jump is needed only for a later index.
        if (detailPosition > 0) {
            mViewPager.setCurrentItem(detailPosition, false);
        }

        FontUtil.applyFont(this, mTitle);
    }

    /**
     * Builds a fresh detail fragment for each position from detailList; the page count is the list
     * size.
     */
    private class DetailPagerAdapter extends FragmentPagerAdapter {

        public DetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return detailList.size();
        }

        @Override
        public Fragment getItem(int position) {
            PoemMemoryDetailFragment fragment = new PoemMemoryDetailFragment();
            fragment.setPoemMemoryDetail(detailList.get(position));
            return fragment;
        }
    }

    @Override
    public void reloadExam() {
        // For example, with 4 pages and the current item at 1, the pager moves to 2; at 3 (the
        // last page), it checks for completion instead. This path saves the finished progress but
        // does not call submitPlanFinish.
        if (mViewPager.getCurrentItem() != pagerAdapter.getCount() - 1) {
            // 如果不是最后一个则翻到下一页
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
        } else {
            // 如果刚好是最后一个，所有诗词都回答正确的话则视为考试结束
            if (isAllPassed()) {
                // poemId 0 means "no resume position", so loadCurrentProgress will not offer the
                // continue dialog for a finished plan.
                currentProgress.poemId = 0;
                currentProgress.finished = 1;
                saveProgress(currentProgress);
                UIUtil.showLongToast(this, R.string.poem_memory_exam_finish);
            }
        }
    }

    /**
     * 所有诗词都回答过，并且最后一次回答都正确时返回 true
     */
    private boolean isAllPassed() {
        // For example, with details 3 and 5 and records [3 correct, 5 wrong, 5 correct] in that
        // order, poem 5's last record is correct, so the result is true. With no record for 5, it
        // returns false.
        for (PoemSetDetail detail : detailList) {
            boolean passed = false;
            boolean answered = false;
            for (AnswerStore.ExamAnswerRecord record : answerRecords) {
                if (record.poemId == detail.getId()) {
                    answered = true;
                    passed = (record.correct == 1);
                }
            }
            if (!answered) {
                // 有的诗没回答过，那就不行了。
                return false;
            }
            if (!passed) {
                // 有的诗回答错了，不能算做考完
                return false;
            }
        }
        return true;
    }

    @Override
    public void onAnswerChecked(int detailId, boolean isCorrect) {
        // Correctness is stored as 1 or 0, the same encoding that isAllPassed compares against.
        AnswerStore.ExamAnswerRecord record = new AnswerStore.ExamAnswerRecord(planId, detailId, isCorrect ? 1 : 0);
        // Removing before adding puts the new record at the end of insertion order, so its result
        // overrides any earlier one for the same poem.
        answerRecords.remove(record);
        answerRecords.add(record);
        saveAnswer(record);

        // 无论回答对错，都保存记录
        PoemPlanRecord.setPoemPlanRecord(this, planId, planName, detailId);
        if (isAllPassed()) {
            // 所有的诗词都通过了，计划完成
            currentProgress.poemId = 0;
            currentProgress.finished = 1;
        } else {
            currentProgress.poemId = detailId;
            currentProgress.finished = 0;
        }
        // Progress is saved on every answer, wrong or right, so a later visit can resume at the
        // last answered poem.
        saveProgress(currentProgress);
        // 可以查看原文了
        mBtnMore.setVisibility(View.VISIBLE);
        answeredIds.add(detailId);

        // The server is told only when this answer completes the plan.
        if (currentProgress.finished == 1) {
            // 计划完成，提交给服务器
            submitPlanFinish(1);
        }
        Analytics.onEvent(this, "poem_memory_user_plan_exam_detail_submit");
    }

    private void openDetail(int did) {
        if (did > 0) {
            // 跳转到原文查看。
            Intent intent = new Intent(this, DetailActivity.class);
            // Resets the static history held by DetailActivity before opening it for a new poem.
            DetailActivity.poemIdHistory = new LinkedHashSet<>();
            intent.putExtra("_id", did);
            startActivity(intent);
        }
    }

    @OnClick(R.id.image_back)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.btn_poem_more)
    public void onClickMore() {
        ActionMenu actionMenu = new ActionMenu(this, mBtnMore);
        actionMenu.setItems(new String[] {"\u67e5\u770b\u539f\u6587"});
        actionMenu.setOnItemClickListener(new ActionMenu.ActionMenuListener() {
            @Override
            public void onItemClick(String clickItem) {
                // Opens the poem on the page showing when the menu item is clicked, whatever label
                // was clicked.
                openDetail(detailList.get(mViewPager.getCurrentItem()).getId());
            }
        });
        actionMenu.show();
    }

    private void saveProgress(PlanPoemStore.PlanProgressRecord progressRecord) {
        // TODO：这里需要显示保存失败的提示吗？
        Observable.just(progressRecord).map(new Function<PlanPoemStore.PlanProgressRecord, Boolean>() {
            @Override
            public Boolean apply(PlanPoemStore.PlanProgressRecord planProgressRecord) throws Exception {
                return PlanPoemStore.save(PoemMemoryPlanExamActivity.this, planProgressRecord);
            }
        }).compose(RxUtil.observable_io2main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {

            }
        });
    }

    private void saveAnswer(AnswerStore.ExamAnswerRecord record) {
        // TODO：这里需要显示保存失败的提示吗？
        Observable.just(record).map(new Function<AnswerStore.ExamAnswerRecord, Boolean>() {
            @Override
            public Boolean apply(AnswerStore.ExamAnswerRecord answerRecord) throws Exception {
                return AnswerStore.save(PoemMemoryPlanExamActivity.this, answerRecord);
            }
        }).compose(RxUtil.observable_io2main()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {

            }
        });
    }

    private void loadCurrentProgress() {
        // The first map loads or creates the record. The second map stores it in currentProgress
        // and decides whether to offer resuming, and the subscriber shows the dialog.
        Observable.just(planId).map(new Function<Integer, PlanPoemStore.PlanProgressRecord>() {
            @Override
            public PlanPoemStore.PlanProgressRecord apply(Integer planId) throws Exception {
                PlanPoemStore.PlanProgressRecord record = PlanPoemStore.query(PoemMemoryPlanExamActivity.this, planId);
                if (record == null) {
                    // 没有记录则新建
                    record = new PlanPoemStore.PlanProgressRecord();
                    record.planId = planId;
                    record.poemId = 0;
                    record.finished = 0;
                }
                return record;
            }
        }).map(new Function<PlanPoemStore.PlanProgressRecord, Boolean>() {
            @Override
            public Boolean apply(PlanPoemStore.PlanProgressRecord progressRecord) throws Exception {
                currentProgress = progressRecord;
                // Resuming is offered only for an unfinished record whose poemId is in this exam's
                // list. For example, a stored poemId 12 with finished 0 shows the dialog only if
                // some detail has id 12.
                if (progressRecord.poemId > 0 && progressRecord.finished == 0) {
                    // 如果没有考完，那么就允许展示确认对话框
                    // 这里有两种情况，假如上次已经考完了，那么是没有pid的，
                    // 并且还要查一下本次的考题里面有没有上一次的pid，如果没有说明是新的
                    for (PoemSetDetail detail : detailList) {
                        if (detail.getId() == progressRecord.poemId) {
                            return true;
                        }
                    }
                }
                return false;
            }
        }).compose(RxUtil.observable_io2main()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean showDialog) throws Exception {
                if (showDialog) {
                    showContinueDialog();
                }
            }
        });
    }

    private void loadAnswers() {
        Observable.just(planId).map(new Function<Integer, List<AnswerStore.ExamAnswerRecord>>() {
            @Override
            public List<AnswerStore.ExamAnswerRecord> apply(Integer integer) throws Exception {
                return AnswerStore.queryByPlan(PoemMemoryPlanExamActivity.this, integer);
            }
        }).compose(RxUtil.observable_io2main()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<List<AnswerStore.ExamAnswerRecord>>() {
            @Override
            public void accept(List<AnswerStore.ExamAnswerRecord> examAnswerRecords) throws Exception {
                // Stored records go in first and in-memory answers are appended after them. An
                // in-memory record that the set treats as equal to a stored one is not added
                // again.
                LinkedHashSet<AnswerStore.ExamAnswerRecord> merged = new LinkedHashSet<>();
                for (AnswerStore.ExamAnswerRecord record : examAnswerRecords) {
                    merged.add(record);
                }
                merged.addAll(answerRecords);
                answerRecords = merged;
            }
        });
    }

    private void showContinueDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage(R.string.poem_memory_exam_continue);
        confirmDialog.setPositiveText(R.string.yes);
        confirmDialog.setNegativeText(R.string.no);
        confirmDialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls to the first page whose poem id matches the saved poemId. Nothing
                // happens if none matches, and choosing "no" leaves the pager where it is.
                int size = detailList.size();
                for (int position = 0; position < size; position++) {
                    PoemSetDetail detail = detailList.get(position);
                    if (currentProgress.poemId == detail.getId()) {
                        mViewPager.setCurrentItem(position, true);
                        break;
                    }
                }
            }
        });
        confirmDialog.show();
    }

    private void submitPlanFinish(int result) {
        // Only a response with status 200 triggers the local "plan finished" broadcast. Error
        // responses and failures are ignored.
        ApiClient.getInstance(this).create(ApiService.class).finishPlan(planId, result).compose(RxUtil.observable_io2main()).subscribe(
                new Consumer<BasicResp>() {
                    @Override
                    public void accept(BasicResp basicResp) throws Exception {
                        if (basicResp.getStatus() == 200) {
                            // 通知计划已完成
                            LocalBroadcastManager.getInstance(PoemMemoryPlanExamActivity.this)
                                    .sendBroadcast(new Intent("com.kk.poem.action.broadcast_poem_poem_plan_finish"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onEvent(this, "poem_memory_user_plan_exam_detail_resume");
    }
}
