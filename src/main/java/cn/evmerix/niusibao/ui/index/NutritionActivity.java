/*
 * Shows a paged list of nutrition entries loaded from the server, with a search box that suggests
 * earlier keywords. Requests go through HttpRequestController together with claz, and each
 * @HttpRespon field pairs an action string with the name of the handler method that parses the
 * reply through NetPreWork and fills the shared CommonAdapter. mCurrentPage decides whether a list
 * reply replaces the adapter's rows (page 1) or appends to them; refresh resets it to 1 and
 * load-more raises it by one. Search replies always replace the rows and switch paging off.
 * Tapping a row opens NutritionDetailActivity with that entry's id.
 */
package cn.evmerix.niusibao.ui.index;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.evmerix.niusibao.NiusibaoApplication;
import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.adapter.CommonAdapter;
import cn.evmerix.niusibao.annotations.HttpRespon;
import cn.evmerix.niusibao.base.BaseActivityWithTitle;
import cn.evmerix.niusibao.bean.NudetailBean;
import cn.evmerix.niusibao.http.HttpRequestController;
import cn.evmerix.niusibao.http.Response;
import cn.evmerix.niusibao.http.net.NetPreWork;

import java.util.List;

import me.dalrovex.tools.util.DeviceUtil;
import me.dalrovex.tools.util.StringUtil;
import me.dalrovex.tools.util.ToastHelper;
import me.dalrovex.tools.util.ViewHolder;
import me.dalrovex.tools.widget.xlistview.XListView;

public class NutritionActivity extends BaseActivityWithTitle implements XListView.IXListViewListener {

    /**
     * The runtime class name is put in front of both action strings and is passed with every
     * request made here.
     */
    String claz = getClass().getName();
    /**
     * Names handleGetNutritionMsgList as the handler for list replies. The path part of this key
     * is the same path that getNutritionMsgList passes to the controller.
     */
    @HttpRespon("handleGetNutritionMsgList")
    String action_getNutritionMsgList = claz + "/Nutrition/getNutritionMsgList";
    /**
     * Names handleSearch as the handler for replies to the search request.
     */
    @HttpRespon("handleSearch")
    String action_search = claz + "/Nutrition/search";
    @InjectView(R.id.list)
    XListView lvcontent;
    @InjectView(R.id.loading)
    RelativeLayout loading;
    @InjectView(R.id.failButton)
    Button failButton;
    @InjectView(R.id.fail)
    RelativeLayout fail;
    @InjectView(R.id.loading_layout)
    View layoutLoading;
    @InjectView(R.id.actv_search)
    AutoCompleteTextView actvSearch;
    @InjectView(R.id.btn_cancel_search)
    Button btnCancelSearch;
    /**
     * The page counter starts at 1. Page 1 means the next list reply replaces the rows instead of
     * adding to them.
     */
    private int mCurrentPage = 1;
    private CommonAdapter<NudetailBean> commonAdapter;

    /**
     * Set only from a non-blank search entry, and cleared to null by the cancel button.
     */
    private String keyword;

    private ArrayAdapter<String> sAdapter;
    /**
     * Holds the progress dialog that search opens. It stays null while no dialog is showing.
     */
    Dialog mProcessDialog;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_nutriction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be injected before init, because init and update use the injected fields
        // right away.
        ButterKnife.inject(this);
        init();
    }

    @Override
    protected void init() {
        setTitle("实用手册");
        // mCurrentPage is still 1 here, so the first reply fills the list from scratch.
        update(true);
        btnCancelSearch.setVisibility(View.GONE);
        // The suggestions come from getKeyWords. With a threshold of 1, the drop-down opens after
        // a single character is typed.
        sAdapter = new ArrayAdapter<String>(this, R.layout.item_keyword, getKeyWords());
        actvSearch.setAdapter(sAdapter);
        actvSearch.setDropDownHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        actvSearch.setThreshold(1);
        actvSearch.setHint("搜索手册");
        actvSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                AutoCompleteTextView view = (AutoCompleteTextView) v;
                if (hasFocus) {
                    DeviceUtil.openInput(NutritionActivity.this, actvSearch);
                    view.showDropDown();
                } else {
                    DeviceUtil.hideSoftInput(NutritionActivity.this);
                }
                // The cancel button is shown both when the box gains focus and when it loses it.
                btnCancelSearch.setVisibility(View.VISIBLE);
            }
        });
        actvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's search action or an Enter key event. The event can be
                // null for IME actions, so it is checked before its key code is read.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String searchkey = actvSearch.getText().toString();
                    if (!StringUtil.isBlank(searchkey)) {
                        btnCancelSearch.setVisibility(View.VISIBLE);
                        addkeyWord(searchkey);
                        // The adapter is rebuilt so that the keyword just added shows up in the
                        // next suggestion drop-down.
                        sAdapter = new ArrayAdapter<String>(NutritionActivity.this, R.layout.item_keyword, getKeyWords());
                        actvSearch.setAdapter(sAdapter);
                        if (StringUtil.isBlank(searchkey)) {
                            getNutritionMsgList();
                        } else {
                            keyword = searchkey;
                            search();
                        }
                    }
                    // The action is consumed even when the entered text is blank, in which case
                    // nothing is requested.
                    return true;
                }
                return false;
            }
        });
        btnCancelSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears the keyword and the box, then reloads the plain list from page 1.
                btnCancelSearch.setVisibility(View.GONE);
                keyword=null;
                mCurrentPage = 1;
                DeviceUtil.hideSoftInput(NutritionActivity.this);
                actvSearch.setText("");
                getNutritionMsgList();

            }
        });
        // The adapter starts with no items. Each row shows an entry's title in prod and its
        // content in desc.
        commonAdapter = new CommonAdapter<NudetailBean>(mContext, null, R.layout.list_nutrition) {
            @Override
            public void convert(View convertView, NudetailBean item, int position) {
                ViewHolder.setText(convertView, R.id.prod, item.getTitle());
                ViewHolder.setText(convertView, R.id.desc, item.getContent());
            }
        };
        lvcontent.setAdapter(commonAdapter);
        lvcontent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // list positions are shifted by one because of the XListView header; the header and
                // footer rows open nothing
                if (position >= 1 && position <= commonAdapter.getCount()) {
                    Intent intent = new Intent(NutritionActivity.this, NutritionDetailActivity.class);
                    // Example: the first data row has position 1 and maps to adapter item 0. Its
                    // id is sent as a string under "nud_id", the extra that
                    // NutritionDetailActivity reads.
                    intent.putExtra("nud_id", String.valueOf(commonAdapter.getItem(position - 1).getId()));
                    startActivity(intent);

                }
            }
        });
        lvcontent.setXListViewListener(this);
    }

    @Override
    protected void update(boolean isShowLoading) {
        loading.setVisibility(View.VISIBLE);
        getNutritionMsgList();
    }

    @OnClick(R.id.iv_msg)
    void clickBack() {
        finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        hideProcessDialog();

    }

    private void getNutritionMsgList() {

        // The page number is sent as a string.
        HttpRequestController.getIntance().getNutritionMsgList(String.valueOf(mCurrentPage), "/Nutrition/getNutritionMsgList", claz, this);
    }

    private void handleGetNutritionMsgList(String data) {
        loading.setVisibility(View.GONE);
        // Both indicators are stopped because the reply may answer either a pull-to-refresh or a
        // load-more.
        lvcontent.stopRefresh();
        lvcontent.stopLoadMore();
        Response response = NetPreWork.preParse(data);
        // A status of 0 or 200 is treated as success.
        if (response.getStatus() == 0 || response.getStatus() == 200) {
            layoutLoading.setVisibility(View.GONE);
            List<NudetailBean> items = response.listFromData(NudetailBean.class);
            // A page with fewer than 10 items is taken as the last one. For example, 7 items turns
            // pull-to-load off, while exactly 10 leaves it on, so the next load may return 0 items
            // and only then turn it off.
            if (items.size() < 10) {
                lvcontent.setPullLoadEnable(false);
                lvcontent.setFooterDividersEnabled(false);
            } else {
                lvcontent.setPullLoadEnable(true);
                lvcontent.setFooterDividersEnabled(true);
            }
            // Example: onLoadMore moves the counter from 1 to 2, so that reply is appended. A
            // refresh sets it back to 1, so the list is replaced.
            if (mCurrentPage == 1) {
                commonAdapter.setItems(items);
            } else {
                commonAdapter.addItems(items);
            }
        } else {
            fail.setVisibility(View.VISIBLE);
            // The retry listener is set again on each failure. It reloads the current
            // mCurrentPage, which is not reset to 1.
            failButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    update(true);
                    fail.setVisibility(View.GONE);
                }
            });
        }
    }

    private void search() {
        mProcessDialog = NiusibaoApplication.dialog.showProgressDialog(mContext);
        // A search always asks for the first page of results for the stored keyword.
        HttpRequestController.getIntance().search(keyword, 1, claz, this);
    }

    private void handleSearch(String data) {
        hideProcessDialog();
        lvcontent.stopRefresh();
        lvcontent.stopLoadMore();
        Response response = NetPreWork.preParse(data);
        if (response.getStatus() == 0 || response.getStatus() == 200) {
            List<NudetailBean> items = response.listFromData(NudetailBean.class);
            // Search results replace the rows and paging is switched off. mCurrentPage is left
            // unchanged, and a later pull-to-refresh brings back the unfiltered list.
            commonAdapter.setItems(items);
            lvcontent.setPullLoadEnable(false);
        } else {
            // On failure the rows already shown stay in place.
            ToastHelper.showToast("没有找到相关内容", mContext);
        }
    }


    /**
     * Safe to call more than once: the field is nulled after dismiss, so later calls do nothing.
     * Both handleSearch and onDestroy use it.
     */
    private void hideProcessDialog() {
        if (mProcessDialog != null) {
            mProcessDialog.dismiss();
            mProcessDialog = null;
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always loads the unfiltered list, even while search results are on screen.
        mCurrentPage = 1;
        getNutritionMsgList();
    }

    @Override
    public void onLoadMore() {
        // The counter is raised before the request is sent. If that request fails, it stays
        // raised, and a retry asks for the same page again.
        mCurrentPage++;
        getNutritionMsgList();
    }
}
