/*
 * Shows the product category list and a keyword search box, swapping one XListView between three
 * adapters: categories, keyword search results, and paged products of a category. Each fetch goes
 * through HttpRequestController with a path and this class's name. The @HttpRespon fields pair
 * that path, prefixed with the class name, with the handler method that parses the reply through
 * NetPreWork and rebuilds the list. Tapping a category stores its id in the static cid, turns
 * paging on and opens ProductMsgActivity. Tapping a search result opens ProductDetailMsgActivity.
 * Cancelling a search fetches the categories again.
 */
package cn.evmerix.niusibao.ui.index;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.adapter.CommonAdapter;
import cn.evmerix.niusibao.annotations.HttpRespon;
import cn.evmerix.niusibao.base.BaseActivityWithTitle;
import cn.evmerix.niusibao.bean.MyProdBean;
import cn.evmerix.niusibao.bean.ProdMsgBean;
import cn.evmerix.niusibao.http.HttpRequestController;
import cn.evmerix.niusibao.http.Response;
import cn.evmerix.niusibao.http.net.NetPreWork;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.dalrovex.tools.util.DeviceUtil;
import me.dalrovex.tools.util.StringUtil;
import me.dalrovex.tools.util.ViewHolder;
import me.dalrovex.tools.widget.xlistview.XListView;

/**
 * 农产品页面
 *
 */
public class ProdActivity extends BaseActivityWithTitle implements XListView.IXListViewListener {
    private LinearLayout rltitle1;
    AutoCompleteTextView actv_search;
    Button btn_cancel_search;
    FrameLayout frameLayout;
    private CommonAdapter<MyProdBean> commonAdapter;
    private CommonAdapter<ProdMsgBean> prodMsgAdapter;
    ArrayAdapter<String> sAdapter;
    private ImageView iv_back;
    /**
     * Holds STATE_LIST from init and STATE_SEARCH after a non-blank search is submitted.
     */
    private int ACT_STATE;
    private final int STATE_SEARCH = 1901;
    private final int STATE_LIST = 1902;
    /**
     * The runtime class name; it prefixes the action strings below and is passed with every
     * request this class sends.
     */
    String claz = getClass().getName();

    /**
     * Pairs the category path, prefixed with claz, with handleGetCategory; the next field does the
     * same for keyword search and its handler.
     */
    @HttpRespon("handleGetCategory")
    String action_getCategory = claz + "/Product/getCategory";
    @HttpRespon("handleGetSearchProductMsgByKeyword")
    String action_searchProductMsgByKeyword = claz + "/Product/searchProductMsgByKeyword";

    /**
     * Public and static, so the last tapped category id stays readable elsewhere; it is set on
     * each category tap.
     */
    public static String cid;
    public static String keyword;
    private List<MyProdBean> myProdBean = new ArrayList<MyProdBean>();
    private List<ProdMsgBean> prodMsgBean = new ArrayList<ProdMsgBean>();
    private HashMap<String, String> param;
    private XListView lvcontent;
    /**
     * Page number sent with category product requests; 1 makes the handler build a new adapter,
     * higher pages append.
     */
    private int mCurrentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        init();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // After a return, for example from ProductMsgActivity, paging is switched off, because the
        // category tap that opened it turned paging on.
        lvcontent.setPullLoadEnable(false);
        lvcontent.setPullRefreshEnable(false);
        lvcontent.setFooterDividersEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_prod_menu;
    }

    private void assignViews() {
        lvcontent = (XListView) findViewById(R.id.list);
    }

    @Override
    protected void init() {
        // lvcontent must be assigned before getCategory, which changes its pull settings.
        assignViews();
        getCategory();
        findViewById(R.id.rl_title_1);

        btn_cancel_search = (Button) findViewById(R.id.btn_cancel_search);// 取消按钮

        actv_search = (AutoCompleteTextView) findViewById(R.id.actv_search);// 输入框
        frameLayout = (FrameLayout) findViewById(R.id.btn_left_opt);
        iv_back = (ImageView) findViewById(R.id.iv_msg);
        ACT_STATE = STATE_LIST;
        btn_cancel_search.setVisibility(View.GONE);
        // 自动完成相关设置
        sAdapter = new ArrayAdapter<String>(this, R.layout.item_keyword, getKeyWords());
        actv_search.setAdapter(sAdapter);
        actv_search.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        actv_search.setThreshold(1);
        // 输入框监听事件
        actv_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {


                AutoCompleteTextView view = (AutoCompleteTextView) v;
                if (hasFocus) {
                    DeviceUtil.openInput(ProdActivity.this, actv_search);
                    view.showDropDown();
                } else {
                    DeviceUtil.hideSoftInput(ProdActivity.this);
                }
                // Runs on both focus gain and loss, so after the first focus change the cancel
                // button stays visible until it is clicked.
                btn_cancel_search.setVisibility(View.VISIBLE);

            }
        });
        // 搜索框监听
        actv_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the keyboard's search action or an Enter key event; event can be
                // null for editor actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String searchkey = actv_search.getText().toString();
                    if (!StringUtil.isBlank(searchkey)) {
                        btn_cancel_search.setVisibility(View.VISIBLE);
                        // 将搜索关键字保存
                        addkeyWord(searchkey);
                        // 更新自动完成信息
                        sAdapter = new ArrayAdapter<String>(ProdActivity.this, R.layout.item_keyword,
                                getKeyWords());
                        // The adapter is rebuilt rather than updated so getKeyWords() is read
                        // again and includes the keyword just saved.
                        actv_search.setAdapter(sAdapter);
                        keyword = searchkey;
                        ACT_STATE = STATE_SEARCH;
                        update(true);
                    }
                    // A search or Enter is consumed even when the text is blank, which sends
                    // nothing; other actions return false and keep their default handling.
                    return true;
                }
                return false;
            }
        });
        // 取消按钮
        btn_cancel_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_cancel_search.setVisibility(View.GONE);
                // Reloading the categories replaces whatever adapter the search left; the static
                // keyword no longer holds the old search text.
                keyword = null;
                getCategory();
                DeviceUtil.hideSoftInput(ProdActivity.this);
                actv_search.setText("");
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLoadBar();
                finish();
            }
        });
        // Refresh and load-more gestures call back into onRefresh and onLoadMore below.
        lvcontent.setXListViewListener(this);
    }

    @Override
    protected void update(boolean isShowLoading) {
        if (isShowLoading) {
            showLoadBar();
        }
        getSearchProductMsgByKeyword();
    }

    @Override
    public void onFinish() {

    }


    // 获取商品信息根据关键字
    private void getSearchProductMsgByKeyword() {
            HttpRequestController.getIntance().getSearchProductMsgByKeyword("/Product/searchProductMsgByKeyword", claz, this);

    }

    /**
     * An empty result only shows a toast, clears the input and empties the existing adapter. A new
     * adapter is made only when rows come back.
     */
    private void handleGetSearchProductMsgByKeyword(String data) {
        hideLoadBar();
        // 首先验证返回是否合法
        Response response = NetPreWork.preParse(data);
        prodMsgBean = new ArrayList<ProdMsgBean>();
        prodMsgBean = response.listFromData(ProdMsgBean.class);
        if (prodMsgBean.size()==0){
            toast("没找到产品");
            prodMsgBean.clear();
            actv_search.setText("");
            // With no earlier successful search there is no adapter to empty, and the list keeps
            // what it showed, normally the categories.
            if (prodMsgAdapter != null) {
                prodMsgAdapter.setItems(prodMsgBean);
            }
        }
        else {
            // A new adapter over the freshly parsed list replaces whatever the list view showed,
            // categories included.
            prodMsgAdapter = new CommonAdapter<ProdMsgBean>(this, prodMsgBean, R.layout.list_prod_msg) {
                @Override
                public void convert(View convertView, ProdMsgBean item, int position) {
                    ViewHolder.setText(convertView, R.id.title, item.getName());
                    ViewHolder.setImage(convertView, R.id.image, item.getThumb());
                    ViewHolder.setText(convertView, R.id.desc, item.getSubhead());
                }
            };
            lvcontent.setAdapter(prodMsgAdapter);
            lvcontent.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The XListView header occupies position 0, so position - 1 indexes the data
                    // list; the header and footer rows open nothing.
                    if (position >= 1 && position <= prodMsgBean.size()) {

                        // The field is read at tap time, so it indexes whatever list was last
                        // parsed into prodMsgBean; tapping position 3 opens prodMsgBean.get(2).
                        String ids = prodMsgBean.get(position - 1).getId();
                        Bundle bundle = new Bundle();
                        bundle.putString("id", ids);
                        overlay(ProductDetailMsgActivity.class, bundle);
                    }
                }

            });
        }


    }

    // 获取商品类别
    private void getCategory() {
        // The category list has no paging, so pull-to-refresh, load-more and footer dividers are
        // off before the request.
        lvcontent.setPullLoadEnable(false);
        lvcontent.setPullRefreshEnable(false);
        lvcontent.setFooterDividersEnabled(false);
        HttpRequestController.getIntance().getCategory("/Product/getCategory", claz, this);
    }

    private void handleGetCategory(String data) {
        hideLoadBar();
        // 首先验证返回是否合法
        Response response = NetPreWork.preParse(data);
        myProdBean = new ArrayList<MyProdBean>();
        myProdBean = response.listFromData(MyProdBean.class);
        commonAdapter = new CommonAdapter<MyProdBean>(this, myProdBean, R.layout.list_prod) {
            @Override
            public void convert(View convertView, MyProdBean item, int position) {
                ViewHolder.setText(convertView, R.id.desc, item.getName());
                ViewHolder.setText(convertView, R.id.tv_num, item.getId());
            }
        };
        lvcontent.setAdapter(commonAdapter);
        lvcontent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position - 1 skips the XListView header row: tapping position 1 reads
                // myProdBean.get(0).
                cid = myProdBean.get(position - 1).getId();
                String tle = myProdBean.get(position - 1).getName();
                // Turns paging on and sends a page request before leaving; onRestart turns paging
                // off again on return.
                getProductMsgByCategory();
                Bundle bundle = new Bundle();
                bundle.putString("cid", cid);
                bundle.putString("name", tle);
                overlay(ProductMsgActivity.class, bundle);
            }
        });
    }

    // 获取商品信息根据类别
    private void getProductMsgByCategory() {

        lvcontent.setPullRefreshEnable(true);
        lvcontent.setPullLoadEnable(true);
        lvcontent.setFooterDividersEnabled(true);
        HttpRequestController.getIntance().getProductMsgByCategory("/Product/getProductMsgByCategory", String.valueOf(mCurrentPage),claz , this);
    }

    private void handleGetProductMsgByCategory(String data) {
        hideLoadBar();
        // Both indicators are stopped, since either refresh or load-more may have led to this
        // response.
        lvcontent.stopRefresh();
        lvcontent.stopLoadMore();
        // 首先验证返回是否合法
        Response response = NetPreWork.preParse(data);
        prodMsgBean = response.listFromData(ProdMsgBean.class);
        // Page 1 builds a new adapter, dropping earlier rows; later pages append to the existing
        // adapter.
        if (mCurrentPage == 1) {
            prodMsgAdapter = new CommonAdapter<ProdMsgBean>(this, prodMsgBean, R.layout.list_prod_msg) {
                @Override
                public void convert(View convertView, ProdMsgBean item, int position) {
                    ViewHolder.setText(convertView, R.id.title, item.getName());
                    ViewHolder.setImage(convertView, R.id.image, item.getThumb());
                    ViewHolder.setText(convertView, R.id.desc, item.getSubhead());
                }
            };
            lvcontent.setAdapter(prodMsgAdapter);

            // Fewer than 10 rows is treated as the last page: with 7 rows, load-more and footer
            // dividers go off; 10 or more leave load-more as getProductMsgByCategory set it.
            if (prodMsgBean.size()<10){
                lvcontent.setPullLoadEnable(false);
                lvcontent.setFooterDividersEnabled(false);
            }
        } else {
            prodMsgAdapter.addItems(prodMsgBean);
            if (prodMsgBean.size()<10){
                lvcontent.setPullLoadEnable(false);
                lvcontent.setFooterDividersEnabled(false);
            }else {
                lvcontent.setPullLoadEnable(true);
                lvcontent.setFooterDividersEnabled(true);
            }

        }


    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the handler replace the list instead of appending.
        mCurrentPage = 1;
        getProductMsgByCategory();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so the handler sees a page above 1 and appends.
        mCurrentPage++;
        getProductMsgByCategory();
    }
}
