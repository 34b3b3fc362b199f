// Stand-in for the RongCloud IM SDK (io.rong.imkit.fragment.ConversationFragment): the chat view of the
// conversation named by the host's rong://<package>/conversation/<type>?targetId=... intent: the
// messages sent in it and an input with a send button (sending needs a connected IM).
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.widget.InputView;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ConversationFragment extends Fragment {
    private InputView.IInputBoardListener inputBoardListener;
    private Conversation.ConversationType type;
    private String targetId;
    private ArrayAdapter<String> adapter;
    private EditText input;

    public void setInputBoardListener(InputView.IInputBoardListener listener) {
        inputBoardListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = getActivity().getIntent().getData();
        if (uri != null && uri.getLastPathSegment() != null) {
            type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.ROOT));
            targetId = uri.getQueryParameter("targetId");
        }
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(getActivity());
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(getActivity());
        input = new EditText(getActivity());
        Button send = new Button(getActivity());
        send.setText("发送");
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        root.addView(bar);
        RongMentionManager.getInstance().onInputAttached(input);
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (inputBoardListener != null) {
                    if (hasFocus) {
                        // Always 0 here, where the SDK passes the input board's height.
                        inputBoardListener.onBoardExpanded(0);
                    } else {
                        inputBoardListener.onBoardCollapsed();
                    }
                }
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && s.charAt(start) == '@' && type == Conversation.ConversationType.GROUP) {
                    RongMentionManager.getInstance().onAtTyped(type, targetId);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.isEmpty() || type == null || RongIM.getInstance() == null) {
                    return;
                }
                RongIMClient.getInstance().sendTextMessage(type, targetId, text);
                input.setText("");
                showMessages();
            }
        });
        showMessages();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        showMessages();
    }

    /**
     * Unlike the SDK's view, which also shows messages as they arrive, the list is refilled only
     * when built, on resume and after a send.
     */
    private void showMessages() {
        if (adapter != null && type != null) {
            adapter.clear();
            adapter.addAll(RongIMClient.getInstance().getMessages(type, targetId));
        }
    }
}
