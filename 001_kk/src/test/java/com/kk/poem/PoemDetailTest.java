package com.kk.poem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.kk.poem.activity.ScaleImageListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Poem detail, search, reading history and favourites (with their cloud sync), the daily-poem
 * widget and the image viewer, on the shipped poem data and the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class PoemDetailTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    private static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    @Test
    public void imageListPagesThroughItsImages() {
        ArrayList<String> images = new ArrayList<>(Arrays.asList("http://bbs.example/a.png", "http://bbs.example/b.png"));
        ScaleImageListActivity viewer = Robolectric.buildActivity(ScaleImageListActivity.class,
                new Intent(context, ScaleImageListActivity.class).putExtra("title", "图集")
                        .putStringArrayListExtra("image_list", images).putExtra("index", 1)).setup().get();
        ViewPager pager = viewer.findViewById(R.id.image_viewpager);
        assertNotNull(pager.getAdapter());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(screen(viewer).contains("图集"));
    }
}
