/*
 * Lists the server's endpoint paths, grouped by area: user accounts and stores, nutrition, exams,
 * cases, quizzes, points, gifts, products, personal info and shared pages. BASE holds the server
 * root. Every other constant is a relative path that starts with a slash, and BASE has no trailing
 * slash, so joining them gives exactly one separator. The class holds only constants.
 */
package cn.evmerix.niusibao.http;

public class HttpAPI {
    /**
     * Changing this root moves every endpoint at once, since no path repeats the host.
     */
    public static final String BASE = "https://api.example/index.php/Api";
    // 登录注册相关
    public static final String register             = "/User/register";//注册
    public static final String Login                = "/User/login";//登录
    public static final String getCode              = "/User/getCode";//获取验证码
    public static final String mainPage             = "/User/mainPage";//主页面数据
    public static final String getADDetail          = "/User/getADDetail";//获取广告详细数据
    public static final String complete             = "/User/complete";//首次登录完善信息
    public static final String modifyPassword       = "/User/modifyPassword";//修改密码
    public static final String forgetPassword       = "/User/forgetPassword";//忘记密码
    public static final String getCodeForModifyPassword       = "/User/getCodeForModifyPassword";//修改/忘记获取验证码

    /**
     * Registering a member has its own route, separate from register.
     */
    public static final String registerMenber       = "/User/registerMember";//注册成员
    public static final String getUserInfo          = "/User/getUserInfo";//获取用户信息
    public static final String editUser             = "/User/editUser";//编辑用户信息

    public static final String dailyPoint           = "/User/dailyPoint";//每日签到
    /**
     * getPcaVersion and getCity share the same comment about fetching the latest address data, but
     * they point to different routes.
     */
    public static final String getPcaVersion        = "/User/getPcaVersion";//获取最新的地址
    public static final String getCity              = "/User/getCity";//获取最新的地址
    public static final String getStore             = "/User/getStore";//获得门店列表
    public static final String searchStore          = "/User/searchStore";//获得搜索门店列表
    /**
     * The field is named getAllCities, but the route ends in getAllCitiesForAndroid.
     */
    public static final String getAllCities         = "/User/getAllCitiesForAndroid";//获得所有城市

    // 营养
    public static final String search               = "/Nutrition/search";//症状搜索
    public static final String getNutritionMsgDetail               = "/Nutrition/getNutritionMsgDetail";//获取营养素信息详情
    public static final String getNutritionMsgList               = "/Nutrition/getNutritionMsgList";//获取营养素信息列表
    /**
     * This getDetail is the nutrition route. The product route that ends in the same segment is
     * stored as getProductDetail so the names don't clash.
     */
    public static final String getDetail            = "/Nutrition/getDetail";//获取营养素详情

    // 考试练习
    public static final String examlist             = "/Exam/examlist";//考试列表
    /**
     * getExam serves exam questions and getQuestion serves practice questions, and both belong to
     * the Exam group.
     */
    public static final String getExam              = "/Exam/getExam";//获取考试题目
    public static final String getQuestion          = "/Exam/getQuestion";//获取练习题目
    public static final String getAnswer            = "/Exam/getAnswer";//获取答案
    // 案例
    public static final String getCaseCategory      = "/Case/getCaseCategory";//获得案例类别
    /**
     * According to its comment, this one route serves the case list as well as the praise and
     * remark lists.
     */
    public static final String getCases             = "/Case/getCases";//获得案例列表或点赞或备注列表
    public static final String praise               = "/Case/praise";
    public static final String shareCase            = "/Case/shareCase";
    public static final String delCase              = "/Case/delCase";
    public static final String remark               = "/Case/remark";
    public static final String uploadImage          = "/Case/uploadImage";
    public static final String getShareDetail       = "/Case/getShareDetail";

    // 测试
    public static final String getQuiz              = "/Case/getQuiz";//获得答案
    public static final String getQuizDetail        = "/Case/getQuizDetail";//获取问题和选项
    public static final String quiz                 = "/Case/quiz";//提交答案
    public static final String delQuiz              = "/Case/delQuiz";//删除问题

    // 积分
    public static final String myPoint              = "/Point/myPoint";
    public static final String getUserRemain        = "/Point/getUserRemain";

    // 积分专营店
    public static final String getGift              = "/Gift/getGift";//获取礼品列表
    public static final String giftDetail           = "/Gift/giftDetail";//获取礼品详情
    public static final String exchange             = "/Gift/exchange";//兑换
    public static final String giftRecord           = "/Gift/giftRecord";//获得兑换记录

    // 产品防伪
    public static final String getProductMsgByCategory = "/Product/getProductMsgByCategory";//根据营养素获得产品列表
    public static final String productDetailMsg     = "/Product/productDetailMsg";//产品详情图文介绍
    public static final String getProductDetail     = "/Product/getDetail";//产品详情
    /**
     * Part of the product anti-counterfeit group, this route handles QR code scans.
     */
    public static final String scan                 = "/Product/scan";//扫二维码
    public static final String searchProductMsgByKeyword = "/Product/searchProductMsgByKeyword";//搜索产品
    public static final String orderSubmit          = "/Product/orderSubmit";//订单提交
    /**
     * verifyCode belongs to the product group and is separate from the getCode verification routes
     * under User.
     */
    public static final String verifyCode           = "/Product/verifyCode";//验证码
    public static final String getCategory          = "/Product/getCategory";//获取产品类别
    
    // 我
    public static final String suggestion           = "/Info/suggestion";//意见反馈
    public static final String myInfo               = "/Info/myInfo";

    // 公用
    public static final String help                 = "/More/help";//帮助
    public static final String protocol             = "/More/protocol";//协议


}
