/*
 * Runs a small publish dialog. The constructor inflates the layout and wires both buttons to
 * onClick, and a tap on publish sends the trimmed text to the URL a subclass builds. The reply is
 * parsed as JSON with status, message and data fields, and data is turned into the subclass's item
 * type. A sending flag, set before the call and cleared in both callbacks, stops a second tap from
 * sending while a request is pending. Only status 200 closes the dialog and hands over the item.
 */
package com.kk.poem.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kk.poem.R;
import com.kk.poem.activity.LoginActivity;
import com.kk.poem.databinding.PoemArticleAddDialogLayoutBinding;
import com.kk.poem.net.request.ApiRequest;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.util.NetworkUtils;

/**
 * A dialog to write a short text and publish it with one forum call: a sentence of a poetry
 * collection, an article on a poem or a comment. The subclass builds the call's URL and takes the
 * published item; the dialog closes once the server has it.
 */
abstract class PublishTextDialog<T> implements View.OnClickListener {
    final Context context;
    final Class<T> itemClass;
    final Dialog dialog;
    final PoemArticleAddDialogLayoutBinding views;
    private boolean sending;

    PublishTextDialog(Context context, Class<T> itemClass, int titleRes) {
        this.context = context;
        this.itemClass = itemClass;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        views = PoemArticleAddDialogLayoutBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(views.getRoot());
        // Labels are set here in simplified form; setLanguage converts whatever the views
        // currently show.
        views.dialogArticlePublishText.setText(titleRes);
        views.dialogArticleAddBtn.setText(R.string.bbs_publish);
        views.dialogArticleCancelBtn.setText(R.string.cancel);
        views.dialogArticleAddBtn.setOnClickListener(this);
        views.dialogArticleCancelBtn.setOnClickListener(this);
    }

    /** The URL of the call that publishes text. */
    abstract String publishUrl(String text);

    /** The server has published the text as item. */
    abstract void onPublished(T item);

    /** Shows the texts in traditional characters when traditional is true. */
    public void setLanguage(boolean traditional, ChineseConverter converter) {
        // Conversion works on the views' current text, so a second call converts the already
        // converted labels again; without a converter the labels stay as they are.
        if (traditional && converter != null) {
            views.dialogArticlePublishText.setText(converter.convert(views.dialogArticlePublishText.getText().toString()));
            views.dialogArticleAddBtn.setText(converter.convert(views.dialogArticleAddBtn.getText().toString()));
            views.dialogArticleCancelBtn.setText(converter.convert(views.dialogArticleCancelBtn.getText().toString()));
        }
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v == views.dialogArticleCancelBtn) {
            dialog.dismiss();
            return;
        }
        String text = views.dialogArticleEditText.getText().toString().trim();
        // Blank text, and taps while a request is pending, are ignored without a message.
        if (TextUtils.isEmpty(text) || sending) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.network_disabled, Toast.LENGTH_SHORT).show();
            return;
        }
        // The flag is set before the request starts, so a quick second tap returns early above.
        sending = true;
        new ApiRequest<String>(publishUrl(text), new Response.Listener<String>() {
            @Override
            public void onResponse(String body) {
                sending = false;
                int status = 0;
                String message = null;
                T item = null;
                try {
                    JsonObject reply = new JsonParser().parse(body).getAsJsonObject();
                    // Missing fields default to status 0 and no message, which ends in the failure
                    // toast.
                    status = reply.has("status") ? reply.get("status").getAsInt() : 0;
                    message = reply.has("message") && !reply.get("message").isJsonNull() ? reply.get("message").getAsString() : null;
                    if (reply.has("data") && reply.get("data").isJsonObject()) {
                        // Gson maps data onto the subclass's item type. The item stays null when
                        // data is absent or not an object, and onPublished then receives null.
                        item = new Gson().fromJson(reply.get("data"), itemClass);
                    }
                } catch (RuntimeException e) {
                    // Any JSON or conversion failure counts as a failed publish.
                    status = 0;
                }
                if (status == 200) {
                    // The draft is cleared before closing, so a reopened dialog starts empty.
                    views.dialogArticleEditText.setText("");
                    dialog.dismiss();
                    onPublished(item);
                } else if (status == -597) {
                    // Status -597 opens the login screen with the close flag extra set to true;
                    // the dialog stays open with its text.
                    context.startActivity(new Intent(context, LoginActivity.class).putExtra("bbs_param_login_close_flag", true));
                } else {
                    // The server's message is shown when it gave one; otherwise the generic
                    // failure text is shown.
                    Toast.makeText(context, !TextUtils.isEmpty(message) ? message
                            : context.getString(R.string.bbs_topic_publish_fail), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors also clear the flag, so another tap can send again.
                sending = false;
                Toast.makeText(context, R.string.bbs_topic_publish_fail, Toast.LENGTH_SHORT).show();
            }
        }).send();
    }
}
