/*
 * Lists gifts that can be exchanged, loaded page by page from the server into an XListView with
 * pull-to-refresh and pull-to-load-more. The page field tracks the page being requested: refresh
 * and update reset it to 1, and load-more increments it. requestGetGift sends the request. The
 * @HttpRespon annotation on action_getGift names handleGetGift as the method for its reply, and
 * that method parses the list and hands it to updateLearnList, which replaces or appends adapter
 * items.
 */
package cn.evmerix.niusibao.ui.niubicenter;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.annotations.HttpRespon;
import cn.evmerix.niusibao.base.BaseActivityWithTitle;
import cn.evmerix.niusibao.bean.DuiHuanBean;
import cn.evmerix.niusibao.http.HttpRequestController;
import cn.evmerix.niusibao.http.Response;
import cn.evmerix.niusibao.http.net.NetPreWork;
import cn.evmerix.niusibao.ui.niubicenter.adapter.DuiHuanAdapter;

import java.util.ArrayList;
import java.util.List;

import me.dalrovex.tools.widget.xlistview.XListView;

public class DuiHuanActivity extends BaseActivityWithTitle implements XListView.IXListViewListener,
        AdapterView.OnItemClickListener {

    private XListView mList;
    private DuiHuanAdapter duiHuanAdapter;
    /**
     * 1-based number of the page being requested; handleGetGift and updateLearnList read it to
     * decide between replacing and appending.
     */
    private int page;
    /**
     * Declared before action_getGift because field initializers run in order, and the action key
     * is built from this class name.
     */
    String claz = getClass().getName();
    @HttpRespon("handleGetGift")
    String action_getGift = claz + "/Gift/getGift";

    List<DuiHuanBean> listGift = new ArrayList<DuiHuanBean>();

    private ArrayList<DuiHuanBean> messageInfos;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_dui_huan;
    }

    @Override
    protected void init() {
        setTitle("纽币商场");
        assignViews();
        page = 1;
        mList.setPullLoadEnable(true);
        mList.setPullRefreshEnable(true);
        mList.setXListViewListener(this);
        mList.setOnItemClickListener(this);

        // Sends the first request for page 1 as soon as the screen is set up.
        update(true);
    }

    @Override
    protected void update(boolean isShowLoading) {
        // Always restarts from page 1; the loading flag is not consulted here.
        page = 1;
        Log.i(claz, "update page = " + page);
        requestGetGift(page);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        init();
        // Created after init has already sent the first request; updateLearnList calls
        // duiHuanAdapter, so it must exist before that reply is handled.
        duiHuanAdapter = new DuiHuanAdapter(mContext, (ArrayList<DuiHuanBean>) listGift);
        mList.setAdapter(duiHuanAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void updateLearnList(List<DuiHuanBean> list) {
        // A reply with fewer than six items is taken as the last page, so 4 items turn load-more
        // off while 6 keep it on.
        if (list.size() < 6) {
            mList.setPullLoadEnable(false);
            toast("已经加载完");
        }
        // Page 1 replaces the whole list; later pages append to it.
        if (page == 1) {
            duiHuanAdapter.removeAllItem();
        }
        duiHuanAdapter.addItems(list);
    }

    private void assignViews() {
        mList = (XListView) findViewById(R.id.list);
    }

    private void requestGetGift(int page) {
        // Each request turns load-more back on, so only a short reply turns it off again.
        mList.setPullLoadEnable(true);
        HttpRequestController.getIntance().getGift(page, "/Gift/getGift", claz, this);
    }

    private void handleGetGift(String data) {
        // Stops both indicators, because the same handler serves refresh and load-more replies.
        mList.stopRefresh();
        mList.stopLoadMore();
        Response response = NetPreWork.preParse(data);
        if (response == null && page > 1) page--; // a failed load-more asks for the same page again
        listGift = response.listFromData(DuiHuanBean.class);

        updateLearnList(listGift);
    }

    @Override
    public void onRefresh() {
        // a refresh reloads the list from the first page
        page = 1;
        Log.i(claz, "onRefresh page =  " + page);
        requestGetGift(page);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request so that the reply is handled as a later page and
        // appended.
        page++;
        Log.i(claz, "onLoadMore page = " + page);
        requestGetGift(page);
        if (listGift == null) {
            toast("已经加载完！");
            mList.setPullLoadEnable(false);
        } else {
            mList.setPullLoadEnable(true);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
