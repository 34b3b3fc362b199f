/*
 * Renders a text body and a "—— name  time" footer into a new ARGB bitmap. setTemplate, setStyle
 * and setContent only store state, and render reads it, so they must be called before render.
 * render works in four steps: it takes width and padding from the template, picks one style's
 * colours, lays out body and footer with StaticLayout to learn their heights, then sizes the
 * bitmap and draws the background, body and footer. Each render call builds a fresh bitmap.
 */
package com.kk.poem.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kk.poem.utils.DrawableResolver;

/**
 * Draws an article as a share card: the text, then its author and time. The template (JSON
 * {"width", "padding", "styles": [{"background", "textColor"}]}) gives the card's size and the
 * looks to choose from; background is a colour ("#RRGGBB") or a drawable name. Without a template
 * the card is 720 px wide, dark text on paper white.
 */
public class ShareImageRenderer {
    private final DrawableResolver drawables;
    private final Resources resources;
    private JsonObject template;
    private int style;
    private String userName = "";
    private String time = "";
    private String text = "";

    public ShareImageRenderer(DrawableResolver drawables, Resources resources) {
        this.drawables = drawables;
        this.resources = resources;
    }

    public void setTemplate(String json) {
        try {
            // Malformed JSON, or JSON that is not an object, throws a RuntimeException. The
            // template is then null and render falls back to its defaults.
            template = json == null ? null : new JsonParser().parse(json).getAsJsonObject();
        } catch (RuntimeException e) {
            template = null;
        }
    }

    /** Chooses the template's style (1 is the first). */
    public void setStyle(int style) {
        this.style = style;
    }

    public void setContent(String userName, String time, String text) {
        // Null arguments become empty strings, so neither StaticLayout nor the footer
        // concatenation ever sees null.
        this.userName = userName == null ? "" : userName;
        this.time = time == null ? "" : time;
        this.text = text == null ? "" : text;
    }

    public Bitmap render() {
        int width = intValue("width", 720);
        int padding = intValue("padding", 48);
        String background = "#FFF8EE";
        String textColor = "#333333";
        JsonArray styles = template != null && template.has("styles") ? template.getAsJsonArray("styles") : null;
        if (styles != null && styles.size() > 0) {
            // Clamps the 1-based style to a valid index: style 1 gives index 0, the unset default
            // 0 also gives index 0, and style 5 with three styles gives index 2.
            JsonObject chosen = styles.get(Math.max(0, Math.min(style - 1, styles.size() - 1))).getAsJsonObject();
            background = chosen.has("background") ? chosen.get("background").getAsString() : background;
            textColor = chosen.has("textColor") ? chosen.get("textColor").getAsString() : textColor;
        }
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor(textColor));
        // Font size scales with card width: at 720 px the body text is 36 px and the footer,
        // below, about 25.7 px.
        paint.setTextSize(width / 20f);
        // Both layouts wrap to the width inside the padding, 720 − 2·48 = 624 px by default.
        int textWidth = width - 2 * padding;
        StaticLayout body = new StaticLayout(text, paint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.3f, 0, false);
        TextPaint small = new TextPaint(paint);
        small.setTextSize(width / 28f);
        StaticLayout footer = new StaticLayout("—— " + userName + "  " + time, small, textWidth,
                Layout.Alignment.ALIGN_OPPOSITE, 1.2f, 0, false);
        // Three paddings: top, the gap between body and footer, and bottom. For example, a 400 px
        // body, a 40 px footer and padding 48 give a height of 584.
        int height = padding * 3 + body.getHeight() + footer.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (background.startsWith("#")) {
            canvas.drawColor(Color.parseColor(background));
        } else {
            // A background not starting with "#" is treated as a drawable name. An id of 0 means
            // the name did not resolve, so the card is filled white.
            int id = drawables.getDrawableId(background);
            if (id != 0) {
                Drawable drawable = resources.getDrawable(id);
                // The drawable is stretched over the whole bitmap.
                drawable.setBounds(0, 0, width, height);
                drawable.draw(canvas);
            } else {
                canvas.drawColor(Color.WHITE);
            }
        }
        // Translations accumulate. The body starts at (padding, padding), and the footer then
        // starts at body height plus padding below that.
        canvas.translate(padding, padding);
        body.draw(canvas);
        canvas.translate(0, body.getHeight() + padding);
        footer.draw(canvas);
        return bitmap;
    }

    private int intValue(String key, int def) {
        return template != null && template.has(key) ? template.get(key).getAsInt() : def;
    }
}
