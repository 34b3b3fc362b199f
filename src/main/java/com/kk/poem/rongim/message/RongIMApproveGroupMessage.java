/*
 * Carries a group id, a text and an integer op as a chat message content type under the custom tag
 * shown on the class. For sending, encode writes the three fields as UTF-8 JSON and the byte[]
 * constructor reads them back by the same keys. For passing between Android components,
 * writeToParcel and the Parcel constructor must stay in the same field order.
 */
package com.kk.poem.rongim.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:poembbsystemMsg:approve", flag = 1)
public class RongIMApproveGroupMessage extends MessageContent {
    public static final Parcelable.Creator<RongIMApproveGroupMessage> CREATOR = new ApproveGroupMessageCreator();
    private String content; // 信息内容
    private String groupId;     // 群组的Id
    /**
     * Copied unchanged through both JSON and Parcel; this class never interprets the value.
     */
    private int op;

    public RongIMApproveGroupMessage(String groupId, String content, int op) {
        this.groupId = groupId;
        this.content = content;
        this.op = op;
    }

    public RongIMApproveGroupMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }

        // Fields are set in order groupId, content, op. If a key is missing or has the wrong type,
        // the getter throws and the remaining fields keep their defaults. For example, JSON
        // without "op" leaves op at 0 while groupId and content are set.
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            setGroupId(jsonObj.getString("groupId"));
            setContent(jsonObj.getString("content"));
            setOp(jsonObj.getInt("op"));
        } catch (JSONException e) {
        }
    }

    /**
     * Read order groupId, content, op, user info must match writeToParcel exactly, or every later
     * field is read from the wrong slot.
     */
    public RongIMApproveGroupMessage(Parcel in) {
        setGroupId(ParcelUtils.readFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
        // op 读取失败时忽略
        try {
            setOp(ParcelUtils.readIntFromParcel(in));
        } catch (Exception e) {

        }
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        // If a put fails, the error is logged and encoding continues with whatever keys were
        // already added.
        try {
            jsonObj.put("groupId", groupId);
            jsonObj.put("content", content);
            jsonObj.put("op", op);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            // UTF-8 here matches the charset the byte[] constructor decodes with.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, groupId);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, op);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }
}
