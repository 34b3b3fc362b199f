/*
 * Shows a one-row list that offers two games: a draw-and-guess mini program launched through
 * WXInstance, and the poem PK screen, whose row shows an online player count fetched from
 * ApiService. Pull-to-refresh calls loadOnlineNum, which writes onlineNum and redraws the adapter,
 * and the adapter reads that field when it binds the row. The fragment registers with
 * ChangeNotifier in onCreateView and unregisters in onDestroyView. Each notification switches the
 * refresh-header text between the plain tips and their ChineseConverter conversion. onCreateView
 * must run before onViewCreated, because onViewCreated adds the row through the adapter that
 * onCreateView creates.
 */
package com.kk.poem.view.fragment;

import android.content.Intent;
import io.reactivex.functions.Consumer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import analytics.Analytics;

import com.kk.common.utils.DebugUtil;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.poem.R;
import com.kk.poem.activity.PoemPKEnterActivity;
import com.kk.poem.net.ApiClient;
import com.kk.poem.net.ApiService;
import com.kk.poem.net.netbean.OnlineNumResp;
import com.kk.poem.net.netbean.Topic;
import com.kk.poem.user.thirdparty.WXInstance;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.utils.FontUtil;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.view.MultiListView;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class GroupListFragment2 extends NetFragment implements View.OnClickListener, Observer {

    /**
     * Loaded once in onCreate and used only to convert the refresh tips while useTraditional is
     * set.
     */
    private ChineseConverter dataManager;
    /**
     * Set in onCreateView from LanguageUtil and later from ChangeNotifier updates;
     * updateRefreshText reads it to decide whether to convert.
     */
    private boolean useTraditional;

    /**
     * Values for ListItem.type; ListAdapter2.getItemViewType maps them onto its two view-type
     * indexes.
     */
    private final int TYPE_GAME = 13;
    private final int TYPE_TOPIC = 14;

    private MultiListView listView;
    private ListAdapter2 adapter;
    /**
     * Backing list for ListAdapter2; onViewCreated adds its only entry.
     */
    private ArrayList<ListItem> items=new ArrayList<>();

    private boolean isFirstLoad = true;

    /**
     * Count shown in the PK row. It is set to 0 when the response status is not 200 or the
     * response has no data, and it keeps its last value on a network error.
     */
    private int onlineNum;

    /**
     * All three pull-down states get the same string, so the header text does not change between
     * pulling, release and loading. Conversion is decided by the useTraditional field.
     */
    private void updateRefreshText(boolean isChinese) {
        String tips = getString(R.string.bbs_list_refresh_mizhiyin);
        if(useTraditional){
            tips=dataManager.convert(tips);
        }
        listView.setPullDownRefreshText(tips);
        listView.setPullDownReleaseRefreshText(tips);
        listView.setPullDownRefreshLoadingText(tips);
    }

    private void reloadOnlineNum(){
        loadOnlineNum();
    }

    private void loadOnlineNum() {
        ApiService service = ApiClient.getInstance(getActivity())
                .create(ApiService.class);
        // The request is composed with RxUtil's transformer and bound to DESTROY_VIEW, so the
        // callbacks below, which touch listView and adapter, stop arriving once the view is
        // destroyed.
        service.getOnlineNum()
                .compose(RxUtil.<OnlineNumResp>observable_io2main())
                .compose(this.<OnlineNumResp>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer<OnlineNumResp>() {
                    @Override
                    public void accept(OnlineNumResp onlineNumResp) throws Exception {
                        // Only status 200 with non-null data yields a real count. Every other
                        // outcome stores 0, and in all cases the row is redrawn and the refresh
                        // indicator is closed.
                        if(onlineNumResp.getStatus()==200){
                            if(onlineNumResp.getData()!=null){
                                onlineNum=onlineNumResp.getData().getOnline();
                            }
                            else{
                                onlineNum=0;
                            }
                        }
                        else{
                            onlineNum=0;
                        }
                        adapter.notifyDataSetChanged();
                        listView.completeRefresh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure only the indicator is closed, so the pull-to-refresh does not
                        // hang. onlineNum and the row stay as they were.
                        listView.completeRefresh();
                    }
                });
    }

    /**
     * One list row; type chooses the layout through getItemViewType.
     */
    private class ListItem {
        Topic topic;
        int type;
    }

    /**
     * Cached in the row view's tag so a recycled view skips the findViewById lookups.
     */
    private class GameViewHolder{
        View lineView;
        View drawGuessButton;
        View pkButton;
        TextView drawGuessText;
        TextView pkText;
        TextView pkOnlineNum;
    }

    private class TopicViewHolder{
        TextView topicText;
    }

    public GroupListFragment2() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failed load is reported and onCreate carries on. Element 0 of a fresh Throwable's
        // stack is this method, so the report names this file and line.
        dataManager = ChineseConverter.getInstance(getActivity().getApplicationContext());
        try{
            dataManager.load();
        }
        catch (IOException e){
            StackTraceElement trace = new Throwable().getStackTrace()[0];
            Analytics.reportError(trace.getFileName()+":"+trace.getLineNumber(),e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_list, null);
        listView = (MultiListView) view.findViewById(R.id.bbs_group_list);
        listView.setUseCoffeeView(true);
        // The footer is turned off, matching the empty onLoadMore below.
        listView.setFooterAble(false);
        adapter = new ListAdapter2();
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new MultiListView.OnRefreshListener() {

            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefresh() {
                // A refresh only reloads the online count; the row list itself never changes.
                reloadOnlineNum();
            }
        });
        // Paired with deleteObserver in onDestroyView, so update only runs while the view exists.
        ChangeNotifier.getInstance().addObserver(this);
        if (LanguageUtil.isTraditional(getActivity())) {
            useTraditional = true;
            updateRefreshText(true);
        } else {
            useTraditional = false;
            updateRefreshText(false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The single item gets TYPE_TOPIC, which getItemViewType maps to VIEW_TYPE_GAME, so the
        // list shows the game row.
        ListItem gameItem = new ListItem();
        gameItem.type = TYPE_TOPIC;
        items.add(gameItem);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ChangeNotifier.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object o) {
        // A null argument is ignored. A NetworkState of type 1 selects traditional text, and any
        // other type selects plain text.
        if (o != null) {
            ChangeNotifier.NetworkState networkState = (ChangeNotifier.NetworkState) o;
            if (networkState.getType() == 1) {
                useTraditional = true;
                updateRefreshText(true);
            }
            else {
                useTraditional=false;
                updateRefreshText(false);
            }
        }
    }

    @Override
    public void onClick(final View v) {

    }

    private class ListAdapter2 extends BaseAdapter {

        /**
         * ListView requires view-type indexes from 0 to getViewTypeCount() - 1, here 0 and 1.
         */
        private final int VIEW_TYPE_TOPIC =0;
        private final int VIEW_TYPE_GAME =1;

        private int pendingType;

        private ListAdapter2(){

        }

        @Override
        public ListItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // TYPE_GAME maps to VIEW_TYPE_TOPIC, and every other type maps to VIEW_TYPE_GAME. For
            // example, 14 gives 1.
            ListItem item = items.get(position);
            if(item.type==TYPE_GAME){
                return VIEW_TYPE_TOPIC;
            }
            else{
                return VIEW_TYPE_GAME;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            int viewType = getItemViewType(position);
            GameViewHolder gameHolder = null;
            TopicViewHolder topicHolder = null;
            // A new view gets the holder for its type stored in its tag. ListView recycles views
            // per view type, so a convertView's tag holds the holder class matching viewType.
            if (convertView == null) {
                if (viewType == VIEW_TYPE_TOPIC) {
                    topicHolder = new TopicViewHolder();
                    view = getActivity().getLayoutInflater().inflate(R.layout.item_group_topic, parent, false);
                    topicHolder.topicText = (TextView) view.findViewById(R.id.item_group_topic_text);
                    view.setTag(topicHolder);
                    FontUtil.applyFont(getActivity(), topicHolder.topicText);
                } else if (viewType == VIEW_TYPE_GAME) {
                    gameHolder = new GameViewHolder();
                    view = getLayoutInflater().inflate(R.layout.bbs_game_item_main, parent, false);
                    gameHolder.lineView = view.findViewById(R.id.line_group);
                    gameHolder.drawGuessButton = view.findViewById(R.id.btn_draw_game);
                    gameHolder.pkButton = view.findViewById(R.id.btn_pk_game);
                    gameHolder.drawGuessText = (TextView) view.findViewById(R.id.poem_draw_guess_text);
                    gameHolder.pkText = (TextView) view.findViewById(R.id.poem_pk_text);
                    gameHolder.pkOnlineNum = (TextView) view.findViewById(R.id.pk_online_num);
                    FontUtil.applyFont(getActivity(), gameHolder.drawGuessText, gameHolder.pkText);
                    view.setTag(gameHolder);
                }
                else {
                    DebugUtil.assertFalse();
                }
            }
            else{
                if(viewType==VIEW_TYPE_TOPIC){
                    topicHolder=(TopicViewHolder) view.getTag();
                }
                else if(viewType==VIEW_TYPE_GAME){
                    gameHolder=(GameViewHolder) view.getTag();
                }
                else {
                    DebugUtil.assertFalse();
                }
            }
            ListItem item = getItem(position);
            // Only the game type is bound. The click listeners are reassigned on every bind, so a
            // recycled view always launches from the current fragment.
            if(viewType==VIEW_TYPE_GAME){
                gameHolder.lineView.setVisibility(View.GONE);
                gameHolder.drawGuessButton.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        WXInstance.getInstance().launchMiniProgram(getActivity(),"YOUR_MINI_PROGRAM_ID","/pages/drawguess/index/index");
                    }
                });
                gameHolder.pkButton.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        Intent intent =new Intent(getActivity(), PoemPKEnterActivity.class);
                        startActivity(intent);
                        Analytics.onEvent(getActivity(),"poem_pk_enter_click");
                    }
                });
                // Concatenating with an empty string passes a String. setText with an int would
                // treat the value as a resource id.
                gameHolder.pkOnlineNum.setText(""+onlineNum);
            }
            else{
                DebugUtil.assertFalse();
            }
            return view;
        }
    }
}
