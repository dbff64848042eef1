/*
 * Tests the store picker opened from the profile form: paging, pull-to-refresh, keyword search,
 * and picking a store that is saved and handed back to the form. Rows on screen are compared name
 * by name with the stub's store list, cut to the same page bounds. The picker is built from the
 * very intent the form started, so its result can be fed back to the form through receiveResult.
 */
package cn.evmerix.niusibao.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.dao.SettingDao;
import stub.ApiServer;
import stub.Model;

public class OwnStoreActivityTest extends AccountBase {

    /** The first line (store name) of every row shown. */
    private static List<String> rows(ListView list) {
        List<String> names = new ArrayList<String>();
        // Positions inside the headers and footers are skipped. Each remaining row view is built
        // from the adapter, and the first line of its text is kept.
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            names.add(texts(list.getAdapter().getView(i, null, list)).split("\n")[0]);
        }
        return names;
    }

    private static List<String> stores(String keyword, int from, int to) {
        List<String> names = new ArrayList<String>();
        for (Model.Store s : ApiServer.stores) {
            // A null keyword keeps every store; otherwise a store matches when its name or its
            // address contains the keyword.
            if (keyword == null || s.name.contains(keyword) || s.address.contains(keyword)) names.add(s.name);
        }
        // The end is capped at the list size, so stores(null, 0, 20) over, say, 15 stores gives
        // all 15.
        return names.subList(from, Math.min(to, names.size()));
    }

    private static void pullDown(ListView list) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // The list gets a press at y 10 at time 0, then a move and the release at y 500, half
            // a second apart: a 490-pixel pull.
            MotionEvent ev = MotionEvent.obtain(0, i * 500, actions[i], 50, i == 0 ? 10 : 500, 0);
            list.dispatchTouchEvent(ev);
            ev.recycle();
        }
    }

    @Test
    public void browsePageByPageRefreshSearchAndPickOneForTheProfile() {
        WriteInfoActivity info = Robolectric.buildActivity(WriteInfoActivity.class).setup().get();
        click(info, R.id.ownstore);
        Intent pick = shadowOf(info).getNextStartedActivity();
        OwnStoreActivity s = Robolectric.buildActivity(OwnStoreActivity.class, pick).setup().get();
        ListView list = (ListView) s.findViewById(R.id.lv_ownstore_liststore);
        waitFor("page 1", () -> rows(list).equals(stores(null, 0, 10)));

        ((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0).performClick();
        // Tapping the footer bar loaded page 2, so the rows now match up to the first twenty
        // stores, and the load-complete toast must follow.
        waitFor("page 2", () -> rows(list).equals(stores(null, 0, 20)));
        assertEquals("已经加载完！", toast());
        pullDown(list);
        waitFor("page 1 again", () -> rows(list).equals(stores(null, 0, 10)));

        TextView search = (TextView) s.findViewById(R.id.actv_search);
        type(search, "越秀");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        List<String> found = stores("越秀", 0, 10);
        waitFor("search", () -> rows(list).equals(found));
        // One position past the headers is the second search hit, found.get(1).
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        Dialog tip = ShadowDialog.getLatestDialog();
        Model.Store store = null;
        // The stub's store is looked up by that hit's name, so its address can be checked in the
        // dialog.
        for (Model.Store st : ApiServer.stores) if (st.name.equals(found.get(1))) store = st;
        assertTrue(texts(tip.getWindow().getDecorView()).contains(store.name + "\n" + store.address));
        tip.findViewById(R.id.dialog_btn_right).performClick();

        // Confirming the dialog ends the picker with result code 1001 and saves the store id in
        // the settings before the form gets the result.
        assertEquals(1001, shadowOf(s).getResultCode());
        assertEquals(String.valueOf(store.id), SettingDao.getInstance().getStore_id());
        shadowOf(info).receiveResult(pick, 1001, shadowOf(s).getResultIntent());
        assertEquals(store.name, ((TextView) info.findViewById(R.id.ownstore)).getText().toString());
    }
}
