/*
 * Answer payload for one question: the qid plus an int array of option ids, with identity defined
 * by qid alone.
 */
package cn.evmerix.niusibao.bean;

import cn.evmerix.niusibao.util.ArrayUtils;

import java.util.ArrayList;

public class ToAnswerBean extends BaseBean {

    /**
     * Returns null for null input. Otherwise it copies qid and keeps the ids of options whose
     * isRight() is true, parsed with Integer.parseInt, so a non-numeric id throws
     * NumberFormatException. For example, options "1", "2" and "3" with 2 and 3 right give an
     * answer built from [2, 3]; with none right, answer stays null.
     */
    public static ToAnswerBean parseWrongBean(WrongBean wrongBean) {
        ToAnswerBean toAnswerBean = null;
        if (wrongBean != null) {
            toAnswerBean = new ToAnswerBean();
            toAnswerBean.setQid(wrongBean.getQid());
            wrongBean.getAnswer().size();
            ArrayList<Integer> answers = new ArrayList<Integer>();
            for (WrongAnswerBean wrongAnswerBean : wrongBean.getAnswer()) {
                if (wrongAnswerBean.isRight()) {
                    answers.add(Integer.parseInt(wrongAnswerBean.getId()));
                }
            }
            if (!answers.isEmpty()) {
                toAnswerBean.setAnswer(ArrayUtils.listToPrimitive(answers));
            }
        }
        return toAnswerBean;
    }

    private String qid;
    private int[] answer;

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public int[] getAnswer() {
        return answer;
    }

    public void setAnswer(int[] answer) {
        this.answer = answer;
    }

    /**
     * Equality and hashCode use only qid, so a HashSet keeps one bean per question whatever its
     * answers.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        ToAnswerBean that = (ToAnswerBean) o;

        if (qid != null ? !qid.equals(that.qid) : that.qid != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return qid != null ? qid.hashCode() : 0;
    }
}
