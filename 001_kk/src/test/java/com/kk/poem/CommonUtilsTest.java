package com.kk.poem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.kk.common.utils.StrUtil;
import com.kk.common.utils.rxjava.RxBus;
import com.kk.poem.bean.RecreateEvent;
import com.kk.poem.provider.FontSizePrefs;
import com.kk.poem.util.ChineseConverter;
import com.kk.poem.util.GuidePrefs;
import com.kk.poem.util.UrlBuilder;
import com.kk.poem.utils.ChangeNotifier;
import com.kk.poem.utils.ConfigUtil;
import com.kk.poem.utils.LanguageUtil;
import com.kk.poem.utils.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * The rules the shared helpers carry: script conversion following the setting, URL parameters,
 * stored settings and the sticky event bus.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void conversionFollowsTraditionalSetting() {
        Application app = RuntimeEnvironment.getApplication();
        final List<Integer> modes = new ArrayList<>();
        ChangeNotifier.getInstance().addObserver((o, arg) -> modes.add(((ChangeNotifier.NetworkState) arg).getType()));

        LanguageUtil.setTraditional(app, true);
        ChangeNotifier.getInstance().setMode(1);
        assertTrue(LanguageUtil.isTraditional(app));
        assertEquals(1, (int) modes.get(0));

        ChineseConverter converter = ChineseConverter.getInstance(app);
        String shown = LanguageUtil.isTraditional(app) ? converter.convert("李白的诗词书画") : "";
        assertEquals("李白的詩詞書畫", shown);
        assertEquals("李白的诗词书画", converter.toSimplified(shown));
        ChangeNotifier.getInstance().deleteObservers();
    }

    @Test
    public void urlParametersAreAddedAndEncoded() {
        String url = UrlBuilder.addParam("http://search.example/api/poem/query.do", "s", "李白 静夜思");
        url = UrlBuilder.addParam(url, "type", "4");
        assertEquals("http://search.example/api/poem/query.do?s=%E6%9D%8E%E7%99%BD%20%E9%9D%99%E5%A4%9C%E6%80%9D&type=4", url);
        assertEquals("http://a.example/x?k=%E8%AF%97", UrlBuilder.encode("http://a.example/x?k=诗"));

        Map<String, String> params = new HashMap<>();
        params.put("phone", "13800000000");
        params.put("countryCode", "86");
        assertEquals("https://api.example/oauth/auth.do?countryCode=86&phone=13800000000",
                TimeUtil.buildUrl("https://api.example/oauth/auth.do", "POST", params));
        assertEquals("http://f.example/l.do?pageNo=2&pageSize=10",
                StrUtil.setUrlParam("http://f.example/l.do?pageNo=1&pageSize=10", "pageNo", "2"));
    }

    @Test
    public void settingsAreStored() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(ConfigUtil.isPrivacyAgreed(app));
        ConfigUtil.setPrivacyAgreed(app, true);
        assertTrue(ConfigUtil.isPrivacyAgreed(app));

        assertEquals(2, FontSizePrefs.getFontSize(app));
        assertTrue(FontSizePrefs.setFontSize(app, 3));
        assertFalse(FontSizePrefs.setFontSize(app, 3));
        assertEquals(3, FontSizePrefs.getFontSize(app));
        FontSizePrefs.setRecordHistory(app, false);
        assertFalse(FontSizePrefs.isRecordHistory(app));

        assertFalse(GuidePrefs.isPoemDetailGuideShown(app));
        assertTrue(GuidePrefs.isPoemDetailGuideShown(app));
    }

    @Test
    public void stickyEventsAreReplayed() {
        RxBus bus = RxBus.getDefault();
        final List<Object> plain = new ArrayList<>();
        final List<Object> sticky = new ArrayList<>();
        RecreateEvent event = new RecreateEvent();
        bus.postSticky(event);
        Disposable d1 = bus.toObservable(RecreateEvent.class).subscribe(plain::add);
        Disposable d2 = bus.toObservableSticky(RecreateEvent.class).subscribe(sticky::add);
        assertTrue(plain.isEmpty());
        assertEquals(1, sticky.size());
        bus.post(new RecreateEvent());
        assertEquals(1, plain.size());
        assertEquals(2, sticky.size());
        bus.reset();
        final List<Object> late = new ArrayList<>();
        Disposable d3 = bus.toObservableSticky(RecreateEvent.class).subscribe(late::add);
        assertTrue(late.isEmpty());
        d1.dispose();
        d2.dispose();
        d3.dispose();
    }
}
