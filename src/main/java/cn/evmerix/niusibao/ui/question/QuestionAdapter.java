/*
 * Adapts LearnAdapter's rows for question items. After the inherited binding, it hides the like
 * area and shows a reply button labeled with the reply count. Tapping that button opens
 * QuesReplyActivity for the question, for a result. ClickDel sends a delQuiz request for the row's
 * item and removes the row from the list right away.
 */
package cn.evmerix.niusibao.ui.question;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.bean.QuizsBean;
import cn.evmerix.niusibao.http.HttpRequestController;

import java.util.List;

import me.dalrovex.tools.util.ViewHolder;

public class QuestionAdapter extends LearnAdapter<QuizsBean> {
    public QuestionAdapter(List<QuizsBean> items, Context context, int layoutId) {
        super(items, context, layoutId);
    }

    public QuestionAdapter(Context context, List<QuizsBean> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    public void convert(View convertView, final QuizsBean item, int position) {
        super.convert(convertView, item, position);
        ViewHolder.get(convertView, R.id.ll_zan).setVisibility(View.GONE);
        final Button btnReply = ViewHolder.get(convertView, R.id.btn_reply);
        // A count of 0 shows an empty label, and any other count shows its number; for example, 3
        // shows "3".
        btnReply.setText(item.getRemark() == 0 ? "" : String.valueOf(item.getRemark()));
        btnReply.setVisibility(View.VISIBLE);
        btnReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), QuesReplyActivity.class);
                // The adapter's context must be a LearnCenterActivity, because the click handler
                // casts it in order to start the reply screen with REQUEST_QUE_TOANS.
                intent.putExtra(QuesReplyActivity.QUES_ID, item.getId());
                ((LearnCenterActivity) getContext()).startActivityForResult(intent, LearnCenterActivity.REQUEST_QUE_TOANS);
            }
        });
    }

    @Override
    protected void ClickDel(View v, int pos) {
        // The row is removed locally right after the request is sent, without waiting for the
        // server's answer.
        HttpRequestController.getIntance().delQuiz(getClaz(), this, String.valueOf(getItem(pos).getId()));
        removeItemByPost(pos);
    }
}
