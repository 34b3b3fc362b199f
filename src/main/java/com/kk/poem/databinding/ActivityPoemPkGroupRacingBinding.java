/*
 * Binds the activity_poem_pk_group_racing layout, the largest of these screens, holding eighteen
 * child views under a LinearLayout root: buttons, a countdown view, an input selection area, poem
 * title and author text, a content container, and matching pairs of portraits, member lists and
 * progress bars for each side. Construction always goes through bind, either directly or through
 * an inflate overload that first builds the tree. bind resolves eighteen ids in a fixed order and
 * creates the instance only if all are found, so every field is set once and never null
 * afterwards. No other state is held, and the fields are final, so a binding cannot be pointed at
 * a different tree.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.CircleImageView;
import com.kk.poem.view.CountdownCircleView;

public final class ActivityPoemPkGroupRacingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Required to be a TextView even though its id is btn_speech, and the same holds for
     * btn_submit below; a Button subclass of TextView would also satisfy the assignment.
     */
    @NonNull
    public final TextView speechButton;

    @NonNull
    public final TextView submitButton;

    /**
     * Must be the app's CountdownCircleView or a subclass; any other view under countdown_view
     * throws ClassCastException in bind.
     */
    @NonNull
    public final CountdownCircleView countdownView;

    @NonNull
    public final ImageButton imageBack;

    @NonNull
    public final LinearLayout inputSelectLayout;

    @NonNull
    public final RecyclerView inputSelectRecyclerView;

    @NonNull
    public final TextView inputSelectText;

    @NonNull
    public final CircleImageView leaderPortrait;

    @NonNull
    public final RecyclerView memberRecyclerView;

    /**
     * The two ProgressBar fields and their TextView labels come in pairs, one pair looked up under
     * my_ ids and one under rival_ ids.
     */
    @NonNull
    public final ProgressBar mySubjectProgress;

    @NonNull
    public final TextView mySubjectProgressText;

    @NonNull
    public final TextView poemAuthor;

    /**
     * Typed as LinearLayout, so the view under poem_content_layout must be that class or a
     * subclass for bind to succeed.
     */
    @NonNull
    public final LinearLayout poemContentLayout;

    @NonNull
    public final TextView poemName;

    @NonNull
    public final CircleImageView rivalLeaderPortrait;

    @NonNull
    public final RecyclerView rivalMemberRecyclerView;

    @NonNull
    public final ProgressBar rivalSubjectProgress;

    @NonNull
    public final TextView rivalSubjectProgressText;

    /**
     * Only bind calls this, passing all eighteen views already checked for null; parameter order
     * matches the field order and the lookup order.
     */
    private ActivityPoemPkGroupRacingBinding(@NonNull LinearLayout rootLayout,
            @NonNull TextView speechButton, @NonNull TextView submitButton,
            @NonNull CountdownCircleView countdownView, @NonNull ImageButton imageBack,
            @NonNull LinearLayout inputSelectLayout, @NonNull RecyclerView inputSelectRecyclerView,
            @NonNull TextView inputSelectText, @NonNull CircleImageView leaderPortrait,
            @NonNull RecyclerView memberRecyclerView, @NonNull ProgressBar mySubjectProgress,
            @NonNull TextView mySubjectProgressText, @NonNull TextView poemAuthor,
            @NonNull LinearLayout poemContentLayout, @NonNull TextView poemName,
            @NonNull CircleImageView rivalLeaderPortrait,
            @NonNull RecyclerView rivalMemberRecyclerView,
            @NonNull ProgressBar rivalSubjectProgress,
            @NonNull TextView rivalSubjectProgressText) {
        this.rootLayout = rootLayout;
        this.speechButton = speechButton;
        this.submitButton = submitButton;
        this.countdownView = countdownView;
        this.imageBack = imageBack;
        this.inputSelectLayout = inputSelectLayout;
        this.inputSelectRecyclerView = inputSelectRecyclerView;
        this.inputSelectText = inputSelectText;
        this.leaderPortrait = leaderPortrait;
        this.memberRecyclerView = memberRecyclerView;
        this.mySubjectProgress = mySubjectProgress;
        this.mySubjectProgressText = mySubjectProgressText;
        this.poemAuthor = poemAuthor;
        this.poemContentLayout = poemContentLayout;
        this.poemName = poemName;
        this.rivalLeaderPortrait = rivalLeaderPortrait;
        this.rivalMemberRecyclerView = rivalMemberRecyclerView;
        this.rivalSubjectProgress = rivalSubjectProgress;
        this.rivalSubjectProgressText = rivalSubjectProgressText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityPoemPkGroupRacingBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is neither given container layout parameters
        // nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPoemPkGroupRacingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with parent only for layout parameters and adds the root by hand afterwards;
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_poem_pk_group_racing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPoemPkGroupRacingBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id and throw.
        int id;
        // id changes before each of the eighteen lookups, so a break always leaves the id of the
        // view that was not found.
        missingId: {
            id = R.id.btn_speech;
            TextView speechButton = ViewBindings.findChildViewById(rootView, id);
            if (speechButton == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            TextView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.countdown_view;
            // The generic lookup casts at this assignment, so a wrong view class under
            // countdown_view surfaces as ClassCastException here, not as a missing-view error.
            CountdownCircleView countdownView = ViewBindings.findChildViewById(rootView, id);
            if (countdownView == null) {
                break missingId;
            }

            id = R.id.image_back;
            ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
            if (imageBack == null) {
                break missingId;
            }

            id = R.id.input_select_layout;
            LinearLayout inputSelectLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputSelectLayout == null) {
                break missingId;
            }

            id = R.id.input_select_recyclerview;
            RecyclerView inputSelectRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (inputSelectRecyclerView == null) {
                break missingId;
            }

            id = R.id.input_select_text;
            TextView inputSelectText = ViewBindings.findChildViewById(rootView, id);
            if (inputSelectText == null) {
                break missingId;
            }

            id = R.id.leader_portrait;
            CircleImageView leaderPortrait = ViewBindings.findChildViewById(rootView, id);
            if (leaderPortrait == null) {
                break missingId;
            }

            id = R.id.member_recyclerview;
            RecyclerView memberRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (memberRecyclerView == null) {
                break missingId;
            }

            id = R.id.my_subject_progress;
            // If my_subject_progress is missing, the first nine lookups have passed and the
            // exception names my_subject_progress; views after it are never looked up.
            ProgressBar mySubjectProgress = ViewBindings.findChildViewById(rootView, id);
            if (mySubjectProgress == null) {
                break missingId;
            }

            id = R.id.my_subject_progress_text;
            TextView mySubjectProgressText = ViewBindings.findChildViewById(rootView, id);
            if (mySubjectProgressText == null) {
                break missingId;
            }

            id = R.id.poem_author;
            TextView poemAuthor = ViewBindings.findChildViewById(rootView, id);
            if (poemAuthor == null) {
                break missingId;
            }

            id = R.id.poem_content_layout;
            // Example of order: when both poem_content_layout and rival_subject_progress_text are
            // missing, the message names poem_content_layout because it is checked thirteenth,
            // before the last id.
            LinearLayout poemContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (poemContentLayout == null) {
                break missingId;
            }

            id = R.id.poem_name;
            TextView poemName = ViewBindings.findChildViewById(rootView, id);
            if (poemName == null) {
                break missingId;
            }

            id = R.id.rival_leader_portrait;
            CircleImageView rivalLeaderPortrait = ViewBindings.findChildViewById(rootView, id);
            if (rivalLeaderPortrait == null) {
                break missingId;
            }

            id = R.id.rival_member_recyclerview;
            RecyclerView rivalMemberRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (rivalMemberRecyclerView == null) {
                break missingId;
            }

            id = R.id.rival_subject_progress;
            ProgressBar rivalSubjectProgress = ViewBindings.findChildViewById(rootView, id);
            if (rivalSubjectProgress == null) {
                break missingId;
            }

            id = R.id.rival_subject_progress_text;
            TextView rivalSubjectProgressText = ViewBindings.findChildViewById(rootView, id);
            if (rivalSubjectProgressText == null) {
                break missingId;
            }

            // Argument order must match the constructor exactly; several neighbours share a type,
            // such as poemAuthor and poemName, so a swap would compile but bind the wrong views.
            return new ActivityPoemPkGroupRacingBinding((LinearLayout) rootView, speechButton,
                    submitButton, countdownView, imageBack, inputSelectLayout,
                    inputSelectRecyclerView, inputSelectText, leaderPortrait, memberRecyclerView,
                    mySubjectProgress, mySubjectProgressText, poemAuthor, poemContentLayout,
                    poemName, rivalLeaderPortrait, rivalMemberRecyclerView, rivalSubjectProgress,
                    rivalSubjectProgressText);
        }
        // Reached only through a break; getResourceName turns the failing id into a readable name,
        // and the exception ends bind without creating a binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
