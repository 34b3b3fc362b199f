/*
 * Draws the image with rounded corners. onDraw first draws the drawable into a bitmap at its
 * intrinsic size. It then builds a view-sized bitmap through a BitmapShader scaled to fit, keeping
 * only a rounded rectangle, and copies that to the canvas. Both bitmaps are created again on every
 * draw. The image is stretched to fill the view on both axes, so the scale type has no effect on
 * the result. Without a drawable, normal ImageView drawing is used.
 */
package com.kk.poem.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.kk.common.utils.AppUtils;
import com.kk.poem.R;

/**
 * 圆角ImageView
 */
public class RoundImageView extends AppCompatImageView {
    // 圆角半径
    private int cornerRadius;

    /**
     * Reused across draws and reset each time, so no stray paint settings affect the copy.
     */
    private Paint paint = new Paint();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When the view is created from code without attributes, cornerRadius stays 0 and the
        // corners are square.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, 0, 0);
            // Index 0 of the RoundImageView styleable, defaulting to 4 dp when the attribute is
            // absent.
            cornerRadius = (int) ta.getDimension(0
                    , AppUtils.dipToPixels(context, 4f));
            ta.recycle();
        }
    }

    private void drawRoundBitmap(Bitmap bitmap, Canvas canvas) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Paint paint = new Paint();      //这里进行抗锯齿操作
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));    //传递着色器 （在这里就是位图）
        RectF rectF = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
    }

    /**
     * Drawable 转Bitmap
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        int width = drawable.getIntrinsicWidth();   //获取drawable的固有宽度
        int height = drawable.getIntrinsicHeight(); //获取drawable的固有高度
        // Without an intrinsic size, the view size is used instead.
        if (width <= 0) {
            width = Math.max(1, getWidth());
        }
        if (height <= 0) {
            height = Math.max(1, getHeight());
        }
        //位图的生成参数
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;  //不透明的drawable用RGB_565，更节省内存
        //生成bitmap
        bitmap = Bitmap.createBitmap(width,height,config);
        //创建一个画板
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);      //将Drawable绘制进canvas
        return bitmap;
    }

    /**
     * 使用渲染生成圆角图像
     */
    public Bitmap createRoundBitmap(Bitmap bitmap, int width, int height, int cornerRadius, int borderWidth) {
        if (bitmap == null) {
            return null;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        Matrix matrix = new Matrix();
        // Width and height scale separately: a 200x100 bitmap in a 400x400 view scales by 2 and 4,
        // so the aspect ratio is not kept.
        matrix.setScale(((float) width) / bitmapWidth, ((float) height) / bitmapHeight);

        // ARGB_8888 keeps the area outside the rounded rectangle transparent, which is what shows
        // the corners as rounded.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // The rectangle is inset by borderWidth on every side. The stroke is centred on its edge,
        // so half of it falls inside the shape and half outside.
        RectF rect = new RectF(borderWidth, borderWidth, width - borderWidth,
                height - borderWidth);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        // 画描边
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setColor(Color.WHITE);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, border);
        }
        return output;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            Bitmap bitmap = drawableToBitmap(drawable);
            // With border 0 the output is exactly the view's size, so the source and destination
            // rectangles match and the copy is not rescaled.
            bitmap = createRoundBitmap(bitmap, getWidth(), getHeight(), cornerRadius, 0);
            Rect rectSrc = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // Rect(int left, int top, int right, int bottom)
            Rect rectDest = new Rect(0, 0, getWidth(), getHeight());
            paint.reset();
            canvas.drawBitmap(bitmap, rectSrc, rectDest, paint);
        } else {
            super.onDraw(canvas);
        }
    }
}
