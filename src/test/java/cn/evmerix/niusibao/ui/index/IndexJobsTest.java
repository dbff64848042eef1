/*
 * Drives the home tab's handbook and product screens through paging, pull-to-refresh, search and
 * detail taps, checking rows and texts against the stub server's lists. Each test starts from the
 * main screen with fromHome, then polls with waitFor until the list reflects a reply. The helpers
 * read each list through its header-and-footer wrapper: rows counts only the wrapped adapter,
 * loadMore reads the footer bar, and tapHeaderAndFooter checks that neither end row opens a
 * screen. The one test that grows the stub's lists does so under the stub's lock and takes its
 * additions out again in a finally block.
 */
package cn.evmerix.niusibao.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;

import cn.evmerix.niusibao.AppTest;
import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.ui.MainActivity;
import stub.ApiServer;
import stub.Model;

public class IndexJobsTest extends AppTest {

    /** The home tab of the started app; tapping one of its entries starts the given screen. */
    static <T extends Activity> T fromHome(int entry, Class<T> type) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(entry).performClick();
        return next(main, type);
    }

    /**
     * The handbook, category and product screens all use this same list id, so one lookup serves
     * each of them.
     */
    static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.list);
    }

    /** Rows of the list's own adapter (header and footer left out). */
    static int rows(Activity a) {
        // The cast holds only while the list has a header or footer, because ListView wraps its
        // adapter then. A list with no adapter yet gives -1, which no expected count equals, so a
        // waitFor keeps polling until the first reply is set.
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list(a).getAdapter();
        return adapter == null ? -1 : adapter.getWrappedAdapter().getCount();
    }

    static void search(Activity a, String text) {
        AutoCompleteTextView box = (AutoCompleteTextView) a.findViewById(R.id.actv_search);
        type(box, text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The "查看更多" bar at the list's foot, as the user sees it; null when it is folded away. */
    static TextView loadMore(Activity a) {
        // The footer is the list's last position, and the view the wrapper builds for it is a
        // group whose first child is the bar. A bar folded to height 0 counts as absent, so after
        // a short last page or on search hits this returns null.
        ListView lv = list(a);
        TextView bar = (TextView) ((ViewGroup) lv.getAdapter().getView(lv.getCount() - 1, null, lv)).getChildAt(0);
        return bar.getLayoutParams().height > 0 ? bar : null;
    }

    static void tapHeaderAndFooter(Activity a) {
        ListView lv = list(a);
        // Position 0 is the header and the last position is the footer.
        lv.performItemClick(null, 0, 0);
        lv.performItemClick(null, lv.getCount() - 1, 0);
        assertNull("the header and footer rows open nothing", shadowOf(a).getNextStartedActivity());
    }

    static void pullDown(ListView lv) {
        // All the events share one timestamp. The drag goes from y 10 down to 510 in ten moves of
        // 50 pixels, and the tests expect this pull to start a refresh on release.
        long t = SystemClock.uptimeMillis();
        lv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 510; y += 50) {
            lv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        lv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 510, 0));
    }

    @Test
    public void handbookListPagesAndRefreshes() {
        final NutritionActivity a = fromHome(R.id.tv_nutrition, NutritionActivity.class);
        // Page 1 is ten rows, and the stub's handbook list holds more entries than that.
        waitFor("page 1", () -> rows(a) == 10);
        assertTrue(screen(a).contains(ApiServer.nutrition.get(0).title));
        // Tapping the bar asks for page 2, which must bring all the remaining entries. That page
        // is shorter than ten, so the bar folds.
        loadMore(a).performClick();
        waitFor("page 2 appended", () -> rows(a) == ApiServer.nutrition.size());
        assertNull("a short last page ends load-more", loadMore(a));
        // The pull reloads page 1, so the count drops back from the full list to ten instead of
        // growing.
        pullDown(list(a));
        waitFor("refresh back to page 1", () -> rows(a) == 10);
    }

    @Test
    public void handbookSearchKeepsTheKeywordAndCancelRestoresTheList() {
        final NutritionActivity a = fromHome(R.id.tv_nutrition, NutritionActivity.class);
        waitFor("page 1", () -> rows(a) == 10);
        // Two spaces count as blank: no dialog appears, and the history check below shows that no
        // keyword was kept.
        search(a, "  ");
        assertNull("blank sends nothing", ShadowDialog.getLatestDialog());
        search(a, "维生素");
        // The expected count is taken from the stub's entries whose title or content holds the
        // keyword, so it follows any change to the stub's list.
        int found = 0;
        for (Model.Nutrition n : ApiServer.nutrition) {
            if (n.title.contains("维生素") || n.content.contains("维生素")) found++;
        }
        final int hits = found;
        waitFor("the hits", () -> rows(a) == hits);
        assertTrue(screen(a).contains("维生素B12"));
        assertFalse(screen(a).contains("膳食纤维"));
        assertNull("the hits offer no 查看更多", loadMore(a));
        // The search box's drop-down holds exactly one entry, so the keyword was stored once and
        // the blank try left nothing.
        ListAdapter history = ((AutoCompleteTextView) a.findViewById(R.id.actv_search)).getAdapter();
        assertEquals(1, history.getCount());
        assertEquals("维生素", history.getItem(0));

        a.findViewById(R.id.btn_cancel_search).performClick();
        waitFor("the plain list from page 1", () -> rows(a) == 10 && screen(a).contains("蛋白质"));
        assertEquals("", ((TextView) a.findViewById(R.id.actv_search)).getText().toString());
        // Here the list grows to 12 rows, yet a search followed by a cancel must come back to 10.
        // So cancel reloads page 1 rather than restoring the rows shown before the search.
        loadMore(a).performClick();
        waitFor("page 2", () -> rows(a) == 12);
        search(a, "维生素");
        waitFor("the hits", () -> rows(a) == hits);
        a.findViewById(R.id.btn_cancel_search).performClick();
        waitFor("page 1 again after page 2", () -> rows(a) == 10);
    }

    @Test
    public void handbookEntryShowsItsDetail() {
        final NutritionActivity a = fromHome(R.id.tv_nutrition, NutritionActivity.class);
        waitFor("page 1", () -> rows(a) == 10);
        tapHeaderAndFooter(a);
        // With the header at position 0, position 2 is the second entry, index 1 of the stub list,
        // which is why the detail is checked against nutrition.get(1).
        list(a).performItemClick(null, 2, 0);
        final NutritionDetailActivity d = next(a, NutritionDetailActivity.class);
        Model.Nutrition n = ApiServer.nutrition.get(1);
        waitFor("the entry", () -> n.title.equals(((TextView) d.findViewById(R.id.title1)).getText().toString()));
        assertTrue(screen(d).contains("营养详情"));
        // The body is loaded as a page from the stub server's base address followed by the entry
        // id.
        assertEquals(ApiServer.BASE + "/page/nutrition/" + n.id,
                shadowOf((WebView) d.findViewById(R.id.desc)).getLastLoadedUrl());
    }

    @Test
    public void productCategoriesList() {
        final ProdActivity a = fromHome(R.id.tv_prod, ProdActivity.class);
        waitFor("the categories", () -> rows(a) == ApiServer.categories.size());
        for (Model.Category c : ApiServer.categories) {
            assertTrue(screen(a).contains(c.name));
        }
    }

    @Test
    public void productSearchFindsOrSaysNothingFound() {
        final ProdActivity a = fromHome(R.id.tv_prod, ProdActivity.class);
        waitFor("the categories", () -> rows(a) == ApiServer.categories.size());
        // An unknown keyword is answered with the nothing-found toast and leaves the search box
        // empty.
        search(a, "没有这种东西");
        waitFor("nothing found", () -> "没找到产品".equals(toast()));
        assertEquals("", ((TextView) a.findViewById(R.id.actv_search)).getText().toString());
        search(a, "维生素");
        // first keeps the id of the first matching product in stub order; found++ == 0 is true
        // only for that first match.
        int found = 0, first = 0;
        for (Model.Product d : ApiServer.products) {
            if (d.name.contains("维生素") || d.subhead.contains("维生素")) {
                if (found++ == 0) first = d.id;
            }
        }
        final int hits = found;
        waitFor("the hits", () -> rows(a) == hits && screen(a).contains("纽斯葆复合维生素片"));
        assertFalse(screen(a).contains("纽斯葆蛋白粉"));
        // Position 1, right after the header, is the first hit, and the screen it starts gets that
        // product's id as a string extra.
        list(a).performItemClick(null, 1, 0);
        assertEquals(String.valueOf(first), shadowOf(a).getNextStartedActivity().getExtras().getString("id"));
        search(a, "没有这种东西");
        waitFor("the hits cleared, so no tap reads a row that is gone", () -> rows(a) == 0);
        a.findViewById(R.id.btn_cancel_search).performClick();
        waitFor("the categories again", () -> rows(a) == ApiServer.categories.size());
    }

    @Test
    public void categoryProductsPageByPageAndOpenAProduct() {
        // The category gets 11 products with ids 901 to 911, one more than a page, so page 2 holds
        // exactly one row.
        Model.Category c = new Model.Category();
        c.id = 901;
        c.name = "分页测试类";
        List<Model.Product> added = new ArrayList<Model.Product>();
        for (int i = 1; i <= 11; i++) {
            Model.Product d = new Model.Product();
            d.id = 900 + i;
            d.cid = c.id;
            d.name = "分页品" + i;
            d.subhead = "分页说明" + i;
            d.bar_code = "P" + d.id;
            added.add(d);
        }
        // The stub's lists are changed only under its lock. The finally block below removes the
        // same objects, so later tests see the stub as before.
        synchronized (ApiServer.LOCK) {
            ApiServer.categories.add(c);
            ApiServer.products.addAll(added);
        }
        try {
            final ProdActivity a = fromHome(R.id.tv_prod, ProdActivity.class);
            waitFor("the categories", () -> rows(a) == ApiServer.categories.size());
            // The new category was appended last, at index size - 1, and the header shifts it to
            // position size.
            list(a).performItemClick(null, ApiServer.categories.size(), 0);
            final ProductMsgActivity m = next(a, ProductMsgActivity.class);
            waitFor("page 1", () -> rows(m) == 10);
            assertTrue(screen(m).contains("分页测试类"));
            // screen must give a row's name and subhead on adjacent lines, name first.
            assertTrue(screen(m).contains("分页品1\n分页说明1"));
            loadMore(m).performClick();
            waitFor("page 2 appended", () -> rows(m) == 11);
            tapHeaderAndFooter(m);

            // Position 11 is the eleventh product after the header, id 911, the one row that page
            // 2 brought.
            list(m).performItemClick(null, 11, 0);
            final ProductDetailMsgActivity d = next(m, ProductDetailMsgActivity.class);
            waitFor("the product", () -> screen(d).contains("分页品11\n分页说明11"));
            assertEquals(ApiServer.BASE + "/page/product/911",
                    shadowOf((WebView) d.findViewById(R.id.desc)).getLastLoadedUrl());
        } finally {
            synchronized (ApiServer.LOCK) {
                ApiServer.categories.remove(c);
                ApiServer.products.removeAll(added);
            }
        }
    }
}
