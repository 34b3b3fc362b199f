/*
 * Binds the activity_poem_pk_group_matching layout, holding final references to twelve child views
 * under a LinearLayout root: two portrait images, two member RecyclerViews, a back button, several
 * TextViews and one plain View. inflate builds the tree, adds it to a parent when asked, then
 * hands the root to bind. bind walks the ids in a fixed sequence and creates the instance only
 * after all twelve resolve, otherwise it throws with the missing id's name. The class keeps no
 * state besides these references, so callers work with the fields directly.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.CircleImageView;

public final class ActivityPoemPkGroupMatchingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView confirmingTimeText;

    @NonNull
    public final ImageButton imageBack;

    /**
     * Both portraits must be CircleImageView instances; a plain ImageView under leader_portrait or
     * rival_leader_portrait would throw ClassCastException during bind.
     */
    @NonNull
    public final CircleImageView leaderPortrait;

    @NonNull
    public final TextView loadingText;

    @NonNull
    public final TextView matchingTimeText;

    @NonNull
    public final RecyclerView memberRecyclerView;

    @NonNull
    public final TextView pkStartingCountdownText;

    @NonNull
    public final TextView pkStartingText;

    @NonNull
    public final CircleImageView rivalLeaderPortrait;

    @NonNull
    public final RecyclerView rivalMemberRecyclerView;

    /**
     * Declared as plain View, so any view class placed under rival_portrait_front is accepted;
     * only its absence makes bind fail.
     */
    @NonNull
    public final View rivalPortraitFront;

    @NonNull
    public final TextView titleText;

    /**
     * Parameter order matches the field order and the lookup order in bind; only bind calls this.
     */
    private ActivityPoemPkGroupMatchingBinding(@NonNull LinearLayout rootLayout,
            @NonNull TextView confirmingTimeText, @NonNull ImageButton imageBack,
            @NonNull CircleImageView leaderPortrait, @NonNull TextView loadingText,
            @NonNull TextView matchingTimeText, @NonNull RecyclerView memberRecyclerView,
            @NonNull TextView pkStartingCountdownText, @NonNull TextView pkStartingText,
            @NonNull CircleImageView rivalLeaderPortrait,
            @NonNull RecyclerView rivalMemberRecyclerView, @NonNull View rivalPortraitFront,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.confirmingTimeText = confirmingTimeText;
        this.imageBack = imageBack;
        this.leaderPortrait = leaderPortrait;
        this.loadingText = loadingText;
        this.matchingTimeText = matchingTimeText;
        this.memberRecyclerView = memberRecyclerView;
        this.pkStartingCountdownText = pkStartingCountdownText;
        this.pkStartingText = pkStartingText;
        this.rivalLeaderPortrait = rivalLeaderPortrait;
        this.rivalMemberRecyclerView = rivalMemberRecyclerView;
        this.rivalPortraitFront = rivalPortraitFront;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityPoemPkGroupMatchingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout parameters apply and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPoemPkGroupMatchingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters, and attaching is left to the check
        // below; with attachToParent true a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_poem_pk_group_matching, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPoemPkGroupMatchingBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id and throw.
        int id;
        // Each step assigns id before its lookup, so any break leaves the failing id in place for
        // the code after this block.
        missingId: {
            id = R.id.confirming_time_text;
            TextView confirmingTimeText = ViewBindings.findChildViewById(rootView, id);
            if (confirmingTimeText == null) {
                break missingId;
            }

            // image_back is searched for only under this root, so other layouts that reuse the
            // same id do not clash with it.
            id = R.id.image_back;
            ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
            if (imageBack == null) {
                break missingId;
            }

            id = R.id.leader_portrait;
            CircleImageView leaderPortrait = ViewBindings.findChildViewById(rootView, id);
            if (leaderPortrait == null) {
                break missingId;
            }

            id = R.id.loading_text;
            TextView loadingText = ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            id = R.id.matching_time_text;
            TextView matchingTimeText = ViewBindings.findChildViewById(rootView, id);
            if (matchingTimeText == null) {
                break missingId;
            }

            id = R.id.member_recyclerview;
            RecyclerView memberRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (memberRecyclerView == null) {
                break missingId;
            }

            id = R.id.pk_starting_countdown_text;
            TextView pkStartingCountdownText = ViewBindings.findChildViewById(rootView, id);
            if (pkStartingCountdownText == null) {
                break missingId;
            }

            id = R.id.pk_starting_text;
            TextView pkStartingText = ViewBindings.findChildViewById(rootView, id);
            if (pkStartingText == null) {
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

            id = R.id.rival_portrait_front;
            // Because the target type here is View, no narrowing cast is applied and only a
            // missing id can fail.
            View rivalPortraitFront = ViewBindings.findChildViewById(rootView, id);
            if (rivalPortraitFront == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order; swapping two arguments of the
            // same type, such as loadingText and matchingTimeText, would still compile but would
            // wire the wrong views to the fields.
            return new ActivityPoemPkGroupMatchingBinding((LinearLayout) rootView,
                    confirmingTimeText, imageBack, leaderPortrait, loadingText, matchingTimeText,
                    memberRecyclerView, pkStartingCountdownText, pkStartingText,
                    rivalLeaderPortrait, rivalMemberRecyclerView, rivalPortraitFront, titleText);
        }
        // Example: if the first five lookups succeed and member_recyclerview is missing, id equals
        // R.id.member_recyclerview here and the thrown message ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
