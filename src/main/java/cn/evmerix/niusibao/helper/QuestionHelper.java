/*
 * Keeps each question's submitted answers as one JSON string stored in SettingDao under
 * ANSWER_DATA. saveAnswer reads the whole list through getAnswer, replaces or appends the entry
 * for one question, and writes the full list back through setAnswer. getAnswerString converts the
 * stored entries to ToAnswerBean for sending, and clearAnswer removes the key.
 */
package cn.evmerix.niusibao.helper;

import android.text.TextUtils;

import cn.evmerix.niusibao.bean.ToAnswerBean;
import cn.evmerix.niusibao.bean.WrongAnswerBean;
import cn.evmerix.niusibao.bean.WrongBean;
import cn.evmerix.niusibao.dao.SettingDao;
import cn.evmerix.niusibao.http.net.NetInfoJsonParse;
import cn.evmerix.niusibao.util.DebugLog;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class QuestionHelper {
    public static final String ANSWER_DATA = "ANSWER_DATA";

    /**
     * 缓存正确答案或错误答案
     */
    public static void saveAnswer(String QuesId, ArrayList<WrongAnswerBean> beans) {
        // A null or empty answer list is ignored, so it never erases an earlier entry for the same
        // question.
        if (beans != null && beans.size() > 0) {
            WrongBean bean = new WrongBean();
            bean.setQid(QuesId);
            bean.setAnswer(beans);
            ArrayList<WrongBean> list = getAnswer();
            // The lookup relies on WrongBean equality: a match is overwritten in place, keeping
            // the list order, and anything else is appended.
            int pos = list.indexOf(bean);
            DebugLog.i("quest---pos"+pos);
            if (pos == -1) {
                list.add(bean);

            } else {
                list.set(pos, bean);

            }

            setAnswer(list);

        }
    }

    /**
     * 获取所有的正确错误答案
     */
    public static ArrayList<WrongBean> getAnswer() {
        ArrayList<WrongBean> list = new ArrayList<WrongBean>();
        String s = SettingDao.getInstance().getString(ANSWER_DATA);
        DebugLog.i("quest---getanswer"+s);
        // When nothing is stored, an empty list is returned rather than null.
        if (!TextUtils.isEmpty(s)) {
            List<WrongBean> wrongBeans = NetInfoJsonParse.parseListGson(s, WrongBean.class);

            list.addAll(wrongBeans);
        }
        return list;
    }

    private static void setAnswer(List<WrongBean> list) {
        SettingDao.getInstance().setString(ANSWER_DATA, new Gson().toJson(list));
    }

    public static String getAnswerString() {
        String str = "";
        List<ToAnswerBean> list = new ArrayList<ToAnswerBean>();
        for (WrongBean bean : getAnswer()) {
            list.add(ToAnswerBean.parseWrongBean(bean));
        }
        // With no stored answers the result is the empty string, not an empty JSON array.
        if(!list.isEmpty()){
            str=new Gson().toJson(list);
        }
        return str;
    }

    public static void clearAnswer(){
        SettingDao.getInstance().removeValue(ANSWER_DATA);
    }
}
