/*
 * Pairs 28 integer error codes, numbered contiguously from 100300 to 100327, with Chinese message
 * texts held in STR_ constants that share each code's name. The texts concern products, barcodes,
 * anti-counterfeit codes, orders and account records. getErrorCodeMessage is the only logic: it
 * switches on a code and returns the matching message, or an empty string for any code outside the
 * set.
 */
package cn.evmerix.niusibao.Constants;

/**
 * All members are static, so the class needs no instance. Each int is a compile-time constant set
 * from a literal, which is what lets it serve as a case label below; two constants given the same
 * value would make the switch fail to compile with a duplicate label.
 */
public class NetErrorCodeConstants {
    /// <summary>
    /// 产品不存在
    /// </summary>
    public static final int PRODUCT_NOT_EXIST = 100300;

    /// <summary>
    /// 产品ID为空
    /// </summary>
    public static final int PRODUCT_ID_LOST = 100301;

    /// <summary>
    /// 关键词为空
    /// </summary>
    public static final int KEYWORD_LOST = 100302;

    /// <summary>
    /// 条形码为空
    /// </summary>
    public static final int SCAN_CODE_LOST = 100303;

    /// <summary>
    /// 未获审核
    /// </summary>
    public static final int PRODUCT_NOT_PASS = 100304;

    /// <summary>
    /// 验证防伪码为空
    /// </summary>
    public static final int SELL_VERIFY_CODE_LOST = 100305;

    /// <summary>
    /// 防伪码验证不通过
    /// </summary>
    public static final int SELL_VERIFY_CODE_INVALID = 100306;

    /// <summary>
    /// 防伪码验证频繁
    /// </summary>
    public static final int SELL_VERIFY_CODE_FREQUENCY = 100307;

    /// <summary>
    /// 防伪码未录入
    /// </summary>
    public static final int SELL_VERIFY_UNRECORD = 100308;

    /// <summary>
    /// 防伪码已被扫描
    /// </summary>
    public static final int SELL_VERIFY_USERD = 100309;

	/// <summary>
    /// 缺少提交产品列表
    /// </summary>
    public static final int GOODLIST_LOST = 100310;

    /// <summary>
    /// 产品列表为空
    /// </summary>
    public static final int GOODLIST_EMPTY = 100311;

    /// <summary>
    /// 缺少提交防伪码列表
    /// </summary>
    public static final int VERIFY_LIST_LOST = 100312;

    /// <summary>
    /// 订单生成失败
    /// </summary>
    public static final int ORDER_FAIL = 100313;

    /// <summary>
    /// 订单商品生成失败
    /// </summary>
    public static final int ORDER_GOODS_FAIL = 100314;

    /// <summary>
    /// 纽币添加失败
    /// </summary>
    public static final int POINT_UP_FAIL = 100315;

    /// <summary>
    /// 系统账目生成失败
    /// </summary>
    public static final int ACCOUNT_FAIL = 100316;

    /// <summary>
    /// 条形码不匹配
    /// </summary>
    public static final int GOOD_BAR_NOT_MATCH = 100317;

    /// <summary>
    /// 条形码或验证防伪码组为空
    /// </summary>
    public static final int VERIFY_CODE_LOST = 100318;

    /// <summary>
    /// 订单详细生成失败
    /// </summary>
    public static final int ORDER_DETAIL_FAIL = 100319;

    /// <summary>
    /// 防伪码详情记录不存在
    /// </summary>
    public static final int CODE_DETAIL_NOT_EXIST = 100320;

    /// <summary>
    /// 防伪码扫描记录失败
    /// </summary>
    public static final int VERIFY_CODE_RECORD_FAIL = 100321;

    /// <summary>
    /// 防伪码修改状态失败
    /// </summary>
    public static final int VERIFY_CODE_STATUS_FAIL = 100322;

    /// <summary>
    /// 防伪码扫描详情记录失败
    /// </summary>
    public static final int VERIFY_CODE_RECORD_DETAIL_FAIL = 100323;

    /// <summary>
    /// 防伪码重复
    /// </summary>
    public static final int VERIFY_CODE_DUPLICATE = 100324;

    /// <summary>
    /// 防伪码验证异常
    /// </summary>
    public static final int VERIFY_CODE_TIMEOUT = 100325;

    /// <summary>
    /// 防伪码存在非法字符
    /// </summary>
    public static final int VERIFY_CODE_NOT_DIGIT = 100326;

    /// <summary>
    /// 防伪码长度不足
    /// </summary>
    public static final int VERFIY_CODE_LENGTH_NOT_ENOUGH = 100327;

    ///////////////////////////////////////
    //////以下为错误code对应的错误message
    ///////////////////////////////////////

    /// <summary>
    /// 产品不存在
    /// </summary>
    public static final String STR_PRODUCT_NOT_EXIST = "产品不存在";

    /// <summary>
    /// 产品ID为空
    /// </summary>
    public static final String STR_PRODUCT_ID_LOST = "产品ID为空";

    /// <summary>
    /// 关键词为空
    /// </summary>
    public static final String STR_KEYWORD_LOST = "产品搜索关键词为空";

    /// <summary>
    /// 条形码为空
    /// </summary>
    public static final String STR_SCAN_CODE_LOST = "条形码为空";

    /// <summary>
    /// 未获审核
    /// </summary>
    public static final String STR_PRODUCT_NOT_PASS = "产品未获审核";

    /// <summary>
    /// 验证防伪码为空
    /// </summary>
    public static final String STR_SELL_VERIFY_CODE_LOST = "防伪码为空";

    /// <summary>
    /// 防伪码验证不通过
    /// </summary>
    public static final String STR_SELL_VERIFY_CODE_INVALID = "防伪码验证不通过";

    /// <summary>
    /// 防伪码验证频繁
    /// </summary>
    public static final String STR_SELL_VERIFY_CODE_FREQUENCY = "防伪码验证频繁";

    /// <summary>
    /// 防伪码未录入
    /// </summary>
    public static final String STR_SELL_VERIFY_UNRECORD = "防伪码尚未录入";

    /// <summary>
    /// 防伪码已被扫描
    /// </summary>
    public static final String STR_SELL_VERIFY_USERD = "防伪码已被扫描";

    /// <summary>
    /// 缺少提交产品列表
    /// </summary>
    public static final String STR_GOODLIST_LOST = "提交产品列表为空";

    /// <summary>
    /// 产品列表为空
    /// </summary>
    public static final String STR_GOODLIST_EMPTY = "产品列表为空";

    /// <summary>
    /// 缺少提交防伪码列表
    /// </summary>
    public static final String STR_VERIFY_LIST_LOST = "提交防伪码组为空";

    /// <summary>
    /// 订单生成失败
    /// </summary>
    public static final String STR_ORDER_FAIL = "订单生成失败";

    /// <summary>
    /// 订单商品生成失败
    /// </summary>
    public static final String STR_ORDER_GOODS_FAIL = "订单商品生成失败";

    /// <summary>
    /// 纽币添加失败
    /// </summary>
    public static final String STR_POINT_UP_FAIL = "纽币添加失败";

    /// <summary>
    /// 系统账目生成失败
    /// </summary>
    public static final String STR_ACCOUNT_FAIL = "流水账生成失败";

    /// <summary>
    /// 条形码不匹配
    /// </summary>
    public static final String STR_GOOD_BAR_NOT_MATCH = "条形码不匹配";

    /// <summary>
    /// 条形码或验证防伪码组为空
    /// </summary>
    public static final String STR_VERIFY_CODE_LOST = "条形码及验证防伪码组为空";

    /// <summary>
    /// 订单详细生成失败
    /// </summary>
    public static final String STR_ORDER_DETAIL_FAIL = "订单详细生成失败";

    /// <summary>
    /// 防伪码详情记录不存在
    /// </summary>
    public static final String STR_CODE_DETAIL_NOT_EXIST = "防伪码详情记录不存在";

    /// <summary>
    /// 防伪码扫描记录失败
    /// </summary>
    public static final String STR_VERIFY_CODE_RECORD_FAIL = "防伪码扫描记录失败";

    /// <summary>
    /// 防伪码修改状态失败
    /// </summary>
    public static final String STR_VERIFY_CODE_STATUS_FAIL = "防伪码修改状态失败";

    /// <summary>
    /// 防伪码扫描详情记录失败
    /// </summary>
    public static final String STR_VERIFY_CODE_RECORD_DETAIL_FAIL = "防伪码扫描详情记录失败";

    /// <summary>
    /// 防伪码重复
    /// </summary>
    public static final String STR_VERIFY_CODE_DUPLICATE = "防伪码重复";

    /// <summary>
    /// 防伪码验证异常
    /// </summary>
    public static final String STR_VERIFY_CODE_TIMEOUT = "防伪码验证异常";

    /// <summary>
    /// 防伪码存在非法字符
    /// </summary>
    public static final String STR_VERIFY_CODE_NOT_DIGIT = "防伪码存在非法字符";

    /// <summary>
    /// 防伪码长度不足
    /// </summary>
    public static final String STR_VERFIY_CODE_LENGTH_NOT_ENOUGH = "防伪码长度不足";

    /// <summary>
    /// 获取错误码对应信息
    /// </summary>
    public static String getErrorCodeMessage(int errorCode) {
        // Starts as the empty string so that a code matching no case, such as 0 or 100328, returns
        // "" rather than null; callers can test isEmpty to tell an unknown code from a known one.
        String result = "";
        // Each case copies exactly one STR_ constant, paired by name. Example: 100306 equals
        // SELL_VERIFY_CODE_INVALID, so result becomes STR_SELL_VERIFY_CODE_INVALID, "防伪码验证不通过".
        // Adding a code takes three edits, the int, its STR_ string and a case here; otherwise the
        // lookup yields "" for it.
        switch (errorCode) {
            case PRODUCT_NOT_EXIST:
                result = STR_PRODUCT_NOT_EXIST;
                // Every break is needed: without this one, 100300 would fall through into the next
                // case and return STR_PRODUCT_ID_LOST, "产品ID为空", instead of "产品不存在".
                break;
            case PRODUCT_ID_LOST:
                result = STR_PRODUCT_ID_LOST;
                break;
            case KEYWORD_LOST:
                result = STR_KEYWORD_LOST;
                break;
            case SCAN_CODE_LOST:
                result = STR_SCAN_CODE_LOST;
                break;
            case PRODUCT_NOT_PASS:
                result = STR_PRODUCT_NOT_PASS;
                break;
            case SELL_VERIFY_CODE_LOST:
                result = STR_SELL_VERIFY_CODE_LOST;
                break;
            case SELL_VERIFY_CODE_INVALID:
                result = STR_SELL_VERIFY_CODE_INVALID;
                break;
            case SELL_VERIFY_CODE_FREQUENCY:
                result = STR_SELL_VERIFY_CODE_FREQUENCY;
                break;
            case SELL_VERIFY_UNRECORD:
                result = STR_SELL_VERIFY_UNRECORD;
                break;
            case SELL_VERIFY_USERD:
                result = STR_SELL_VERIFY_USERD;
                break;
            // GOODLIST_LOST (100310) and GOODLIST_EMPTY (100311) are different codes with
            // different texts, "提交产品列表为空" and "产品列表为空".
            case GOODLIST_LOST:
                result = STR_GOODLIST_LOST;
                break;
            case GOODLIST_EMPTY:
                result = STR_GOODLIST_EMPTY;
                break;
            case VERIFY_LIST_LOST:
                result = STR_VERIFY_LIST_LOST;
                break;
            case ORDER_FAIL:
                result = STR_ORDER_FAIL;
                break;
            case ORDER_GOODS_FAIL:
                result = STR_ORDER_GOODS_FAIL;
                break;
            case POINT_UP_FAIL:
                result = STR_POINT_UP_FAIL;
                break;
            // 100316 returns STR_ACCOUNT_FAIL. The text comes only from the STR_ constant, so
            // changing its wording there changes what every call returns without touching this
            // switch.
            case ACCOUNT_FAIL:
                result = STR_ACCOUNT_FAIL;
                break;
            case GOOD_BAR_NOT_MATCH:
                result = STR_GOOD_BAR_NOT_MATCH;
                break;
            // VERIFY_CODE_LOST is 100318, separate from SELL_VERIFY_CODE_LOST at 100305; the two
            // names look alike but return different texts, "条形码及验证防伪码组为空" and "防伪码为空".
            case VERIFY_CODE_LOST:
                result = STR_VERIFY_CODE_LOST;
                break;
            case ORDER_DETAIL_FAIL:
                result = STR_ORDER_DETAIL_FAIL;
                break;
            case CODE_DETAIL_NOT_EXIST:
                result = STR_CODE_DETAIL_NOT_EXIST;
                break;
            case VERIFY_CODE_RECORD_FAIL:
                result = STR_VERIFY_CODE_RECORD_FAIL;
                break;
            case VERIFY_CODE_STATUS_FAIL:
                result = STR_VERIFY_CODE_STATUS_FAIL;
                break;
            case VERIFY_CODE_RECORD_DETAIL_FAIL:
                result = STR_VERIFY_CODE_RECORD_DETAIL_FAIL;
                break;
            case VERIFY_CODE_DUPLICATE:
                result = STR_VERIFY_CODE_DUPLICATE;
                break;
            case VERIFY_CODE_TIMEOUT:
                result = STR_VERIFY_CODE_TIMEOUT;
                break;
            case VERIFY_CODE_NOT_DIGIT:
                result = STR_VERIFY_CODE_NOT_DIGIT;
                break;
            // 100327 is the highest code handled. The switch has no default branch, so anything
            // above it leaves result at its initial value.
            case VERFIY_CODE_LENGTH_NOT_ENOUGH:
                result = STR_VERFIY_CODE_LENGTH_NOT_ENOUGH;
                break;
        }
        // Never null: the value is either one of the 28 STR_ constants or the empty string set
        // before the switch.
        return result;
    }
}
