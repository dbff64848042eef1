package cn.evmerix.niusibao.bean;

/**
 * Element type of lists the answer screens declare but never fill.
 */
public class AnswerBean extends BaseBean {
}
