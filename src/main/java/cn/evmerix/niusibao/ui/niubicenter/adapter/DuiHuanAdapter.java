/*
 * Shows gifts two per row in a list, with an exchange button and an image that opens a detail
 * screen for each gift. The exchange button opens a confirmation dialog that shows the gift's cost
 * and requests the user's balance. Confirming sends an exchange request, and a successful reply
 * opens a second dialog. Both dialogs write their widgets into the same instance fields. Replies
 * arrive through onHttpRespon, which uses reflection to match the reply's action string against
 * the @HttpRespon-annotated fields and then calls the handler method each annotation names.
 */
package cn.evmerix.niusibao.ui.niubicenter.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.annotations.HttpRespon;
import cn.evmerix.niusibao.bean.DuiHuanBean;
import cn.evmerix.niusibao.bean.RemainBean;
import cn.evmerix.niusibao.dao.SettingDao;
import cn.evmerix.niusibao.http.HttpRequestController;
import cn.evmerix.niusibao.http.IHttpResponListener;
import cn.evmerix.niusibao.http.Response;
import cn.evmerix.niusibao.http.net.NetPreWork;
import cn.evmerix.niusibao.ui.niubicenter.DuiHuanDetailActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import me.dalrovex.tools.util.ImageLoadHelper;

public class DuiHuanAdapter extends BaseAdapter implements IHttpResponListener {
    public static String point;
    private TextView mTishi;
    private TextView mDang;
    private TextView mDangniubi;
    private TextView mDui;
    private TextView mDuiniubi;
    private Button mCance;
    private Button mOk;
    private ArrayList<DuiHuanBean> infos;
    private Context mContext;
    AlertDialog dialog;

    // 礼品兑换
    String claz = getClass().getName();
    @HttpRespon("handleGetExchange")
    String action_exchange = claz + "/Gift/exchange";

    // 获取用户纽币
    String clas = getClass().getName();
    /**
     * The class name plus path is the action string a reply must carry to be routed to
     * handleGetUserRemain.
     */
    @HttpRespon("handleGetUserRemain")
    String action_getUserRemain = clas + "/Point/getUserRemain";

    public DuiHuanAdapter(Context context) {
        mContext = context;
        infos = new ArrayList<DuiHuanBean>();
    }

    public DuiHuanAdapter(Context context, ArrayList<DuiHuanBean> infos) {
        mContext = context;
        this.infos = infos;
    }

    @Override
    public int getCount() {
        // Number of rows, each holding up to two gifts, rounded up: 5 gifts give 5/2 + 5%2 = 2 + 1
        // = 3 rows.
        return infos == null ? 0 : infos.size() / 2 + infos.size() % 2;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void removeAllItem() {
        if (infos != null) {
            infos.clear();
            notifyDataSetChanged();
        }
    }

    public void addItems(List<DuiHuanBean> data) {
        if (infos != null && data != null) {
            infos.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the views of one row: the m-prefixed views belong to the left gift, the R-prefixed
     * views to the right gift.
     */
    class Holder {
        ImageView mImge;
        TextView mProd;
        TextView mPrice;
        Button mOk;
        TextView RProd;
        ImageView RImge;
        Button ROk;
        TextView RPrice;
    }

    @Override
    public View getView(final int position, View contain, ViewGroup parent) {
        Holder holder;
        if (contain == null) {
            holder = new Holder();
            contain = LayoutInflater.from(mContext).inflate(R.layout.list_duihuan, null);
            holder.mImge = (ImageView) contain.findViewById(R.id.imge);
            holder.mProd = (TextView) contain.findViewById(R.id.prod);
            holder.mPrice = (TextView) contain.findViewById(R.id.price);
            holder.mOk = (Button) contain.findViewById(R.id.ok);

            holder.RImge = (ImageView) contain.findViewById(R.id.imge2);
            holder.RProd = (TextView) contain.findViewById(R.id.prod2);
            holder.RPrice = (TextView) contain.findViewById(R.id.price2);
            holder.ROk = (Button) contain.findViewById(R.id.ok2);
            contain.setTag(holder);
        } else {
            holder = (Holder) contain.getTag();
        }

        // Row position p shows gift 2p on the left and gift 2p+1 on the right, so row 2 holds
        // gifts 4 and 5.
        holder.mProd.setText(infos.get(position * 2).getName());
        ImageLoadHelper.displayImage(infos.get(position * 2).getImage(), holder.mImge, R.drawable.empty_pic);
        holder.mOk.setText(infos.get(position * 2).getPrompt());
        holder.mPrice.setText("价格：" + infos.get(position * 2).getPoint());
        holder.mPrice.setVisibility(View.GONE);
        // Only a prompt exactly equal to the exchange label gets the theme colour; any other
        // prompt turns the button grey, and clicking it shows a toast instead of the dialog.
        if (!(infos.get(position * 2).getPrompt()).equals("兑换")) {
            holder.mOk.setBackgroundColor(mContext.getResources().getColor(R.color.grey));
        } else if ((infos.get(position * 2).getPrompt()).equals("兑换")) {
            holder.mOk.setBackgroundColor(mContext.getResources().getColor(R.color.theme_purple));
        }
        // Listeners are rebound on every bind because recycled row views would otherwise keep the
        // positions captured from an earlier row.
        holder.mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((infos.get(position * 2).getPrompt()).equals("兑换")) {
                    showDuihuanDialog(position * 2);
                } else {
                    Toast.makeText(mContext, "无法兑换，请与管理员联系", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Opens the detail screen, passing the gift's id and point value as extras.
        holder.mImge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DuiHuanDetailActivity.class);
                intent.putExtra("id", infos.get(position * 2).getId());
                intent.putExtra("point", infos.get(position * 2).getPoint());
                mContext.startActivity(intent);
            }
        });

        // The right cell exists only if index 2p+1 is in range. With 5 gifts, row 2 has only gift
        // 4, so its right cell is hidden.
        if ((position * 2 + 1) <= infos.size() - 1) {
            // Visibility is reset explicitly because this view may be a recycled row whose right
            // cell was hidden earlier.
            holder.RProd.setVisibility(View.VISIBLE);
            holder.RImge.setVisibility(View.VISIBLE);
            holder.ROk.setVisibility(View.VISIBLE);
            holder.RPrice.setVisibility(View.VISIBLE);

            holder.RProd.setText(infos.get(position * 2 + 1).getName());
            ImageLoadHelper.displayImage(infos.get(position * 2 + 1).getImage(), holder.RImge);
            holder.ROk.setText(infos.get(position * 2 + 1).getPrompt());
            holder.RPrice.setText("价格：" + infos.get(position * 2 + 1).getPoint());
            holder.RPrice.setVisibility(View.GONE);
            if (!(infos.get(position * 2 + 1).getPrompt()).equals("兑换")) {
                holder.ROk.setBackgroundColor(mContext.getResources().getColor(R.color.grey));
            } else if ((infos.get(position * 2 + 1).getPrompt()).equals("兑换")) {
                holder.ROk.setBackgroundColor(mContext.getResources().getColor(R.color.theme_purple));
            }
            holder.ROk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((infos.get(position * 2 + 1).getPrompt()).equals("兑换")) {
                        showDuihuanDialog(position * 2 + 1);
                    } else {
                        Toast.makeText(mContext, "无法兑换，请与管理员联系", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            holder.RImge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, DuiHuanDetailActivity.class);
                    intent.putExtra("id", infos.get(position * 2 + 1).getId());
                    intent.putExtra("point", infos.get(position * 2 + 1).getPoint());
                    mContext.startActivity(intent);
                }
            });
        } else {
            // The last row of an odd-length list leaves its right half empty.
            holder.RProd.setVisibility(View.GONE);
            holder.RImge.setVisibility(View.GONE);
            holder.ROk.setVisibility(View.GONE);
            holder.RPrice.setVisibility(View.GONE);
        }

        return contain;
    }



    /**
     * `index` is a list index, not the gift id. The gift id is read from that entry when the user
     * confirms.
     */
    private void showDuihuanDialog(final int index) {
        // The dialog's widgets and the dialog are stored in fields, so handleGetUserRemain can
        // later fill in the balance. Opening any dialog replaces these references.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = View.inflate(mContext, R.layout.dialog_duihuan, null);
        mTishi = (TextView) view.findViewById(R.id.tishi);
        mDang = (TextView) view.findViewById(R.id.dang);
        mDangniubi = (TextView) view.findViewById(R.id.dangniubi);
        mDui = (TextView) view.findViewById(R.id.dui);
        mDuiniubi = (TextView) view.findViewById(R.id.duiniubi);
        mCance = (Button) view.findViewById(R.id.cance);
        mOk = (Button) view.findViewById(R.id.ok);
        dialog = builder.create();
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
        // Only the two buttons close the dialog; a touch outside it does nothing.
        dialog.setCanceledOnTouchOutside(false);
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gift id is read from the list at click time, using the index captured when
                // the dialog opened.
                requestGetExchange(infos.get(index).getId());
                dialog.dismiss();
            }
        });
        mCance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        SettingDao.getInstance();
        // The cost is shown at once. The current balance appears only when the getUserRemain reply
        // reaches handleGetUserRemain.
        mDuiniubi.setText(infos.get(index).getPoint());
        requestGetUserRemain();
    }
    /**
     * Success notice shown after an exchange reply with an accepted status. It reuses the mOk and
     * dialog fields.
     */
    private void showDuiOkDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = View.inflate(mContext, R.layout.dialog_duihuan_ok, null);
        mOk = (Button) view.findViewById(R.id.ok);
        dialog = builder.create();
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
    @Override
    public void onHttpRespon(String action, String data) {
        // Routing example: a reply whose action is this class name plus "/Gift/exchange" equals
        // action_exchange, so the method named by its annotation, handleGetExchange, is invoked
        // with the raw data.
        Class c = getClass();
        // Cheap pre-filter: actions that do not contain this class's name are not meant for this
        // adapter and are ignored.
        if (action.contains(c.getName())) {
            try {
                Field[] fields = c.getDeclaredFields();
                if (fields != null) {
                    for (Field field : fields) {
                        field.setAccessible(true);
                        if (field.isAnnotationPresent(HttpRespon.class)) {
                            String act = (String) field.get(this);
                            if (action.equals(act)) {
                                String methodName = field.getAnnotation(HttpRespon.class).value();
                                // The handler must be declared in this class and take a single
                                // String; otherwise the lookup throws.
                                Method method = c.getDeclaredMethod(methodName, String.class);
                                method.setAccessible(true);
                                method.invoke(this, data);
                                // Stops at the first matching field, so each reply runs at most
                                // one handler.
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Reflection and handler errors are printed and swallowed, so a failed reply
                // produces no visible feedback.
                e.printStackTrace();
            }
        }
    }


    /**
     * 礼品兑换
     */
    private void requestGetExchange(String id) {
        // This class's name is passed along with the same path that action_exchange appends to it,
        // so a reply carrying that combined action is routed to handleGetExchange.
        HttpRequestController.getIntance().getExchange(id, "/Gift/exchange", claz, this);
    }

    private void handleGetExchange(String data) {
        Response response = NetPreWork.preParse(data);
        // Both 0 and 200 count as success; any other status is ignored without a message.
        if (response.getStatus() == 0 || response.getStatus() == 200) {
            showDuiOkDialog();
        }
    }

    /**
     * 获取用户纽币
     */
    private void requestGetUserRemain() {
        // The balance request uses the same class-name tag, so its reply is routed to
        // handleGetUserRemain through action_getUserRemain.
        HttpRequestController.getIntance().getUserRemain("/Point/getUserRemain", claz, this);
    }

    private void handleGetUserRemain(String data) {
        // The status is not checked here; an empty remain value is the only failure signal, and it
        // is reported with a toast.
        Response response = NetPreWork.preParse(data);
        {
            RemainBean remain = response.model(RemainBean.class);
            if (!TextUtils.isEmpty(remain.getRemain())) {
                // Writes into the balance view of the dialog opened most recently.
                mDangniubi.setText(remain.getRemain());
            } else {
                Toast.makeText(mContext, "无法查询您的纽币，请重试", Toast.LENGTH_SHORT).show();
            }
        }
    }


}
