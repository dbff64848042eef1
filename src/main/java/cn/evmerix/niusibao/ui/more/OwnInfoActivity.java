/*
 * Shows the user's profile (store, name, sex, area, address and one picture) and saves changes to
 * it. Startup binds the views, builds a one-tile picture strip and requests the profile. The
 * profile handler fills the form, copies the loaded ids into SettingDao and then asks for the
 * server's area-data version. When that version is newer than the one SettingDao holds, a snack
 * bar offers a download; a worker thread writes it into AreaDao while mUpdateHandler drives a
 * progress dialog on the main thread. Saving copies name and address into SettingDao and calls
 * editUser with the picture at mcurrentUpImgPos, and a success closes the screen.
 */
package cn.evmerix.niusibao.ui.more;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.evmerix.niusibao.Constants.Constants;
import cn.evmerix.niusibao.NiusibaoApplication;
import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.adapter.CommonAdapter;
import cn.evmerix.niusibao.annotations.HttpRespon;
import cn.evmerix.niusibao.base.BaseActivityWithTitle;
import cn.evmerix.niusibao.bean.AreaBean;
import cn.evmerix.niusibao.bean.UpImgBean;
import cn.evmerix.niusibao.bean.UpdateAreaBean;
import cn.evmerix.niusibao.bean.UserInfo;
import cn.evmerix.niusibao.dao.AreaDao;
import cn.evmerix.niusibao.dao.SettingDao;
import cn.evmerix.niusibao.dialog.AreaDialog;
import cn.evmerix.niusibao.dialog.CityChooseDialog;
import cn.evmerix.niusibao.dialog.DialogChoiceImage;
import cn.evmerix.niusibao.dialog.SingleWheelDialog;
import cn.evmerix.niusibao.http.HttpRequestController;
import cn.evmerix.niusibao.http.Response;
import cn.evmerix.niusibao.http.net.NetPreWork;
import cn.evmerix.niusibao.ui.login.OwnStoreActivity;
import cn.evmerix.niusibao.util.ProvinceMapHelper;
import cn.evmerix.niusibao.util.StringUtil;

import com.github.mrengineer13.snackbar.SnackBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.dalrovex.tools.util.DeviceUtil;
import me.dalrovex.tools.util.ImageLoadHelper;
import me.dalrovex.tools.util.ImageUtil;
import me.dalrovex.tools.util.MeasureViewUtil;
import me.dalrovex.tools.util.ToastHelper;
import me.dalrovex.tools.util.ViewHolder;

/**
 * mContext, toast and saveP are not declared here and come from BaseActivityWithTitle or an
 * ancestor; update is the override that reloads the profile.
 */
public class OwnInfoActivity extends BaseActivityWithTitle {


    /**
     * Filled by OwnInfoActivity$$ViewInjector when ButterKnife.inject runs in onCreate, and
     * cleared by its reset; each field type must match the view with that id, or the cast during
     * injection fails.
     */
    @InjectView(R.id.tx_writeinfo_ownstore)
    TextView mTxWriteinfoOwnstore;
    @InjectView(R.id.imgV_writeinfo_in)
    ImageView mImgVWriteinfoIn;
    @InjectView(R.id.tv_writeinfo_username)
    EditText mTvWriteinfoUsername;
    @InjectView(R.id.tv_writeinfo_sex)
    TextView mTvWriteinfoSex;
    @InjectView(R.id.tv_writeinfo_addr)
    TextView mTvWriteinfoAddr;
    @InjectView(R.id.tv_writeinfo_sendaddr)
    EditText mTvWriteinfoSendaddr;

    @InjectView(R.id.bt_writeinfo_ok)
    Button mBtWriteinfoOk;

    @InjectView(R.id.ownstore)
    TextView ownstore;
    @InjectView(R.id.ll_pics)
    LinearLayout mLLpics;


    @InjectView(R.id.loading)
    RelativeLayout loading;
    @InjectView(R.id.failButton)
    Button failButton;
    @InjectView(R.id.fail)
    RelativeLayout fail;
    /**
     * Covers the form until a successful profile response hides it; on failure it stays visible
     * and the fail view is shown.
     */
    @InjectView(R.id.loading_layout)
    View layoutLoading;


    /**
     * Progress dialog shown while editUser runs; hideProcessDialog dismisses it and sets it to
     * null, so a second call skips it.
     */
    Dialog processDialog;

    /**
     * Must stay above the action fields: initializers run in textual order, so if it were moved
     * below them, claz would still be null and each key would begin with "null". Each key is the
     * class name plus a path, e.g. cn.evmerix.niusibao.ui.more.OwnInfoActivity/User/getUserInfo.
     */
    String claz = this.getClass().getName();
    @HttpRespon("handleGetUserInfo")
    String action_getUserInfo = claz + "/User/getUserInfo";

    @HttpRespon("handleEditUser")
    String action_editUser = claz + "/User/editUser";

    @HttpRespon("handleGetPacVersion")
    String action_getPcaVersion = claz + "/User/getPcaVersion";

    @HttpRespon("handleGetAllCities")
    String action_getAllCities = claz + "/User/getAllCitiesForAndroid";
    /**
     * Built lazily by createProgressBar and set to null by hideProcessDialog; mUpdateHandler uses
     * it without a null check, so it has to exist while the worker is running.
     */
    private ProgressDialog mDbUpdateProcessDialog;
    /**
     * Server update time of the area data, parsed in handleGetPacVersion and saved by the worker
     * as the client version once the new areas are stored.
     */
    private long mUpdate_time;

    /**
     * Shown by requestGetAllCities and dismissed first thing in handleGetAllCities.
     */
    Dialog mProcessDialog;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_own_info;
    }

    @Override
    protected void init() {
        Log.i("NiusibaoApp", NiusibaoApplication.province_list.size() + "======================");
        mTxWriteinfoOwnstore.setFocusable(true);
        mTxWriteinfoOwnstore.setFocusableInTouchMode(true);
        mTxWriteinfoOwnstore.requestFocus();
        mTxWriteinfoOwnstore.requestFocusFromTouch();
        // The list starts with one entry whose img_id is -1; that id marks the add-picture tile,
        // and both convert and showAddPic test for it.
        list = new ArrayList<>();
        UpImgBean upImgBean = new UpImgBean();
        upImgBean.setImg_id(-1);
        list.add(upImgBean);

        // The placeholder tile shows the add icon, and any other entry shows its image file scaled
        // down. Both kinds open the same image chooser on tap, so tapping the current picture
        // picks a replacement.
        mpicAdapter = new CommonAdapter<UpImgBean>(list, this, R.layout.item_own_info) {
            @Override
            public void convert(View view, UpImgBean data, int position) {
                // Stores the tile's image view in the field iv, overwriting it on each call;
                // handleGetUserInfo later loads the profile thumbnail into whichever tile was
                // bound last.
                iv = ViewHolder.get(view, R.id.iv_content);
                if (data.getImg_id() == -1)

                {
                    iv.setImageResource(R.drawable.icon_add_pic);
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openChoicImageDialog();
                        }
                    });
                } else

                {
                    iv.setImageBitmap(ImageUtil.compressBitmapByPreLoad(data.getImage().getPath(), 100));
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openChoicImageDialog();
                        }
                    });
                }
            }
        };


        // The adapter must exist before addView draws the strip; update then hides the failure
        // view, shows the loader and starts the profile request.
        addView();
        update(true);
    }

    /**
     * Creates the chooser once and reuses it, because onActivityResult reads a request-code-1
     * result through this same instance, which must therefore be non-null by then.
     */
    private void openChoicImageDialog() {
        if (mdialogChoiceImage == null) {
            mdialogChoiceImage = new DialogChoiceImage(this);
        }
        mdialogChoiceImage.show();
    }

    @Override
    protected void update(boolean isShowLoading) {
        fail.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        requestGetUserInfo();
    }

    DialogChoiceImage mdialogChoiceImage;
    SettingDao dao;
    /**
     * Index of the picture sent by requestEditUser. It stays 0 here, and since each new pick is
     * inserted at index 0, that is the latest pick, or the placeholder if nothing was picked.
     */
    int mcurrentUpImgPos;
    List<UpImgBean> list;
    CommonAdapter<UpImgBean> mpicAdapter;
    ImageView iv;
    public static final String OWNINF = "OWNINF";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result from OwnStoreActivity, started under request code 1000: a non-empty result extra
        // replaces the store name, and an empty one leaves the old name.
        if (requestCode == 1000 && resultCode == 1001) {
            String result_value = data.getStringExtra("result");
            if (!TextUtils.isEmpty(result_value)) {
                ownstore.setText(result_value);
            }
        }

        // Picture results: for code 1 the file comes from the chooser's localResult, and for code
        // 2 from the path kept in DialogChoiceImage.imagePath.
        if (resultCode == Activity.RESULT_OK) {
            UpImgBean upImgBean = new UpImgBean();
            switch (requestCode) {
                case 1://相册
                    upImgBean.setImage(mdialogChoiceImage.localResult(data));
                    break;
                case 2://拍照
                    upImgBean.setImage(new File(DialogChoiceImage.imagePath));
                    break;
            }
            // Inserting at index 0 makes the list two entries long, e.g. [new, placeholder];
            // clearView empties the strip, and addView removes position 1 and redraws, leaving
            // only [new].
            mpicAdapter.addItem(upImgBean, 0);
            clearView();
            addView();
        }

    }

    Dialog citySelectDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be injected before init(), which uses them at once. The screen size must be
        // read before createCitySelectDialog(), whose width comes from screenWidthPixels; called
        // earlier, that width would be 0.
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        init();
        setTitle("个人资料");
        dao = SettingDao.getInstance();
        initListener();
        setScreenWidthAndHight();
        createCitySelectDialog(this);
    }

    private double screenWidthPixels;
    private double screenHeightPixels;

    /**
     * Reads the display size into the two fields; the city dialog and the area chooser take their
     * width from screenWidthPixels.
     */
    public void setScreenWidthAndHight() {

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidthPixels = dm.widthPixels;
        screenHeightPixels = dm.heightPixels;
    }

    /**
     * Builds a dialog from public_city_choose that spans the screen width, sits at the bottom 10
     * pixels up from the edge and closes on an outside touch; it is kept in citySelectDialog and
     * not shown here.
     */
    private Dialog createCitySelectDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.public_city_choose, null);
        citySelectDialog = new Dialog(context, R.style.user_define_dialog);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        citySelectDialog.setContentView(layout, layoutParams);
        citySelectDialog.setCanceledOnTouchOutside(true);
        citySelectDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        Window dialogWindow = citySelectDialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) screenWidthPixels;// 宽度
        p.gravity = Gravity.BOTTOM;
        p.y = 10;
        dialogWindow.setAttributes(p);
        return citySelectDialog;
    }


    private void initListener() {

        // Opens OwnStoreActivity under request code 1000 with INFO_TYPE set to "OWNINF"; the
        // chosen name comes back through onActivityResult.
        ownstore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString(OwnStoreActivity.INFO_TYPE, "OWNINF");
                intent.putExtras(bundle);
                intent.setClass(mContext, OwnStoreActivity.class);
                startActivityForResult(intent, 1000);
            }
        });
        mBtWriteinfoOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only name and address are read from the form here; sex and the ids were put into
                // SettingDao earlier by handleGetUserInfo or the sex picker. The name is stored as
                // typed, and the address is trimmed.
                dao.setUser_name(mTvWriteinfoUsername.getText().toString());
                dao.setAddress(mTvWriteinfoSendaddr.getText().toString().trim());
                requestEditUser();
            }
        });

        mTvWriteinfoAddr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An existing dialog is dismissed and then shown again below, so each tap reopens
                // it rather than toggling it.
                DeviceUtil.hideSoftInput(OwnInfoActivity.this);
                if (mAreaDialog != null) {
                    Log.i(claz, "Dismiss");
                    mAreaDialog.dismiss();
                } else {
                    mAreaDialog = CityChooseDialog.showAreaDialog(mContext, mTvWriteinfoAddr, screenWidthPixels);
                    Log.i("OwnInfoActivity", "===============================");
                    // If showAreaDialog returns null, performClick runs this listener again, which
                    // retries the creation.
                    if (mAreaDialog == null) {
                        mTvWriteinfoAddr.performClick();
                        return;
                    }
                }

                Log.i(claz, "Show");
                mAreaDialog.show();
            }
        });

        mTvWriteinfoSex.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The wheel dialog is created on the first tap through SingleWheelDialog.show and
                // only reshown afterwards. The chosen position is stored as a string, e.g.
                // position 1 becomes "1", the same form handleGetUserInfo reads back as an index
                // into SEX_LIST.
                if (mSexDialog == null) {
                    mSexDialog = SingleWheelDialog.show(mContext, Constants.SEX_LIST, new SingleWheelDialog.ISingleWheelOnclickListener() {
                        @Override
                        public void onClick(View v, int position) {
                            dao.setSex("" + position);
                            mTvWriteinfoSex.setText(Constants.SEX_LIST.get(position));
                        }
                    });
                } else {
                    mSexDialog.show();
                }
            }
        });

    }

    Dialog mAreaDialog;
    SingleWheelDialog mSexDialog;

    @Override
    protected void onDestroy() {
        // Dismisses the area and sex dialogs and drops the references, so neither stays attached
        // to the finished activity.
        super.onDestroy();

        if (mAreaDialog != null) {
            mAreaDialog.dismiss();
            mAreaDialog = null;
        }

        if (mSexDialog != null) {
            mSexDialog.dismiss();
            mSexDialog = null;
        }
    }

    public static String my_province;

    // request
    private void requestGetUserInfo() {
        // The reply comes back through the action_getUserInfo key to handleGetUserInfo; the retry
        // button calls this again directly.
        HttpRequestController.getIntance().getUserInfo("/User/getUserInfo", claz, this);
    }

    private void handleGetUserInfo(String data) {
        // The loader is hidden whatever the status; on success the whole loading layout is hidden
        // too, and on failure the fail view appears.
        loading.setVisibility(View.GONE);
        Response response = NetPreWork.preParse(data);

        // Status 0 and 200 both count as success, here and in the version and city handlers.
        if (response.getStatus() == 0 || response.getStatus() == 200) {
            layoutLoading.setVisibility(View.GONE);
            UserInfo userInfo = response.modelFromData(UserInfo.class);
            if (response.result != null) {
                ImageLoadHelper.displayImage(userInfo.getThumb(), this.iv);
                ownstore.setText(userInfo.getStore_name());
                mTvWriteinfoUsername.setText(userInfo.getUser_name());
                mTvWriteinfoAddr.setText(userInfo.getPca());
                mTvWriteinfoSendaddr.setText(userInfo.getAddress());
                // sex_value is used as an index into SEX_LIST: blank gives index 0, and "1" gives
                // SEX_LIST.get(1); a non-numeric value makes parseInt throw NumberFormatException.
                mTvWriteinfoSex.setText(Constants.SEX_LIST.get(StringUtil.isBlank(userInfo.getSex_value()) ? 0 : Integer.parseInt(userInfo.getSex_value())));
                // Saving sends the whole profile from SettingDao, so the loaded ids go there too.
                dao.setStore_id(userInfo.getStore_id());
                dao.setSex(userInfo.getSex_value());
                dao.setProvince(userInfo.getProvince());
                dao.setCity(userInfo.getCity());
                dao.setArea(userInfo.getArea());
                // The area-version check starts only after a successful profile load.
                requestGetPacVersion();
            } else {
                toast("无数数据");
            }

        } else {

            fail.setVisibility(View.VISIBLE);
            // The listener is set again on each failure; each tap sends a new profile request
            // without going through update.
            failButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestGetUserInfo();
                }
            });
        }

    }


    private void requestEditUser() {
        processDialog = NiusibaoApplication.dialog.showProgressDialog(this);
        // Sends the image of the entry at mcurrentUpImgPos with the request; the progress dialog
        // stays up until handleEditUser runs.
        HttpRequestController.getIntance().editUser(mpicAdapter.getItem(mcurrentUpImgPos).getImage(), "/User/editUser", claz, this);
    }

    private void handleEditUser(String data) {
        hideProcessDialog();
        Response response = NetPreWork.preParse(data);

        // Only a non-null result counts as saved: the screen then closes 400 ms later on the main
        // thread, posted through the sex view; otherwise the dialog closes and the form stays
        // open.
        if (response.result != null) {
            Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
            mTvWriteinfoSex.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 400);

        }
    }

    private void requestGetPacVersion() {
        HttpRequestController.getIntance().getPcaVersion(claz, this);
    }

    private void handleGetPacVersion(String object) {
        // Unlike the profile handler, this one parses with new Response(object) rather than
        // NetPreWork.preParse.
        Response response = new Response(object);
        if (response.getStatus() == 0 || response.getStatus() == 200) {


            UpdateAreaBean areaBean = response.model(UpdateAreaBean.class);

            // The snack bar appears only when a non-null update_time is newer than the stored
            // client version, e.g. stored 100 and "150" from the server. Equal or older values do
            // nothing, and a non-numeric time makes parseLong throw.
            if (areaBean != null && areaBean.getUpdate_time() != null) {
                mUpdate_time = Long.parseLong(areaBean.getUpdate_time());
                if (SettingDao.getInstance().getClient_version() < mUpdate_time) {
                    createUpdateDbSnackBar();
                }
            }
        }
    }

    /**
     * sanckBar更新数据库
     */
    private void createUpdateDbSnackBar() {
        // Tapping the update action starts the full area download through requestGetAllCities.
        new SnackBar.Builder(this).withSnackBarHeight(50)
                .withMessageId(R.string.tips_update_db)
                .withDuration((short) 5000)
                .withStyle(SnackBar.Style.CONFIRM)
                .withTextColorId(R.color.theme_purple)
                .withBackgroundColorId(R.color.main_black)
                .withActionMessageId(R.string.action_update)
                .withOnClickListener(new SnackBar.OnMessageClickListener() {
                    @Override
                    public void onMessageClick(Parcelable token) {
                        requestGetAllCities();
                    }
                })
                .show();
    }

    /**
     * 创建省市区更新进度对话框
     */
    private void createProgressBar() {
        // Built once and not cancelable, so it closes only through dismiss(). Any dismiss,
        // including the one in hideProcessDialog, marks the data as updated, reloads the area map
        // and opens the area chooser; a failed update (message 2) drops this listener first.
        if (mDbUpdateProcessDialog == null) {
            mDbUpdateProcessDialog = new ProgressDialog(this);
            mDbUpdateProcessDialog.setMessage("省市区更新中");
            mDbUpdateProcessDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mDbUpdateProcessDialog.setIndeterminate(false);
            mDbUpdateProcessDialog.setCancelable(false);
            mDbUpdateProcessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    saveP("dataUpdated", true);
                    ProvinceMapHelper.getInstance().queryNewDatabase();
                    mAreaDialog = CityChooseDialog.showAreaDialog(OwnInfoActivity.this, mTvWriteinfoAddr, screenWidthPixels);
                    mAreaDialog.show();
                }
            });
        }
    }

    private void requestGetAllCities() {
        // This dialog covers the download; handleGetAllCities dismisses it before anything else,
        // on success or failure.
        mProcessDialog = NiusibaoApplication.dialog.showProgressDialog(this);
        HttpRequestController.getIntance().getAllCities(claz, this);
    }

    private void handleGetAllCities(String object) {
        mProcessDialog.dismiss();
        final Response response = new Response(object);
        // A failure status shows the server's info text and starts no worker.
        if (response.getStatus() == 0 || response.getStatus() == 200) {

            // The progress dialog must exist and be showing before the worker thread starts,
            // because the handler sets its max and progress. Blank data starts no worker, so it
            // is not shown then.
            createProgressBar();
            final String json = response.getData();

            if (!StringUtil.isBlank(json)) {
                mDbUpdateProcessDialog.show();
                Thread worker = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Parsing, clearing and inserting run on the worker, off the main
                            // thread; an exception in any of them lands in the catch below.
                            List<AreaBean> list = response.listFromNetFastJson(AreaBean.class);

                            AreaDao dao = new AreaDao();//省市区更新
                            // Message 0 carries the row count as the dialog's max, e.g. 3400 areas
                            // give max 3400. It is sent before the tables are cleared, and one
                            // thread's messages to one handler arrive in order, so the max is set
                            // before any progress.
                            Message message = Message.obtain(mUpdateHandler, 0);
                            message.arg1 = list.size();
                            message.sendToTarget();

                            // The old rows are deleted before the new list is inserted, so the
                            // table ends up holding only the downloaded areas; mUpdateHandler is
                            // handed to insertTable along with the list.
                            dao.deleteAllTable();
                            dao.insertTable(list, mUpdateHandler);
                            //保存省市区客户端版本号
                            // Saved only once the list is stored, so a failed update is offered
                            // again.
                            SettingDao.getInstance().setClient_version(mUpdate_time);
                            AreaDialog.readArea(0, 0, 0);

                        } catch (Exception e) {
                            e.printStackTrace();
                            mUpdateHandler.sendEmptyMessage(2);
                        }
                    }
                });
                worker.start();
            }
        } else {
            ToastHelper.showToast(response.getInfo(), this);
        }
    }

    private void hideProcessDialog() {
        // Each dialog is dismissed and then nulled; with mDbUpdateProcessDialog null, the next
        // createProgressBar builds a fresh dialog with its dismiss listener.
        if (processDialog != null) {
            processDialog.dismiss();
            processDialog = null;
        }

        if (mDbUpdateProcessDialog != null) {
            mDbUpdateProcessDialog.dismiss();
            mDbUpdateProcessDialog = null;
        }
    }

    // update pics
    private void showAddPic(int count) {
        // With two entries (a new pick at 0 plus the older entry), position 1 is removed. With any
        // other count, a placeholder is appended when the last entry is a picture, e.g. [pic]
        // becomes [pic, placeholder].
        if (count == 2) {
            mpicAdapter.removeItemByPost(1);
        } else {
            if (mpicAdapter.getItem(count - 1).getImg_id() != -1) {
                UpImgBean upImgBean = new UpImgBean();
                upImgBean.setImg_id(-1);
                mpicAdapter.addItem(upImgBean);
            }
        }
    }

    public void clearView() {
        // Empties the strip so addView can rebuild it; onActivityResult calls the two as a pair.
        mLLpics.removeAllViews();
    }

    private void addView() {

        // count is read before showAddPic changes the list, so when it was 2 and one entry was
        // removed, the loop draws one tile; other counts are used as read.
        int count = mpicAdapter.getCount();
        showAddPic(count);
        count = count == 2 ? count - 1 : count;

        for (int i = 0; i < count; i++) {
            // A fresh tile is built for each position, as no view is passed for reuse; the result
            // is cast to ImageView, so the adapter's view must be one.
            ImageView iv = (ImageView) mpicAdapter.getView(i, null, mLLpics);

            // All four sizes are 60dp converted to pixels, and each tile is a 60dp square.
            int width = (int) MeasureViewUtil.dip2px(this, 60f);
            int height = (int) MeasureViewUtil.dip2px(this, 60f);
            int bottomMargin = (int) MeasureViewUtil.dip2px(this, 60f);
            int rightMargin = (int) MeasureViewUtil.dip2px(this, 60f);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
            params.setMargins(width, height, rightMargin, bottomMargin);
            mLLpics.addView(iv, i, params);
            mLLpics.invalidate();
        }
    }

    private boolean isImg() {
        return mpicAdapter.getItem(mcurrentUpImgPos).getImg_id() != -1;
    }

    /**
     * Created on the main thread, so messages from the worker thread are handled there, where the
     * dialog may be touched. Message 0 sets the max. Message 1 sets progress, and reaching the max
     * dismisses the dialog, which fires its dismiss listener. Message 2, sent when the update
     * fails, closes the dialog without that listener.
     */
    private Handler mUpdateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The count from message 0 becomes the range of the bar.
                    mDbUpdateProcessDialog.setMax(msg.arg1);
                    break;
                case 1:
                    mDbUpdateProcessDialog.setProgress(msg.arg1);
                    // E.g. with max 3400, progress values below 3400 only move the bar, and 3400
                    // closes it.
                    if (mDbUpdateProcessDialog.getProgress() == mDbUpdateProcessDialog.getMax()) {
                        mDbUpdateProcessDialog.dismiss();
                    }
                    break;
                case 2:
                    mDbUpdateProcessDialog.setOnDismissListener(null);
                    mDbUpdateProcessDialog.dismiss();
                    break;
            }
        }
    };

}
