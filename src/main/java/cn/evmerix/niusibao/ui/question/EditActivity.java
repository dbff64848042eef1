/*
 * Lets the user write a case or a question, attach up to three pictures, and post it. The
 * ACT_STATE extra sets the mode, which picks the title and decides which request sumbit sends.
 * Each picture chosen through DialogChoiceImage is put at index 0 of mpicAdapter and uploaded at
 * once; handleUpImg stores the server's image id on that entry, and getimgids later joins these
 * ids into the post. The adapter also holds a placeholder entry with image id -1 that draws the
 * add tile, and showAddPic keeps it last or drops it when three pictures are present. keyBackCount
 * decides whether the back key cancels pending requests or leaves the page.
 */
package cn.evmerix.niusibao.ui.question;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.evmerix.niusibao.NiusibaoApplication;
import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.adapter.CommonAdapter;
import cn.evmerix.niusibao.annotations.HttpRespon;
import cn.evmerix.niusibao.base.BaseActivity;
import cn.evmerix.niusibao.bean.UpImgBean;
import cn.evmerix.niusibao.dialog.DialogChoiceImage;
import cn.evmerix.niusibao.dialog.TipDialog;
import cn.evmerix.niusibao.http.HttpRequestController;
import cn.evmerix.niusibao.http.Response;
import cn.evmerix.niusibao.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.dalrovex.tools.util.ImageUtil;
import me.dalrovex.tools.util.MeasureViewUtil;
import me.dalrovex.tools.util.ToastHelper;
import me.dalrovex.tools.util.ViewHolder;

/**
 * 分享案例或提问的编辑页面
 */
public class EditActivity extends BaseActivity {
    /**
     * Item ids for the picture context menu built in onCreateContextMenu.
     */
    private final int MENU_ITEM_DEL_PIC = 102;

    private final int MENU_ITEM_CANCAL = 103;

    @InjectView(R.id.editText)
    EditText meditText;
    @InjectView(R.id.ll_pics)
    LinearLayout mLLpics;
    @InjectView(R.id.iv_left_opt)
    ImageView ivLeftOpt;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_left_opt)
    FrameLayout btnLeftOpt;
    @InjectView(R.id.btn_send)
    Button btnSend;

    private Dialog mProcess;
    /**
     * Tip dialog shown after a successful post; any earlier one is dismissed before a new one is
     * shown.
     */
    private Dialog mTipDialog;
    /**
     * Holds the picture entries and the -1 placeholder. addView builds the row by calling getView
     * itself, because the adapter is not attached to a list view.
     */
    private CommonAdapter<UpImgBean> mpicAdapter;
    /**
     * Created on first use and reused after that.
     */
    private DialogChoiceImage mdialogChoiceImage;
    /**
     * Adapter index of the picture the context menu acts on. onCreateContextMenu sets it from the
     * view's position among mLLpics' children, which matches the adapter order because addView
     * inserts tiles in that order.
     */
    private int mcurrentChoicPicPos;
    /**
     * Mode from ACT_STATE: REQUEST_EXAM edits a case, while REQUEST_QUE and REQUEST_QUE_TOEDIT ask
     * a question.
     */
    private int mAct_State;
    /**
     * Category id, read only in case mode and left at 0 otherwise.
     */
    private int cid;

    String claz = getClass().getName();
    /**
     * Each action key pairs a request path with the handler named in its annotation; onKeyDown
     * passes these same keys to cancelRequest.
     */
    @HttpRespon("handleUpImg")
    String action_uploadImage = claz + "/Case/uploadImage";

    @HttpRespon("handleShareCase")
    String action_shareCase = claz + "/Case/shareCase";

    @HttpRespon("handleQuiz")
    String action_quiz = claz + "/Case/quiz";

    /**
     * At 0, the next back press cancels pending requests and stays on the page; any other value
     * makes back finish the page. It is set to 2 here, on onRestart and on every text change, and
     * to 0 by initData and ClickSumbit.
     */
    private int keyBackCount = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        init();
        initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // After coming back to the page, the next back press leaves at once.
        keyBackCount = 2;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_edit;
    }

    private void initData() {
        btnLeftOpt.setVisibility(View.VISIBLE);
        ivLeftOpt.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        // Until the user types, the first back press only cancels requests and the second one
        // leaves.
        keyBackCount=0;
        Intent intent = getIntent();
        // When ACT_STATE is missing, the mode falls back to case mode.
        mAct_State = intent.getExtras().getInt("ACT_STATE", LearnCenterActivity.REQUEST_EXAM);
        // 21：编辑案例，31/51：提问
        switch (mAct_State) {
            case LearnCenterActivity.REQUEST_EXAM:
                tvTitle.setText("编辑案例");
                meditText.setHint("编辑案例");
                cid=getIntent().getExtras().getInt("EXTRA_CASE_ID",0);
                break;
            case LearnCenterActivity.REQUEST_QUE_TOEDIT:
                // REQUEST_QUE_TOEDIT marks the result as cancelled, then falls through into the
                // question branch. The caller sees RESULT_CANCELED unless a post succeeds and the
                // tip dialog sets RESULT_OK.
                setResult(RESULT_CANCELED);
            case LearnCenterActivity.REQUEST_QUE:
                tvTitle.setText("我要提问");
                meditText.setHint("编辑问题");
                break;
        }
    }

    protected void init() {
        // The list starts with only the placeholder (image id -1), which draws the add-picture
        // tile.
        List<UpImgBean> list = new ArrayList<UpImgBean>();
        UpImgBean upImgBean = new UpImgBean();
        upImgBean.setImg_id(-1);
        list.add(upImgBean);
        ivLeftOpt.setImageResource(R.drawable.white_back);
        // The back arrow finishes the page at once, without the two-step handling of the back key
        // in onKeyDown.
        ivLeftOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mpicAdapter = new CommonAdapter<UpImgBean>(list, this, R.layout.item_edit_pic) {

            @Override
            public void convert(View convertView, final UpImgBean item, final int position) {
                final ImageView iv = ViewHolder.get(convertView, R.id.iv_content);
                // An entry with image id -1 draws the add tile and opens the picker on click; any
                // other entry draws its picture file.
                if (item.getImg_id() == -1) {
                    iv.setImageResource(R.drawable.icon_add_pic);
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openChoicImageDialog();
                        }
                    });
                } else {
                    // The picture file is decoded through ImageUtil each time the tile is built.
                    Bitmap bitmap = ImageUtil
                            .compressBitmapByPreLoad(item.getImage().getPath(), 100);
                    iv.setImageBitmap(bitmap);
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The menu opens on a later long press. This click only registers the
                            // view; the menu acts on the picture it opens on.
                            registerForContextMenu(iv);
                            mcurrentChoicPicPos = position;
                        }
                    });
                }
            }
        };
        // Send stays disabled until the text has a non-blank character, so pictures alone cannot
        // be posted with the button.
        btnSend.setEnabled(false);
        meditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit makes the next back press finish the page.
                keyBackCount = 2;
                if (StringUtil.isBlank(s.toString())) {
                    btnSend.setEnabled(false);
                } else {
                    btnSend.setEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // First build of the row: with only the placeholder in the list, this gives one add tile.
        addView();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        mcurrentChoicPicPos = mLLpics.indexOfChild(v);
        // The menu offers delete and cancel; only delete changes anything, in
        // onContextItemSelected.
        menu.setHeaderTitle("删除图片");
        menu.add(0, MENU_ITEM_DEL_PIC, 0, "删除图片");
        menu.add(0, MENU_ITEM_CANCAL, 0, "取消");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_ITEM_DEL_PIC:
                mpicAdapter.getItem(mcurrentChoicPicPos);
                mpicAdapter.removeItemByPost(mcurrentChoicPicPos);
                if (mpicAdapter.getCount() == 3) {
                    UpImgBean bean = new UpImgBean();
                    bean.setImg_id(-1);
                    mpicAdapter.addItem(bean);
                }
                // The row is rebuilt from the adapter. showAddPic appends a placeholder when the
                // last entry is a picture, so deleting one of three pictures brings back the add
                // tile; for example, 3 pictures leave 2, then the placeholder is added.
                clearView();
                addView();
                break;
            case MENU_ITEM_CANCAL:
                break;
        }
        // Returns true for every item, so each selection counts as handled.
        return true;
    }

    private void openChoicImageDialog() {
        if (null == mdialogChoiceImage) {
            mdialogChoiceImage = new DialogChoiceImage(this);
        }
        mdialogChoiceImage.show();
    }

    /**
     * Tiles are built in adapter order and inserted at the same index, so the child index in
     * mLLpics equals the adapter index.
     */
    private void addView() {
        int count = mpicAdapter.getCount();
        showAddPic(count);
        // showAddPic may have removed the trailing placeholder or appended one, so the count is
        // read again. At most three tiles show, so only indexes 0 to 2 are built.
        count = mpicAdapter.getCount();
        if (count == 4) {
            count = count - 1;
        }
        for (int i = 0; i < count; i++) {
            ImageView iv = (ImageView) mpicAdapter.getView(i, null, mLLpics);
            // Each tile is a 60 dp square with a 10 dp left margin, converted to pixels for the
            // screen density.
            int width = (int) MeasureViewUtil.dip2px(this, 60);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
            width = (int) MeasureViewUtil.dip2px(this, 10);
            params.setMargins(width, 0, 0, 0);
            mLLpics.addView(iv, i, params);
            mLLpics.invalidate();
        }
    }

    private void showAddPic(int count) {
        // With four entries (three pictures and the add tile), index 3, the placeholder, is
        // removed. Otherwise a placeholder is appended when the last entry is a picture. count
        // must be at least 1, because getItem(count - 1) is read.
        if (count == 4) {
            mpicAdapter.removeItemByPost(3);
        } else {
            UpImgBean bean = mpicAdapter.getItem(count - 1);
            if (bean.getImg_id() != -1) {
                UpImgBean upImgBean = new UpImgBean();
                upImgBean.setImg_id(-1);
                mpicAdapter.addItem(upImgBean);
            }
        }
    }

    /**
     * Removes every tile so that addView can rebuild the row from index 0.
     */
    public void clearView() {
        mLLpics.removeAllViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick adds a picture; cancelling the picker leaves the list as it is.
        if (resultCode == RESULT_OK) {
            UpImgBean upImgBean = new UpImgBean();
            // 1：相册，2：拍照
            switch (requestCode) {
                case DialogChoiceImage.ablumResult:
                    // The album result is resolved through the dialog, which openChoicImageDialog
                    // has already created by this point.
                    upImgBean.setImage(mdialogChoiceImage.localResult(data));
                    break;
                case DialogChoiceImage.photographResult:
                    // The camera picture is read back from the path held in
                    // DialogChoiceImage.imagePath.
                    upImgBean.setImage(new File(DialogChoiceImage.imagePath));
                    break;
            }
            // The new picture goes first, so index 0 is the entry uploaded below and the one
            // handleUpImg updates.
            mpicAdapter.addItem(upImgBean, 0);
            clearView();
            addView();
            requestUpImg(0);
        }
    }

    @OnClick(R.id.btn_send)
    void ClickSumbit() {
        // keyBackCount goes back to 0, so a back press during the post cancels the request instead
        // of leaving.
        keyBackCount=0;
        // hideProcess dismisses this progress dialog in the reply handler or on a key press.
        mProcess = NiusibaoApplication.dialog.showProgressDialog(this);
        sumbit();
    }

    private void sumbit() {
        // Case mode shares a case in category cid; both question modes send a quiz.
        switch (mAct_State) {
            case LearnCenterActivity.REQUEST_EXAM:
                requestShareCase();
                break;
            case LearnCenterActivity.REQUEST_QUE:
            case LearnCenterActivity.REQUEST_QUE_TOEDIT:
                requestQuiz();
                break;
        }
    }
    private void requestUpImg(int position){
        // Each upload shows its own progress dialog, which is stored in mProcess.
        mProcess = NiusibaoApplication.dialog.showProgressDialog(this);
        // Uploads the file of the entry at position; handleUpImg assumes this entry is still at
        // index 0.
        HttpRequestController.getIntance().uploadImage(mpicAdapter.getItem(position).getImage(), claz, this);
    }

    /**
     * 上传图片
     */
    private void handleUpImg(String data) {
        hideProcess();
        Response response = new Response(data);
        // Success needs a non-null reply with status 0 or 200. The returned img_id is stored on
        // entry 0, so getimgids includes it in the post.
        if ((data != null) && (response.getStatus() == 0 || response.getStatus() == 200)) {
            UpImgBean imgBean = response.model(UpImgBean.class);
            mpicAdapter.getItem(0).setImg_id(imgBean.getImg_id());
        } else {
            // The picture that failed leaves the list, so no id of it goes out with the post.
            mpicAdapter.removeItemByPost(0);
            clearView();
            addView();
            NiusibaoApplication.dialog.showToastShort(mContext, "图片上传失败");
        }
    }
    /**
     * 分享案例
     */
    private void requestShareCase() {
        String text = meditText.getText().toString();
        // Posts only if there is non-blank text or at least one uploaded picture id; getimgids
        // returns null when there are none.
        if (!StringUtil.isBlank(text) || getimgids() != null) {
            HttpRequestController.getIntance().shareCase(String.valueOf(cid), text, getimgids(), claz, this);
        }
    }

    private void handleShareCase(String data) {
        hideProcess();
        Response res = new Response(data);
        // Only status 0 counts as success here, while handleUpImg also accepts 200. The tip
        // dialog's OK button sets RESULT_OK and closes the page.
        if (res.getStatus() == 0) {
            if (mTipDialog != null) {
                mTipDialog.dismiss();
                mTipDialog = null;
            }
            mTipDialog = init1BtnTipsDialog("发布案例成功,请等待审核");
            mTipDialog.show();
        } else {
            // On failure, the server's info text is shown and the page stays open for another try.
            ToastHelper.showToast(res.getInfo(), this);
        }
    }

    long start;
    long end;

    private void requestQuiz() {
        start = System.currentTimeMillis();
        String text = meditText.getText().toString();
        if (!StringUtil.isBlank(text) || getimgids() != null) {
            HttpRequestController.getIntance().quiz(text, getimgids(), claz, this);
        }
    }

    /**
     * 发布问题
     */
    private void handleQuiz(String data) {
        hideProcess();
        Response res = new Response(data);
        // Same flow as handleShareCase, with the question message.
        if (res.getStatus() == 0) {
            if (mTipDialog != null) {
                mTipDialog.dismiss();
                mTipDialog = null;
            }
            mTipDialog = init1BtnTipsDialog("发布问题成功");
            mTipDialog.show();
        } else {
            ToastHelper.showToast(res.getInfo(), this);
        }
    }

    /**
     * 隐藏progress
     */
    private void hideProcess() {
        // Safe to call repeatedly: mProcess is nulled after it is dismissed.
        if (mProcess != null) {
            mProcess.dismiss();
            mProcess = null;
        }
    }

    /**
     * 隐藏 tip dialog
     */
    private void hideTipDialog() {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
            mTipDialog = null;
        }
    }

    /**
     * 提示框
     *
     * @param msg 提示信息
     */
    private Dialog init1BtnTipsDialog(String msg) {
        // The button's listener sets RESULT_OK, closes the page and dismisses mTipDialog, so it
        // relies on the caller storing the returned dialog in mTipDialog, as both handlers do.
        Dialog dialog = TipDialog.showTipDialogWith1Button(EditActivity.this, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
                mTipDialog.dismiss();
            }
        }, msg);
        return dialog;
    }

    /**
     * 获取图片id
     */
    private String getimgids() {
        // Joins the ids of all entries whose id is not -1 with commas and drops the last comma;
        // for example, ids 12 and 7 plus the placeholder give "12,7". Returns null when no entry
        // has an id, and callers read null as no pictures.
        String ids = null;
        int count = mpicAdapter.getCount();
        if (count == 0) {
            ids = null;
        } else {
            String img = "";
            for (int i = 0; i < mpicAdapter.getCount(); i++) {
                UpImgBean bean = mpicAdapter.getItem(i);
                if (bean.getImg_id() != -1) {
                    img += String.valueOf(bean.getImg_id());
                    img += ",";
                }
            }
            if (StringUtil.isBlank(img)) {
                ids = null;
            } else {
                ids = img.substring(0, img.length() - 1);
            }
        }
        return ids;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press first dismisses the progress dialog.
        hideProcess();
        boolean isConsumed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // At 0, the three actions are cancelled and the count becomes 1, so the next back
            // press finishes the page; for example, 0 cancels, then 1 finishes.
            if (keyBackCount == 0) {
                cancelRequest(action_uploadImage);
                cancelRequest(action_quiz);
                cancelRequest(action_shareCase);
                hideProcess();
                keyBackCount++;
            } else {
                finish();
            }
            isConsumed = true;
        } else {
            // Other keys keep their default handling.
            isConsumed = super.onKeyDown(keyCode, event);
        }
        return isConsumed;
    }
}
