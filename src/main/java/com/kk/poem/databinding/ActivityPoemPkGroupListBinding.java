/*
 * Gives typed access to the eight child views of the activity_poem_pk_group_list layout and to its
 * LinearLayout root. Either inflate overload builds the tree and then delegates to bind, so bind
 * is the one place where ids are resolved and the binding is built. bind looks up each id in a
 * fixed order and stops at the first one it cannot find, so a returned instance carries all eight
 * views.
 */
package com.kk.poem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kk.poem.R;

public final class ActivityPoemPkGroupListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Although its id is btn_create_group, bind requires a RelativeLayout under it; a Button there
     * would fail the assignment with ClassCastException.
     */
    @NonNull
    public final RelativeLayout createGroupButton;

    @NonNull
    public final TextView createGroupCountText;

    @NonNull
    public final TextView createGroupText;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final RecyclerView groupRecyclerView;

    @NonNull
    public final SwipeRefreshLayout groupSwipeRefresh;

    @NonNull
    public final ImageButton imageBack;

    @NonNull
    public final TextView titleText;

    private ActivityPoemPkGroupListBinding(@NonNull LinearLayout rootLayout,
            @NonNull RelativeLayout createGroupButton, @NonNull TextView createGroupCountText,
            @NonNull TextView createGroupText, @NonNull TextView emptyView,
            @NonNull RecyclerView groupRecyclerView, @NonNull SwipeRefreshLayout groupSwipeRefresh,
            @NonNull ImageButton imageBack, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.createGroupButton = createGroupButton;
        this.createGroupCountText = createGroupCountText;
        this.createGroupText = createGroupText;
        this.emptyView = emptyView;
        this.groupRecyclerView = groupRecyclerView;
        this.groupSwipeRefresh = groupSwipeRefresh;
        this.imageBack = imageBack;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityPoemPkGroupListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no layout parameters from a container and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPoemPkGroupListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent argument only supplies layout parameters here; attaching is done separately
        // below, so one path serves both choices of attachToParent.
        View root = inflater.inflate(R.layout.activity_poem_pk_group_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPoemPkGroupListBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id and throw.
        int id;
        // The lookup order decides which id is reported when several are missing: with both
        // empty_view and title_text gone, the message names empty_view because it is checked
        // fourth and title_text last.
        missingId: {
            id = R.id.btn_create_group;
            RelativeLayout createGroupButton = ViewBindings.findChildViewById(rootView, id);
            if (createGroupButton == null) {
                break missingId;
            }

            id = R.id.create_group_count_text;
            TextView createGroupCountText = ViewBindings.findChildViewById(rootView, id);
            if (createGroupCountText == null) {
                break missingId;
            }

            id = R.id.create_group_text;
            TextView createGroupText = ViewBindings.findChildViewById(rootView, id);
            if (createGroupText == null) {
                break missingId;
            }

            id = R.id.empty_view;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.group_recyclerview;
            RecyclerView groupRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (groupRecyclerView == null) {
                break missingId;
            }

            id = R.id.group_swipeRefreshLayout;
            SwipeRefreshLayout groupSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (groupSwipeRefresh == null) {
                break missingId;
            }

            id = R.id.image_back;
            ImageButton imageBack = ViewBindings.findChildViewById(rootView, id);
            if (imageBack == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Casting rootView to LinearLayout is what makes getRoot return that type; a layout
            // with a different root class fails here.
            return new ActivityPoemPkGroupListBinding((LinearLayout) rootView, createGroupButton,
                    createGroupCountText, createGroupText, emptyView, groupRecyclerView,
                    groupSwipeRefresh, imageBack, titleText);
        }
        // Reached only through a break, with id still holding the failing lookup; getResourceName
        // turns that integer into a readable name, and the method then leaves by the exception
        // without returning a binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
