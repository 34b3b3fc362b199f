/*
 * Plays one shared animation across a list of views, starting each view one second after the one
 * before it. createlink stores the views, in argument order, in a singly linked list behind an
 * empty head node. startAnim loads the animation and starts at the first real node. doAnim shows
 * and animates each view, then posts the next step on that view's queue.
 */
package com.kk.poem.bean;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.kk.poem.R;

/**
 * 依次播放动画的View链表
 */
public class Linklist {

    private LNode head;

    /**
     * 创建链表，head为空的头结点
     */
    public void createlink(View... views){
        // p is the empty head node and q trails as the tail; calling this again replaces head and
        // drops the earlier list.
        LNode q, p = new LNode();
        q = p;
        head = p;
        for (View i : views) {
            p = new LNode();
            LNode.setData(p, i);
            LNode.setNext(p, null);
            LNode.setNext(q, p);

            q = p;
        }
    }

    public void startAnim(Context context) {
        // Also returns when createlink was never called or was given no views.
        if (head == null || LNode.getNext(head) == null) return;

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.splash_text);
        doAnim(animation, LNode.getNext(head));
    }

    private void doAnim(Animation animation, LNode node) {
        View currView = LNode.getData(node);
        currView.setVisibility(View.VISIBLE);
        currView.startAnimation(animation);
        LNode nextNode = LNode.getNext(node);
        if (nextNode != null) {
            // For three views, the starts fall at 0, 1000 and 2000 ms whatever the animation's
            // length. The last view keeps its animation set, and a null view throws in the step
            // above.
            currView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    currView.setAnimation(null);
                    Linklist.this.doAnim(animation, nextNode);
                }
            }, 1000);
        }
    }

    private static class LNode {
        private View data;
        private LNode next;

        public static View getData(LNode node) {
            return node.data;
        }
        public static LNode getNext(LNode node) {
            return node.next;
        }
        public static void setData(LNode node, View view) {
            node.data = view;
        }
        public static void setNext(LNode node1, LNode node2) {
            node1.next = node2;
        }
    }
}
