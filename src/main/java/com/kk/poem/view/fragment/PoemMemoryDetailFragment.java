/*
 * Shows a poem as rows of character cells, some of them blanks the user fills by tapping
 * characters in a four-column grid, then checks the filled text against the full poem.
 * setPoemMemoryDetail must be called before the view is created, because onViewCreated then calls
 * requestExam, and a successful response goes to loadExam, which builds the rows. The cells are
 * recorded in parallel lists, and currentIndex selects the blank that receives the next character
 * and whose option characters the grid shows. Submitting joins every cell in poem order and
 * compares the result with the answer. If the host activity implements PoemMemoryListener, it
 * receives each result, and after a correct one it is asked to reload two seconds later.
 */
package com.kk.poem.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kk.common.utils.AppUtils;
import com.kk.common.utils.UIUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.bean.OnRecyclerItemClickListener;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.ConvertBasicBean;
import com.kk.poem.net.netbean.PoemMemoryExamBean;
import com.kk.poem.net.netbean.PoemSetDetailBean;
import com.kk.poem.utils.FontUtil;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 赛诗-背诵闯关详情
 */

public class PoemMemoryDetailFragment extends BaseFragment {

	/**
	 * Filled by the view binding class, which fails if any of these views is missing from the
	 * layout.
	 */
	@BindView(R.id.poem_scrollview)
	public ScrollView mPoemScrollView;
	@BindView(R.id.poem_name)
	public TextView mPoemName;
	@BindView(R.id.poem_zuozhe)
	public TextView mPoemZuozhe;

	@BindView(R.id.poem_content_layout_parent)
	public FrameLayout mPoemContentLayoutParent;
	@BindView(R.id.poem_content_layout)
	public LinearLayout mPoemContentLayout;

	@BindView(R.id.poem_recyclerview)
	public RecyclerView mPoemRecyclerView;
	@BindView(R.id.btn_submit)
	public TextView mBtnSubmit;
	@BindView(R.id.text_right_word)
	public TextView mRightWordTextView;

	@BindView(R.id.loading_view)
	public View mLoadingView;

	private Context context;
	/**
	 * When this is null, initView leaves the title and author unset and onViewCreated sends no
	 * request.
	 */
	private PoemSetDetailBean.PoemSetDetail poemMemoryDetail;
	/**
	 * Each word line from the exam response becomes one horizontal row of cells.
	 */
	private List<PoemMemoryExamBean.WordLineBean> wordLines;
	private PoemMemoryListener listener;
	/**
	 * Pixel values set in initView: 5dp on each side of a cell and 16dp above each row.
	 */
	private int horizontalMargin;
	private int topMargin;

	private int textColor;

	/**
	 * Cleared after a correct answer, so taps on the grid or on submit during the reload delay do
	 * nothing.
	 */
	private boolean inputEnabled = true; // 是否可以输入
	/**
	 * Characters offered for the current blank, one grid item per character; an empty string gives
	 * zero items.
	 */
	private String optionWord = ""; // 选项文字
	/**
	 * Every cell in poem order, blanks included; submitAnswer concatenates their text.
	 */
	private ArrayList<TextView> wordViews = new ArrayList<>();
	/**
	 * These three lists share one index per blank: the cell, its word bean (which supplies the
	 * option characters) and the row layout that holds it (used for scrolling).
	 */
	private ArrayList<TextView> blankViews = new ArrayList<>();
	private ArrayList<PoemMemoryExamBean.WordBean> blankWords = new ArrayList<>();
	private ArrayList<LinearLayout> blankRows = new ArrayList<>();
	/**
	 * Index into the blank lists; it always matches the tag of the blank being filled.
	 */
	private int currentIndex;
	/**
	 * Concatenation of every word in every line, hidden or not.
	 */
	private String answer;
	private InputAdapter adapter;
	/**
	 * Pending delayed reload, disposed and replaced each time scheduleSubmit runs.
	 */
	private Disposable disposable;

	/**
	 * A blank's tag is its position in blankViews, so tapping it makes that blank current and
	 * loads its options.
	 */
	private View.OnClickListener blankClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v instanceof TextView && v.getTag() instanceof Integer) {
				int index = (int) v.getTag();
				currentIndex = index;
				highlightCurrentBlank();
				updateOptionWord();
			}
		}
	};

	private OnRecyclerItemClickListener inputClickListener = new OnRecyclerItemClickListener() {
		@Override
		public void onItemClick(View view, int position) {
			if (!inputEnabled) {
				return;
			}
			// The position is a character index into optionWord; the bounds check also rejects
			// RecyclerView.NO_POSITION (-1), which an unbound holder reports.
			if (position >= 0 && position < optionWord.length()) {
				String singleInput = Character.toString(optionWord.charAt(position));
				inputCharacter(singleInput);
			}
		}

		@Override
		public void onItemLongClick(View view, int position) {

		}
	};

	public interface PoemMemoryListener {

		void reloadExam();

		/**
		 * 结果回调
		 * @param id
		 * @param isOk
		 */
		void onAnswerChecked(int id, boolean isOk);
	}

	public void setPoemMemoryDetail(PoemSetDetailBean.PoemSetDetail poemMemoryDetail) {
		this.poemMemoryDetail = poemMemoryDetail;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Otherwise the listener stays null, and both the result callback and the delayed reload
		// are skipped.
		if (activity instanceof PoemMemoryListener) {
			listener = (PoemMemoryListener) activity;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_poem_memory_detail;
	}

	@Override
	public void initView(View rootView, @Nullable Bundle savedInstanceState) {
		context = getContext();

		horizontalMargin = (int) AppUtils.dipToPixels(context, 5);
		topMargin = (int) AppUtils.dipToPixels(context, 16);
		textColor = getResources().getColor(R.color.text_gray_3d3d3d);

		if (null != poemMemoryDetail) {
			mPoemName.setText(poemMemoryDetail.getMingcheng());
			String chaodai = poemMemoryDetail.getChaodai();
			String zuozhe = poemMemoryDetail.getZuozhe();
			// The format string receives the dynasty first and the author second.
			String zuozheString = String.format(getResources().getString(R.string.poems_item_zuozhe_formater), chaodai, zuozhe);
			mPoemZuozhe.setText(zuozheString);
		}

		FontUtil.applyFont(context, mPoemName, mPoemZuozhe, mRightWordTextView, mBtnSubmit);

		mPoemRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
		adapter = new InputAdapter(inputClickListener);
		mPoemRecyclerView.setAdapter(adapter);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The request is sent only when a detail was set, because requestExam reads its id.
		if (null != poemMemoryDetail) {
			mLoadingView.setVisibility(View.VISIBLE);
			requestExam();
		}
	}

	/**
	 * 请求背诵题目
	 */
	public void requestExam() {
		// The stream is bound to DESTROY_VIEW, so no result is delivered after the view is torn
		// down. Status 200 loads the word lines; any other status shows the server message if
		// there is one; an error only hides the loading view.
		ApiClient.getInstance(getActivity()).create(ApiService.class).getPoemMemoryExam(poemMemoryDetail.getId())
				.compose(RxUtil.<ConvertBasicBean<PoemMemoryExamBean>>observable_io2main())
				.compose(this.<ConvertBasicBean<PoemMemoryExamBean>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
				.subscribe(new Consumer<ConvertBasicBean<PoemMemoryExamBean>>() {
					@Override
					public void accept(ConvertBasicBean<PoemMemoryExamBean> bean) throws Exception {
						mLoadingView.setVisibility(View.GONE);
						if (bean.getStatus() == 200) {
							wordLines = bean.getData().getWordLineList();
							loadExam();
						} else if (!TextUtils.isEmpty(bean.getMessage())) {
							UIUtil.showShortToast(context, bean.getMessage());
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						mLoadingView.setVisibility(View.GONE);
					}
				});
	}

	@OnClick(R.id.btn_submit)
	public void onClickSubmit() {
		if (!inputEnabled) {
			return;
		}
		submitAnswer();
	}

	/**
	 * Any empty blank stops the submit with a toast. Otherwise the cells are joined in order; for
	 * example, with 明 hidden in 床前明月光 and filled with 明, the join equals the answer. The listener
	 * hears the result whether it is right or wrong.
	 */
	private void submitAnswer() {
		for (int i = 0; i < blankViews.size(); i++) {
			TextView textView = blankViews.get(i);
			String text = textView.getText().toString().trim();
			if (TextUtils.isEmpty(text)) {
				UIUtil.showShortToast(context, R.string.poem_pk_answer_submit_not_finish);
				return;
			}
		}

		StringBuilder submitSb = new StringBuilder();
		for (int i = 0; i < wordViews.size(); i++) {
			String word = wordViews.get(i).getText().toString();
			submitSb.append(word);
		}
		boolean isOk = false;
		if (!TextUtils.isEmpty(submitSb.toString())) {
			isOk = answer.equals(submitSb.toString());
		}

		if (isOk) {
			UIUtil.showShortToast(context, R.string.poem_memory_exam_ok);
			// This is set before scheduling, so input stays blocked until the reload replaces the
			// exam.
			inputEnabled = false;
			scheduleSubmit();
		} else {
			UIUtil.showShortToast(context, R.string.poem_memory_exam_wrong);
		}
		if (null != listener) {
			listener.onAnswerChecked(poemMemoryDetail.getId(), isOk);
		}
	}

	/**
	 * updateSubmitButton advances currentIndex before the scroll and the option refresh, so both
	 * of those act on the next blank.
	 */
	private void inputCharacter(String word) {
		TextView blankTextView = blankViews.get(currentIndex);
		blankTextView.setText(word);
		updateSubmitButton();
		scrollToCurrentBlank();
		updateOptionWord();
	}

	private void loadExam() {
		currentIndex = 0;
		StringBuilder answerSb = new StringBuilder();
		for (int i = 0, size = wordLines.size(); i < size; i++) {
			List<PoemMemoryExamBean.WordBean> words = wordLines.get(i).getWords();
			for (PoemMemoryExamBean.WordBean word : words) {
				answerSb.append(word.getWord());
			}
		}
		// Because hidden words are included, the answer equals the joined cells once every blank
		// holds the right character.
		answer = answerSb.toString();

		for (int i = 0, size = wordLines.size(); i < size; i++) {
			addWordRow(wordLines.get(i).getWords());
		}

		// Blank 0 starts out highlighted, and the grid starts with its options.
		highlightCurrentBlank();

		updateOptionWord();
	}

	private void addWordRow(List<PoemMemoryExamBean.WordBean> words) {
		LinearLayout lineLayout = new LinearLayout(context);
		ViewGroup.MarginLayoutParams lineParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lineParams.topMargin = topMargin;
		lineLayout.setLayoutParams(lineParams);
		lineLayout.setOrientation(LinearLayout.HORIZONTAL);

		for (int i = 0; i < words.size(); i++) {
			boolean isBlank = words.get(i).getHide() == 1;
			// blankViews.size(), read before the add, becomes the new blank's index; for example,
			// the third blank gets tag 2. Non-blank cells get an index too, but they have no tag
			// or click listener.
			TextView textView = createBlankView(isBlank, blankViews.size());
			if (isBlank) {
				textView.setText("");
				blankWords.add(words.get(i));
				blankViews.add(textView);
				blankRows.add(lineLayout);
			} else {
				textView.setText(words.get(i).getWord());
			}
			FontUtil.applyFont(context, textView);

			lineLayout.addView(textView);
			wordViews.add(textView);
		}

		if (null != mPoemContentLayout) {
			mPoemContentLayout.addView(lineLayout);
		}
	}

	private TextView createBlankView(boolean isBlank, int index) {
		TextView textView = new TextView(context);
		// Cells are 34dp squares; scrollToCurrentBlank reuses this height.
		int width = (int) AppUtils.dipToPixels(context, 34);
		int height = width;
		ViewGroup.MarginLayoutParams textParams = new ViewGroup.MarginLayoutParams(width, height);
		textParams.leftMargin = textParams.rightMargin = horizontalMargin;
		textView.setLayoutParams(textParams);
		textView.setTextColor(textColor);
		if (isBlank) {
			textView.setBackgroundResource(R.drawable.shape_rect_solid_white_gray);
			textView.setTag(index);
			textView.setOnClickListener(blankClickListener);
		}
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_24sp));
		return textView;
	}

	private void updateSubmitButton() {
		// The index is clamped to the last blank; with 3 blanks, an index of 2 stays at 2, so
		// filling the last blank keeps it selected.
		currentIndex += 1;
		if (currentIndex >= blankViews.size()) {
			currentIndex = blankViews.size() - 1;
		}
		highlightCurrentBlank();
		// Submit stays disabled and gray while any blank is empty.
		for (TextView blankView : blankViews) {
			String blankText = blankView.getText().toString();
			if (TextUtils.isEmpty(blankText)) {
				mBtnSubmit.setBackgroundResource(R.drawable.circle_phone_login_gray);
				mBtnSubmit.setTextColor(getResources().getColor(R.color.text_gray_999999));
				mBtnSubmit.setEnabled(false);
				return;
			}
		}
		mBtnSubmit.setBackgroundResource(R.drawable.circle_phone_login_button);
		mBtnSubmit.setTextColor(getResources().getColor(R.color.white));
		mBtnSubmit.setEnabled(true);
	}

	private void scrollToCurrentBlank() {
		if (currentIndex < 0 || currentIndex >= blankViews.size()) {
			return;
		}
		// The parent's top plus the row's top plus one row height and margin gives the bottom edge
		// of the row in scroll content.
		int parentTop = mPoemContentLayoutParent.getTop();
		int rowTop = blankRows.get(currentIndex).getTop();
		int scrollViewHeight = mPoemScrollView.getHeight();
		int blankTableHeight = topMargin + (int) AppUtils.dipToPixels(this.context, 34);
		int viewScreenTop = parentTop + rowTop + blankTableHeight;
		// The view scrolls down only by the amount that edge lies below the visible area; for
		// example, an edge at 900 with scrollY 100 and a height of 700 scrolls by 100.
		if (viewScreenTop > scrollViewHeight) {
			int scrollBottom = mPoemScrollView.getScrollY() + scrollViewHeight;
			if (viewScreenTop > scrollBottom) {
				mPoemScrollView.smoothScrollBy(0, viewScreenTop - scrollBottom);
			}
		}
	}

	private void scheduleSubmit() {
		if (null != listener) {
			disposeQuietly(disposable);
			// Bound to DESTROY, so the reload is not delivered once the fragment is destroyed.
			disposable = Observable.just(0)
					.delay(2, TimeUnit.SECONDS)
					.compose(RxUtil.<Integer>observable_io2main())
					.compose(this.<Integer>bindUntilEvent(FragmentEvent.DESTROY))
					.subscribe(new Consumer<Integer>() {
						@Override
						public void accept(Integer integer) throws Exception {
							listener.reloadExam();
						}
					});
		}
	}

	/**
	 * There is one item per character of optionWord, read at bind time, so the
	 * notifyDataSetChanged call in updateOptionWord is what refreshes the grid.
	 */
	private class InputAdapter extends RecyclerView.Adapter<InputViewHolder> {

		private OnRecyclerItemClickListener itemListener;

		public InputAdapter(OnRecyclerItemClickListener itemListener) {
			this.itemListener = itemListener;
		}

		@Override
		public InputViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = getLayoutInflater().inflate(R.layout.item_poem_memory_detail_input, parent, false);
			return new InputViewHolder(itemView);
		}

		@Override
		public void onBindViewHolder(final InputViewHolder holder, final int position) {
			FontUtil.applyFont(context, holder.inputTextView);
			holder.inputTextView.setText(Character.toString(optionWord.charAt(position)));
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position is read at click time rather than captured at bind time, so
					// recycled holders report their current position.
					itemListener.onItemClick(v, holder.getAbsoluteAdapterPosition());
				}
			});
		}

		@Override
		public int getItemCount() {
			if (TextUtils.isEmpty(optionWord)) {
				return 0;
			}
			return optionWord.length();
		}
	}

	private class InputViewHolder extends RecyclerView.ViewHolder {

		public TextView inputTextView;

		public InputViewHolder(View itemView) {
			super(itemView);
			inputTextView = (TextView) itemView.findViewById(R.id.input_textView);
		}
	}

	private void updateOptionWord() {
		// If currentIndex is outside the blank list, the previous options stay shown.
		if (currentIndex >= 0 && currentIndex < blankWords.size()) {
			optionWord = blankWords.get(currentIndex).getOptionWord();
			adapter.notifyDataSetChanged();
		}
	}

	private void highlightCurrentBlank() {
		for (int i = 0, size = blankViews.size(); i < size; i++) {
			// Only the current blank gets the highlighted background; every other blank is reset
			// to the plain one.
			if (i == currentIndex) {
				blankViews.get(i).setBackgroundResource(R.drawable.shape_rect_corner_4_cead53);
			} else {
				blankViews.get(i).setBackgroundResource(R.drawable.shape_rect_solid_white_gray);
			}
		}
	}

}
