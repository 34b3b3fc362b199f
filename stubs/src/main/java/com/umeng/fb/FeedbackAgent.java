// Stand-in for the Umeng feedback SDK's FeedbackAgent: keeps the user info and opens a feedback screen whose text it sends, with the contact details, to the feedback server (fb.umeng.example, reached through the kkpoem.server setting).
package com.umeng.fb;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.umeng.fb.model.UserInfo;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class FeedbackAgent {
    private static UserInfo userInfo;
    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    /** The feedback screen: the user types and sends; empty text is not sent. */
    public void startFeedbackActivity() {
        // Unlike the SDK, which starts its own feedback activity, this shows a dialog on the given
        // context, so that context has to be an activity.
        final EditText input = new EditText(context);
        input.setId(android.R.id.edit);
        input.setHint("请输入您的意见或建议");
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle("意见反馈").setView(input)
                .setNegativeButton("取消", null).setPositiveButton("发送", null).create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View button) {
                final String text = input.getText().toString().trim();
                if (text.isEmpty()) {
                    Toast.makeText(context, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                button.setEnabled(false);
                new Thread("umeng-feedback") {
                    @Override
                    public void run() {
                        final String[] reply = send(text);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, reply[1], Toast.LENGTH_SHORT).show();
                                if ("200".equals(reply[0])) {
                                    dialog.dismiss();
                                } else {
                                    button.setEnabled(true);
                                }
                            }
                        });
                    }
                }.start();
            }
        });
    }

    /** Posts the text and contact; answers the server's status and message. */
    private static String[] send(String text) {
        try {
            // Where the SDK sends to Umeng's servers, this posts to the server named by the
            // kkpoem.server property, a local port by default.
            String server = System.getProperty("kkpoem.server", "http://127.0.0.1:8765").replaceFirst("/+$", "");
            HttpURLConnection conn = (HttpURLConnection) new URL(server + "/fb.umeng.example/api/feedback/send").openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            String contact = userInfo == null || userInfo.getContact() == null ? "" : new JSONObject(userInfo.getContact()).toString();
            OutputStream out = conn.getOutputStream();
            out.write(("content=" + URLEncoder.encode(text, "UTF-8") + "&contact=" + URLEncoder.encode(contact, "UTF-8")).getBytes("UTF-8"));
            out.close();
            InputStream in = conn.getInputStream();
            JSONObject body = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            in.close();
            return new String[]{String.valueOf(body.optInt("status")), body.optString("message")};
        } catch (Exception e) {
            return new String[]{"-1", "网络不可用，请稍后再试"};
        }
    }
}
