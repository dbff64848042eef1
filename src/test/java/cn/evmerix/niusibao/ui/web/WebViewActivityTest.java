/*
 * Tests the advert page opened from the home page's advert strip. The page's title and the HTML
 * passed to its web view must come from the tapped advert. An advert that the stub server no
 * longer has must lead to the server's message in a toast. home waits until the strip has one view
 * for each stub advert.
 */
package cn.evmerix.niusibao.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.evmerix.niusibao.AppTest;
import cn.evmerix.niusibao.NiusibaoApplication;
import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.ui.MainActivity;
import me.dalrovex.tools.widget.refresh.extras.PullToRefreshWebView2;
import stub.ApiServer;
import stub.Model.Advert;

public class WebViewActivityTest extends AppTest {

    /** Taps the advert at this position on the home page. */
    static WebViewActivity openAdvert(MainActivity main, int position) {
        ViewGroup adverts = (ViewGroup) main.findViewById(R.id.ll_adverts);
        // The strip's child at a position is taken to be the advert at the same index in the stub
        // list.
        adverts.getChildAt(position).performClick();
        return next(main, WebViewActivity.class);
    }

    static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the adverts", () -> ((ViewGroup) main.findViewById(R.id.ll_adverts)).getChildCount() == ApiServer.adverts.size());
        return main;
    }

    @Test
    public void advertPageShowsTheTitleAndDetailOfTheTappedAdvert() {
        Advert ad = ApiServer.adverts.get(1);
        WebViewActivity page = openAdvert(home(), 1);
        TextView title = (TextView) page.findViewById(R.id.tv_title);
        waitFor("the advert title", () -> ad.title.equals(title.getText().toString()));
        WebView web = ((PullToRefreshWebView2) page.findViewById(R.id.ptrWebView)).getRefreshableView();
        // The detail reaches the web view through loadDataWithBaseURL, which is checked on the web
        // view's shadow.
        assertEquals(ad.detail, shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void anAdvertGoneFromTheServerIsToldInAToast() {
        MainActivity main = home();
        Advert ad;
        synchronized (ApiServer.LOCK) {
            // The advert is removed after the home page has loaded, so the strip still shows it
            // while the server no longer has it.
            ad = ApiServer.adverts.remove(0);
        }
        try {
            openAdvert(main, 0);
            waitFor("the server's message", () -> "广告不存在".equals(toast()));
            // setText on the app's shared view-less toast throws on a device; Robolectric's
            // toast shadow takes it, so the shown toast must be another one
            assertNotSame(NiusibaoApplication.toast, ShadowToast.getLatestToast());
        } finally {
            // Put back at index 0 in finally, even when the test fails, so the list is restored
            // for later tests.
            synchronized (ApiServer.LOCK) {
                ApiServer.adverts.add(0, ad);
            }
        }
    }
}
