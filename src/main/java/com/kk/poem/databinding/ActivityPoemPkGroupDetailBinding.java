/*
 * Holds the view tree of the activity_poem_pk_group_detail layout in one object, with final fields
 * pointing straight at its nine child views so callers skip repeated lookups. Both inflate
 * overloads build the tree and hand the root to bind, and bind is the only caller of the private
 * constructor. bind checks each required id in a fixed order and either returns a complete binding
 * or throws naming the first id it could not find.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;
import com.kk.poem.view.CircleImageView;

public final class ActivityPoemPkGroupDetailBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
     * plain View.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView startGroupButton;

    @NonNull
    public final TextView groupInfoTitle;

    /**
     * The view under group_leader_img must be a CircleImageView or a subclass; any other class
     * makes the assignment in bind throw ClassCastException instead of returning null.
     */
    @NonNull
    public final CircleImageView groupLeaderImage;

    @NonNull
    public final LinearLayout groupLeaderLayout;

    @NonNull
    public final TextView groupLeaderName;

    @NonNull
    public final TextView groupLeaderWinCount;

    @NonNull
    public final ImageButton imageBack;

    @NonNull
    public final RecyclerView membersRecyclerView;

    @NonNull
    public final SwipeRefreshLayout membersSwipeRefresh;

    private ActivityPoemPkGroupDetailBinding(@NonNull LinearLayout rootLayout,
            @NonNull TextView startGroupButton, @NonNull TextView groupInfoTitle,
            @NonNull CircleImageView groupLeaderImage, @NonNull LinearLayout groupLeaderLayout,
            @NonNull TextView groupLeaderName, @NonNull TextView groupLeaderWinCount,
            @NonNull ImageButton imageBack, @NonNull RecyclerView membersRecyclerView,
            @NonNull SwipeRefreshLayout membersSwipeRefresh) {
        this.rootLayout = rootLayout;
        this.startGroupButton = startGroupButton;
        this.groupInfoTitle = groupInfoTitle;
        this.groupLeaderImage = groupLeaderImage;
        this.groupLeaderLayout = groupLeaderLayout;
        this.groupLeaderName = groupLeaderName;
        this.groupLeaderWinCount = groupLeaderWinCount;
        this.imageBack = imageBack;
        this.membersRecyclerView = membersRecyclerView;
        this.membersSwipeRefresh = membersSwipeRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityPoemPkGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false, so the root gets no layout parameters from a
        // container and is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPoemPkGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root take layout parameters from it, while attach stays false so
        // the add happens in the next step; when attachToParent is true, parent must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.activity_poem_pk_group_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPoemPkGroupDetailBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id and throw.
        int id;
        // id is set before each lookup, so whichever check breaks out of this block leaves id
        // holding the id that failed.
        missingId: {
            id = R.id.btn_start_group;
            TextView startGroupButton = ViewBindings.findChildViewById(rootView, id);
            if (startGroupButton == null) {
                break missingId;
            }

            id = R.id.group_info_title;
            TextView groupInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (groupInfoTitle == null) {
                break missingId;
            }

            id = R.id.group_leader_img;
            CircleImageView groupLeaderImage = ViewBindings.findChildViewById(rootView, id);
            if (groupLeaderImage == null) {
                break missingId;
            }

            id = R.id.group_leader_layout;
            LinearLayout groupLeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (groupLeaderLayout == null) {
                break missingId;
            }

            id = R.id.group_leader_name;
            TextView groupLeaderName = ViewBindings.findChildViewById(rootView, id);
            if (groupLeaderName == null) {
                break missingId;
            }

            id = R.id.group_leader_win_count;
            TextView groupLeaderWinCount = ViewBindings.findChildViewById(rootView, id);
            if (groupLeaderWinCount == null) {
                break missingId;
            }

            id = R.id.image_back;
            ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
            if (imageBack == null) {
                break missingId;
            }

            id = R.id.members_recyclerview;
            RecyclerView membersRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (membersRecyclerView == null) {
                break missingId;
            }

            id = R.id.members_swipeRefreshLayout;
            SwipeRefreshLayout membersSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (membersSwipeRefresh == null) {
                break missingId;
            }

            // The cast needs the layout's root element to be a LinearLayout; any other root class
            // throws here even when every child was found.
            return new ActivityPoemPkGroupDetailBinding((LinearLayout) rootView, startGroupButton,
                    groupInfoTitle, groupLeaderImage, groupLeaderLayout, groupLeaderName,
                    groupLeaderWinCount, imageBack, membersRecyclerView, membersSwipeRefresh);
        }
        // Example: if group_leader_name is absent, the first four lookups succeed, id holds
        // R.id.group_leader_name, and getResourceName gives a name of the form
        // package:id/group_leader_name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
