/*
 * Builds the parameters for each of the app's server calls and hands them to JsonHttpHandler. Each
 * call carries an action string and an IHttpResponListener. Each public method gathers its values
 * from its arguments, from the SettingDao singleton (token, mobile, password, profile fields) or
 * from public static fields of activity classes. It puts them into a fresh RequestParams and
 * routes through the protected get or post helpers with a CachePolicy chosen per endpoint. Values
 * in SettingDao or in those static fields are read when the method runs, so they must be stored
 * before the call. Callers normally reach the shared object through getIntance.
 */
package cn.evmerix.niusibao.http;

import android.content.Context;

import cn.evmerix.niusibao.bean.ProductSecurityCodeBean;
import cn.evmerix.niusibao.cache.CachePolicy;
import cn.evmerix.niusibao.dao.SettingDao;
import cn.evmerix.niusibao.ui.index.ProdActivity;
import cn.evmerix.niusibao.ui.index.ProductMsgActivity;
import cn.evmerix.niusibao.ui.login.OwnStoreActivity;
import cn.evmerix.niusibao.ui.more.ChangePswActivity;
import cn.evmerix.niusibao.ui.more.FeBackActivity;
import cn.evmerix.niusibao.ui.niubicenter.DuiHuanDetailActivity;
import cn.evmerix.niusibao.util.StringUtil;

import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

public class HttpRequestController {
    /**
     * Shared instance returned by getIntance; it stays null until the first call creates it.
     */
    private static HttpRequestController mRequestController;

    static {
        // Runs once when the class loads, so JsonHttpHandler's static baseUrl is assigned before
        // any request built here can be sent.
        JsonHttpHandler.baseUrl = "";
    }

    /**
     * Assigned only by the Context constructor, to the shared HttpResponController; the
     * no-argument constructor leaves it null.
     */
    private IHttpResponListener responController;


    /**
     * Protected, so only subclasses and classes in this package can create an instance bound to
     * the broadcasting responder.
     */
    protected HttpRequestController(Context context){
        responController = HttpResponController.getInstance(context);
    }

    protected HttpRequestController(){

    }

    /**
     * Creates the instance on the first call with the no-argument constructor, then returns that
     * same object on every later call.
     */
    public static HttpRequestController getIntance() {
        if (mRequestController == null) {
            mRequestController = new HttpRequestController();
        }
        return mRequestController;
    }

	
	 /**
     * 模板
     * 
     * @param url
     * @param params
     * @param action
     * @param cachePolicy
     * @param callback
     * @param notify
     */
    protected void post(String url, RequestParams params, String action,
            CachePolicy cachePolicy, IHttpResponListener callback,
            IHttpProgressMessageListener notify) {

        // Unlike the five-argument post, this overload also forwards a progress listener; the
        // arguments are reordered to JsonHttpHandler's url, action, params, callback, notify,
        // policy order.
        JsonHttpHandler.newInstance().post(url, action, params, callback,
                notify, cachePolicy);
    }
    
    /**
     * 首页
     * 
     * @param url
     * @param action
     * @param callback
     */
    public void getMainPage(String url, String action,
			IHttpResponListener callback) {
			get(url, new RequestParams(), action, CachePolicy.POLICY_CACHE_AndRefresh, callback);
	}

    /**
     * GET 基本方法
     * @param url
     * @param params
     * @param action
     * @param cachePolicy
     * @param callback
     */
    protected void get(String url, RequestParams params, String action,
            CachePolicy cachePolicy, IHttpResponListener callback) {
        // Every GET in this class ends here: a new JsonHttpHandler is created for each request,
        // and the caller's cache policy is passed through unchanged.
        JsonHttpHandler.newInstance().get(url, action, params, callback,
                cachePolicy);
    }
    
    /**
     * Sends the mobile and password currently saved in SettingDao, so they must be stored there
     * first; unlike the other account calls it uses POLICY_CACHE_AndRefresh instead of
     * POLICY_NOCACHE.
     */
    public void getLogin( String url, String action, IHttpResponListener callback){
    	RequestParams params = new RequestParams();
    	SettingDao dao_login = SettingDao.getInstance();
        params.put("mobile", dao_login.getMobile());
        params.put("password", dao_login.getPassword());
    	post(url, params, action, CachePolicy.POLICY_CACHE_AndRefresh, callback);
    }
    
    
    /**
     * POST 基本方法
     * @param url
     * @param params
     * @param action
     * @param cachePolicy
     * @param callback
     */
    protected void post(String url, RequestParams params,String action, 
    		CachePolicy cachePolicy, IHttpResponListener callback) {
    	// Every POST without a progress listener ends here, again with a fresh JsonHttpHandler per
    	// request.
    	JsonHttpHandler.newInstance().post(url, action, params, callback,
                cachePolicy);
    }
    
   /**
    * @Title: getCode
    * @Description:注册获取验证码
    * @return void
    */
    public void getCode(String url, String action, IHttpResponListener callback){
        // Sends the saved mobile and invite code with the fixed type "register"; getForgetCode
        // asks for a code with type "forget" and sends no invite code.
        SettingDao dao_register = SettingDao.getInstance();

    	RequestParams params =new RequestParams();
    	params.put("mobile", dao_register.getMobile());
        params.put("invite_code", dao_register.getInvite_code());
        params.put("type", "register");
    	post(url, params,action, CachePolicy.POLICY_NOCACHE, callback);
    }
    
  /**
   * @Title: getRegister
   * @Description:注册 
   * @return void
   */
    public void getRegister( String url,  String action,IHttpResponListener callback){
    	// Posts the mobile, password and verification code saved in SettingDao; registerMember
    	// sends these same three values plus the profile fields in one request.
    	RequestParams params = new RequestParams();
        SettingDao dao_register = SettingDao.getInstance();

        params.put("mobile",dao_register.getMobile() );
    	params.put("password", dao_register.getPassword());
    	params.put("code", dao_register.getCode());
    	post( url, params, action, CachePolicy.POLICY_NOCACHE, callback);
    }
    
    /**
    * @Title: getComplete
    * @Description: 完善资料
    */
    public void getComplete(String url, String action, IHttpResponListener callback){
        // Sends the saved token and profile fields; String.valueOf turns the province, city and
        // area values from SettingDao into text before they are added.
        SettingDao dao_register = SettingDao.getInstance();
        RequestParams params = new RequestParams();
        params.put("token", dao_register.getToken());
        // The user name goes under the key "name" here, while editUser sends the same SettingDao
        // value under "user_name".
        params.put("name", dao_register.getUser_name());
        params.put("sex", dao_register.getSex());
        params.put("province", String.valueOf(dao_register.getProvince()));
        params.put("city", String.valueOf(dao_register.getCity()));
        params.put("area", String.valueOf(dao_register.getArea()));
        params.put("address", dao_register.getAddress());
        params.put("store_id", OwnStoreActivity.mystore_id);
        params.put("store_id", dao_register.getStore_id());
        post(url, params, action,CachePolicy.POLICY_NOCACHE, callback);
    }
 
    /**
     * 店点列表
     */
    public void getStore(String url,int page, String action, IHttpResponListener callback){
        // Page size is fixed at 10; the int page is turned into text by concatenation, so page 2
        // is sent as "2".
        RequestParams params = new RequestParams();
        params.put("length", "10");
        params.put("page", ""+page);
        this.get(url, params, action, CachePolicy.POLICY_CACHE_AndRefresh, callback);
    }
    
    
    /**
     * 问题列表
     * @param action
     * @param callback
     */
    public void getQuiz(String action, IHttpResponListener callback,String page){
        // The path is fixed here rather than passed in; the caller supplies the page as a string,
        // and the saved token is added to every request.
        RequestParams params = new RequestParams();
        params.put("length", "10");
        params.put("page", page);//第几页
        params.put("token", SettingDao.getInstance().getToken());
        this.get("/Case/getQuiz", params, action, CachePolicy.POLICY_NOCACHE, callback);
    }
    
    /**
     * 成功案例列表
     * @param action
     * @param callback
     */
    public void getCase(String cid,String action, IHttpResponListener callback,String page){
    	// Uses a page size of 5, half that of getQuiz, and adds the caller's cid to the token and
    	// page.
    	RequestParams params = new RequestParams();
    	params.put("length", "5");
        params.put("page", page);//第几页
        params.put("token", SettingDao.getInstance().getToken());
        params.put("cid", cid);
        this.get("/Case/getCases", params, action, CachePolicy.POLICY_NOCACHE, callback);
    }
    
    /**
     * 删除问题
     * @param action
     * @param callback
     */
    public void delQuiz(String action, IHttpResponListener callback,String id){
        // Deletion is sent as a GET carrying the record id and the saved token; delCase below
        // builds the same parameters for /Case/delCase.
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("token", SettingDao.getInstance().getToken());
        this.get("/Case/delQuiz", params, action, CachePolicy.POLICY_NOCACHE, callback);
    }
    
    /**
     * 删除成功案例
     * @param action
     * @param callback
     */
    public void delCase(String action, IHttpResponListener callback,String id){
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("token", SettingDao.getInstance().getToken());
        this.get("/Case/delCase", params, action, CachePolicy.POLICY_NOCACHE, callback);
    }
    
    
   /**
    * @Description:忘记密码 
    * @return void
    */
   public void getForgetCode( String url ,String action,IHttpResponListener callback){
	   // Sends only the saved mobile and the fixed type "forget"; no token is included, unlike
	   // getCodeForModifyPassword.
	   SettingDao dao_forget = SettingDao.getInstance();
       RequestParams params = new RequestParams();
       params.put("mobile", dao_forget.getMobile());
       params.put("type", "forget");
       post( url, params,action, CachePolicy.POLICY_NOCACHE, callback);
   }
   
   public void getForgetPassword(String url, String action,IHttpResponListener callback){
       // Posts the mobile and password saved in SettingDao together with a code field read from
       // the same store.
       RequestParams params = new RequestParams();
       SettingDao dao_forget = SettingDao.getInstance();
       params.put("mobile", dao_forget.getMobile());
       params.put("password", dao_forget.getPassword());
       params.put("code", dao_forget.getInvite_code());
       post( url, params,action, CachePolicy.POLICY_NOCACHE, callback);
   }
    
   /**
	 *发现营养资讯列表    向背景传递，要第几页
	 */
	public void getNutritionMsgList(String page,String url,String action , IHttpResponListener callback){
	// The caller's page string is sent with 10 items per page under POLICY_BEFORE_AND_AFTER_NET,
	// the same policy getNutritionMsgDetail uses.
	RequestParams params = new RequestParams();
	params.put("length", "10");
	params.put("page", page);
	get(url, params, action, CachePolicy.POLICY_BEFORE_AND_AFTER_NET, callback);
	}
	
	/**
	 * 发现营养资讯详情
	 */
	public void getNutritionMsgDetail(String url,String action , String id , IHttpResponListener callback){
		// Only the item id is sent; the URL comes from the caller, while getDetail below targets a
		// fixed path with POLICY_NOCACHE.
		RequestParams params = new RequestParams();
		params.put("id", id);
		get(url, params, action, CachePolicy.POLICY_BEFORE_AND_AFTER_NET, callback);
	}
	
	/**
	 * 发现资讯详情请求
	 */
	public void getDetail(String id,String action , IHttpResponListener callback){
		RequestParams params = new RequestParams();
		params.put("id", id);
		get("/Nutrition/getDetail", params, action, CachePolicy.POLICY_NOCACHE, callback);
	}
	 
	/**
	 * 产品类目
	 */
	public void getCategory(String url,String action , IHttpResponListener callback){
		// Sends an empty parameter set; only the URL and the cache policy shape this request.
		RequestParams params = new RequestParams();
		get(url, params, action, CachePolicy.POLICY_CACHE_AndRefresh, callback);
	}
	
	/**
	 * 根据 产品分类  请求 产品具体的属性   网络请求
	 */
	public void getProductMsgByCategory(String url, String page, String action ,IHttpResponListener callback){
		RequestParams params = new RequestParams();
		// The category comes from the static field ProductMsgActivity.cid rather than an argument,
		// so that field must hold the chosen value before this call.
		params.put("cid",ProductMsgActivity.cid);
		params.put("length", "10");
		params.put("page", page);
		get(url, params, action, CachePolicy.POLICY_CACHE_AndRefresh, callback);
	}
	
	/**
	 * 根据 产品id  请求 产品具体的属性    网络请求
	 */
	public void getproductDetailMsg(String id, String action ,IHttpResponListener callback){
		// Sends only the id; getproductDetail below sends the same id to /Product/getDetail with
		// the same policy.
		RequestParams params = new RequestParams();
		params.put("id",id);
		get("/Product/productDetailMsg", params, action, CachePolicy.POLICY_CACHE_AndRefresh, callback);
	}
	
	/**
	 * 根据 产品id 请求（包括相关属性）  网络请求
	 */
	public void getproductDetail(String id, String action ,IHttpResponListener callback){
		RequestParams params = new RequestParams();
		params.put("id",id);
		get("/Product/getDetail", params, action, CachePolicy.POLICY_CACHE_AndRefresh, callback);
	}
	
	
	/**
	 * 根据 SearchET 的内容，搜索 产品具体的属性  
	 *      网络请求 POST
	 */
	public void getSearchProductMsgByKeyword(String url, String action ,IHttpResponListener callback){
		RequestParams params = new RequestParams();
		// The search text comes from the static field ProdActivity.keyword, so it must be set
		// before this call; the search is sent as a POST.
		params.put("keyword",ProdActivity.keyword);
		params.put("length", "10");
		params.put("page", "1");//只需要第一页的信息就可以
		post(url, params,action,CachePolicy. POLICY_CACHE_AndRefresh, callback);
	}
	
	/**
	 * 我的牛币
	 */
	public void getMyPoint(String url, String action ,IHttpResponListener callback){
		// Sends the saved token with a page size of 10 to the caller's URL.
		SettingDao dao = SettingDao.getInstance();
		RequestParams params = new RequestParams();
		params.put("token",dao.getToken());
		params.put("length", "10");
		params.put("page", "1");//只需要第一页的信息就可以
		get(url, params, action,CachePolicy. POLICY_CACHE_AndRefresh, callback);
	}
	
	/**
	 * 兑换记录
	 */
	public void getGiftRecord(String type, String action ,IHttpResponListener callback){
		// The caller's type value is sent as it is, next to the saved token and the fixed first
		// page.
		SettingDao dao = SettingDao.getInstance();
		RequestParams params = new RequestParams();
		params.put("token",dao.getToken());
		params.put("type", type);
		params.put("length", "10");
		params.put("page", "1");//只需要第一页的信息就可以
		get("/Gift/giftRecord", params, action,CachePolicy. POLICY_CACHE_AndRefresh, callback);
	}
	
	/**
	 * 礼品兑换
	 */
	public void getGift ( int page, String url, String action ,IHttpResponListener callback){
		RequestParams params = new RequestParams();
		// Page size is 6 here; the int page is concatenated into text, so page 3 is sent as "3".
		params.put("length", "6");
		params.put("page", ""+page);
		get(url, params, action,CachePolicy. POLICY_CACHE_AndRefresh, callback);
	}
	
	/**
	 * 兑换
	 */
	public void getExchange ( String id, String url, String action ,IHttpResponListener callback){
		// The id argument is sent under the key gift_id, with the saved token, as a POST under
		// POLICY_NOCACHE.
		SettingDao dao = SettingDao.getInstance();
		RequestParams params = new RequestParams();
		params.put("token",dao.getToken());
		params.put("gift_id",id);
		post(url, params, action,CachePolicy. POLICY_NOCACHE, callback);
	}
	
	/**
	 * 兑换详情
	 */
	public void getGiftDetail ( String url, String action ,IHttpResponListener callback){
		SettingDao.getInstance();
		RequestParams params = new RequestParams();
		// The gift id comes from the static field DuiHuanDetailActivity.id, so it must be set
		// before this call.
		params.put("id",DuiHuanDetailActivity.id);
		get(url, params, action,CachePolicy. POLICY_CACHE_AndRefresh, callback);
	}
	
	
	/**
	 * 上传图片（发问题）
	 */
    public void uploadImage(File image, String action, IHttpResponListener callback){
        // Adds the file as a file part named image; if it cannot be opened, the exception is only
        // printed and the request still goes out with just the token.
        SettingDao dao = SettingDao.getInstance();
        RequestParams params = new RequestParams();
        params.put("token", dao.getToken());
        try {
            params.put("image", image);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        post("/Case/uploadImage", params, action,CachePolicy.POLICY_NOCACHE, callback);
    }

	
	/**
	 * 分享案例
	 */
    public void shareCase(String cid, String text, String image,String action, IHttpResponListener callback){
        // Here image is a String, so it is sent as a plain text field rather than a file, and it
        // is left out when null; text and cid are always added.
        SettingDao dao = SettingDao.getInstance();
        RequestParams params = new RequestParams();
        params.put("token", dao.getToken());
        params.put("text", text);
        params.put("cid",cid);
        if(image!=null) params.put("image", image);
        post("/Case/shareCase", params, action,CachePolicy.POLICY_NOCACHE, callback);
    }

	
	/**
	 * 发问题
	 */
    public void quiz(String text, String image,String action, IHttpResponListener callback){
    	SettingDao dao = SettingDao.getInstance();
    	RequestParams params = new RequestParams();
    	params.put("token", dao.getToken());
        // Content is added only when StringUtil.isBlank(text) is false and image only when it is
        // not null, so a request may carry text, an image string, both, or just the token.
        if(!StringUtil.isBlank(text))
    	   params.put("content", text);
        if(image!=null) params.put("image", image);
        post("/Case/quiz", params, action,CachePolicy.POLICY_NOCACHE, callback);
    }
    
	/**
	 * 备注
	 */
    public void remark(String qid, String content, String action, IHttpResponListener callback){
    	// Posts the saved token together with the caller's qid and content under POLICY_NOCACHE.
    	SettingDao dao = SettingDao.getInstance();
    	RequestParams params = new RequestParams();
    	params.put("token", dao.getToken());
        params.put("qid", qid);
        params.put("content", content);
        post("/Case/remark", params, action,CachePolicy.POLICY_NOCACHE, callback);
    }
    
    /**
	 * 获取问题详情
	 */
    public void getQuizDetail(String id, String page, String action, IHttpResponListener callback){
    	// The token is read into a local before it is added; the details are paged 10 at a time
    	// using the caller's page string.
    	RequestParams params = new RequestParams();
    	params.put("id", id);
    	params.put("length", "10");
    	String token = SettingDao.getInstance().getToken();
    	params.put("token", token);
    	params.put("page", page);
        this.get("/Case/getQuizDetail", params, action, CachePolicy.POLICY_NOCACHE, callback);
    }
    
    
    /**
	 * 成功案例详情
	 */
    public void getShareDetail(String id,String action,IHttpResponListener callback){
    	// Sends only the id, without the token that getQuizDetail includes.
    	RequestParams params = new RequestParams();
    	params.put("id", id);
        this.get("/Case/getShareDetail", params, action, CachePolicy.POLICY_NOCACHE, callback);
    }
	
     /**
     * @Description:重置密码，重新输入验证码
     * @return void
     */
    public void getCodeForModifyPassword( String url ,String action,IHttpResponListener callback){
 	   // Sends the saved token and mobile with no type field, unlike getCode and getForgetCode.
 	   SettingDao dao = SettingDao.getInstance();
        RequestParams params = new RequestParams();
        params.put("token", dao.getToken());
        params.put("mobile", dao.getMobile());
        post( url, params,action,CachePolicy.POLICY_NOCACHE, callback);
   }
    
     /**
      * @Description:重置密码
      */
     public void modifyPassword(String url,String action,IHttpResponListener callback){
 		 SettingDao dao = SettingDao.getInstance();
         RequestParams params = new RequestParams();
         params.put("token", dao.getToken());
         // The old password, the new password and the code come from static fields of
         // ChangePswActivity, so all three must be filled before this call.
         params.put("old", ChangePswActivity.oldPsw);
         params.put("new",ChangePswActivity.newPsw);
         params.put("code", ChangePswActivity.code);
         post(url, params,action,CachePolicy.POLICY_NOCACHE, callback);
    }
     
     /**
      * @Description:意见反馈
      */
     public void getSuggestion(String url,String action,IHttpResponListener callback){
  		 SettingDao dao = SettingDao.getInstance();
         RequestParams params = new RequestParams();
         params.put("token", dao.getToken());
         // The feedback text comes from the static field FeBackActivity.content rather than an
         // argument.
         params.put("content", FeBackActivity.content);
         post(url, params,action,CachePolicy.POLICY_NOCACHE, callback);
    }
     /**
      * Sends only the token, under POLICY_CACHE_AndRefresh, whereas getUserRemain sends the same
      * token under POLICY_NOCACHE.
      */
     public void getUserInfo(String url ,String action,IHttpResponListener callback){
    	 SettingDao dao = SettingDao.getInstance();
         RequestParams params = new RequestParams();
         params.put("token", dao.getToken());
         get( url, params,action,CachePolicy.POLICY_CACHE_AndRefresh, callback);
    }
     
      /**
       * @Description:修改资料
       * @return void
       */
     public void editUser( File image,  String url,  String action,IHttpResponListener callback){
    	 // Resends the whole saved profile from SettingDao, so every field should hold its current
    	 // value, not only the changed one.
    	 SettingDao dao = SettingDao.getInstance();
    	 RequestParams params = new RequestParams();
		 params.put("token", dao.getToken());
		 params.put("store_id", dao.getStore_id());
		 params.put("sex", dao.getSex());
		 params.put("user_name", dao.getUser_name());
		 params.put("province", String.valueOf(dao.getProvince()));
		 params.put("city", String.valueOf(dao.getCity()));
		 params.put("area", String.valueOf(dao.getArea()));
		 params.put("address", dao.getAddress());
		 // The avatar file is optional and sent as "thumb"; if it cannot be opened, the exception
		 // is printed and the profile is still posted without it.
		 if (image != null) {
	            try {
	                params.put("thumb", image);
	            } catch (FileNotFoundException e) {
	                e.printStackTrace();
	            }
	        }
		 post( url, params,action,CachePolicy.POLICY_NOCACHE, callback);
    }
     /**
      * @Description:获取AD详情
      */
    public void getADDetail(String id,String action,IHttpResponListener callback){
    	// Sends only the id to a fixed path under POLICY_NOCACHE.
    	RequestParams params = new RequestParams();
    	params.put("id", id);
        this.get("/User/getADDetail", params, action, CachePolicy.POLICY_NOCACHE, callback);
    }
    /**
     * @Description:确认订单
     */
   public void orderSubmit(String goodlist,String action,IHttpResponListener callback){
	   RequestParams params = new RequestParams();
       // The goods list is sent as one prebuilt string; this method does not format or check it.
       params.put("goodlist", goodlist);
       params.put("token", SettingDao.getInstance().getToken());
	   post("/Product/orderSubmit", params,action, CachePolicy.POLICY_NOCACHE, callback);
   }   
   public void verifyCode(ProductSecurityCodeBean verify,String action,IHttpResponListener callback){
	   RequestParams params = new RequestParams();
       // The bean's own toString output becomes the value, and a null verify throws
       // NullPointerException here before any request is made.
       params.put("verify", verify.toString());
       params.put("token", SettingDao.getInstance().getToken());
	   post("/Product/verifyCode", params,action, CachePolicy.POLICY_NOCACHE, callback);
   }
   
   public void getExam(String eid,String action,IHttpResponListener callback){
	   RequestParams params = new RequestParams();
       // Sends the saved token and the eid under POLICY_BEFORE_AND_AFTER_NET.
       params.put("token", SettingDao.getInstance().getToken());
       params.put("eid", eid);
	   get("/Exam/getExam", params,action, CachePolicy.POLICY_BEFORE_AND_AFTER_NET, callback);
   }
   
   public void getAnswer(String eid,String answ,String url,String action,IHttpResponListener callback){
	   RequestParams params = new RequestParams();
       params.put("token", SettingDao.getInstance().getToken());
       params.put("eid", eid);
       // The answ argument is sent under the key "answer" to the URL the caller passes in.
       params.put("answer", answ);
	   post(url, params,action, CachePolicy.POLICY_NOCACHE, callback);
   }
   
   /**
    * @Description:扫描条码
    * @return void
    */
   public void scan(String barCode,String action,IHttpResponListener callback){
	   RequestParams params =new RequestParams();
	   // Sends only the bar code, with no token.
	   params.put("bar_code", barCode);
	   post("/Product/scan", params,action ,CachePolicy.POLICY_NOCACHE, callback);
   }
   
   /**
    * The only call in this class that uses POLICY_CACHE_ONLY; it sends no parameters.
    */
   public void help(String url,String action,IHttpResponListener callback){
	   RequestParams params =new RequestParams();
	   get(url, params, action,CachePolicy.POLICY_CACHE_ONLY, callback);
   }
   
   public void myInfo(String action,IHttpResponListener callback){
	   RequestParams params =new RequestParams();
	   // Sends only the saved token to the fixed /Info/myInfo path.
	   params.put("token", SettingDao.getInstance().getToken());
	   get("/Info/myInfo", params, action,CachePolicy.POLICY_NOCACHE, callback);
   }
   
   public void protocol(String url,String action,IHttpResponListener callback){
	   // Sends no parameters to the caller's URL under POLICY_NOCACHE.
	   RequestParams params =new RequestParams();
	   get(url, params, action,CachePolicy.POLICY_NOCACHE, callback);
   }
   
   public void searchStore(String keyword,String url,int page , String action ,IHttpResponListener callback){
	   // Posts the keyword with 10 results per page; the int page is concatenated into text.
	   RequestParams params = new RequestParams();
	   params.put("length", "10");
	   params.put("page", ""+page);
	   params.put("keyword", keyword);
	   post(url, params, action,CachePolicy. POLICY_NOCACHE, callback);
   }
   
   /**
    * @Description:我的个人信息--我的积分
    */
   public void getUserRemain(String url , String action,IHttpResponListener callback){
	   SettingDao dao = SettingDao.getInstance();
       RequestParams params = new RequestParams();
       // Sends only the saved token to the caller's URL.
       params.put("token", dao.getToken());
       get(url, params,action,CachePolicy.POLICY_NOCACHE, callback);
  }
   
   
   /**
    * @Description:我的个人信息--每日签到
    */
   public void dailyPoint(String action,IHttpResponListener callback){
	   SettingDao dao = SettingDao.getInstance();
       RequestParams params = new RequestParams();
       // Sends only the saved token to the fixed /User/dailyPoint path under POLICY_NOCACHE.
       params.put("token", dao.getToken());
       get("/User/dailyPoint", params,action,CachePolicy.POLICY_NOCACHE, callback);
  }
   
   public void getAllCities(String action,IHttpResponListener callback){

	    // Sends no parameters to the fixed /User/getAllCitiesForAndroid path.
	    RequestParams params = new RequestParams();
        get("/User/getAllCitiesForAndroid", params, action, CachePolicy.POLICY_NOCACHE, callback);
    }
   
   /**
    * @Description:获取版本号
    * @return void
    */
   public  void getPcaVersion(String action,IHttpResponListener callback){
	   RequestParams params = new RequestParams();
       // The client version is added directly, while getPacVersion wraps it in String.valueOf;
       // both target /User/getPcaVersion, but under different policies.
       params.put("client_version", SettingDao.getInstance().getClient_version());
       this.get("/User/getPcaVersion", params, action, CachePolicy.POLICY_BEFORE_AND_AFTER_NET, callback);
   }
   
   public  void examlist(int page, String action, IHttpResponListener callback){
	   RequestParams params = new RequestParams();
       params.put("token", SettingDao.getInstance().getToken());
       params.put("length", "10");
       // String.valueOf turns the int page into text, so page 1 is sent as "1", with 10 per page
       // and the saved token.
       params.put("page", String.valueOf(page));
       this.get("/Exam/examlist", params, action, CachePolicy.POLICY_NOCACHE, callback);
   }
   
   public  void search(String keyword, int page, String action, IHttpResponListener callback){
	   RequestParams params = new RequestParams();
       // The keyword and page are posted with a page size of 10 to the fixed /Nutrition/search
       // path.
       params.put("keyword", keyword);
       params.put("length", "10");
       params.put("page", String.valueOf(page));
       this.post("/Nutrition/search", params, action, CachePolicy.POLICY_NOCACHE, callback);
   }
   
   public  void getCaseCategory(String action, IHttpResponListener callback){
	   RequestParams params = new RequestParams();
       // Sends no parameters to the fixed /Case/getCaseCategory path.
       this.get("/Case/getCaseCategory", params, action, CachePolicy.POLICY_NOCACHE, callback);
   }
   
   public  void praise(String id, String action, IHttpResponListener callback){
	   RequestParams params = new RequestParams();
       // Sends the saved token and the item id as a GET.
       params.put("token", SettingDao.getInstance().getToken());
       params.put("id", id);
       this.get("/Case/praise", params, action, CachePolicy.POLICY_NOCACHE, callback);
   }
   
   
   public void registerMember( String action,IHttpResponListener callback){
	 	RequestParams params = new RequestParams();
        SettingDao dao_register = SettingDao.getInstance();

        // Combines the fields of getRegister and getComplete in one request, and store_id comes
        // only from SettingDao.
        params.put("mobile",dao_register.getMobile() );
    	params.put("password", dao_register.getPassword());
    	params.put("code", dao_register.getCode());
    	params.put("token", dao_register.getToken());
        params.put("name", dao_register.getUser_name());
        params.put("sex", dao_register.getSex());
        params.put("province", String.valueOf(dao_register.getProvince()));
        params.put("city", String.valueOf(dao_register.getCity()));
        params.put("area", String.valueOf(dao_register.getArea()));
        params.put("address", dao_register.getAddress());
        params.put("store_id", dao_register.getStore_id());
    	post( "/User/registerMember", params,action,CachePolicy.POLICY_NOCACHE, callback);
}
   
   /**
	 * 获取省市区版本号
	 */
	@Deprecated
	public void getPacVersion(String url,String action , IHttpResponListener callback){
	RequestParams params = new RequestParams();
	// Sends client_version through String.valueOf to the same path as getPcaVersion, but under
	// POLICY_NOCACHE instead of POLICY_BEFORE_AND_AFTER_NET.
	params.put("client_version", String.valueOf(SettingDao.getInstance().getClient_version()));
	get("/User/getPcaVersion", params, action, CachePolicy.POLICY_NOCACHE, callback);
	}
	
	/**
	 * 获取省市区
	 * */
	public void getCity( String url,String action , String pid, IHttpResponListener callback){
		RequestParams params =new RequestParams();
		// Sends pid under POLICY_ON_NET_ERROR, the only use of that policy in this class.
		params.put("pid", pid);
		get(url, params,action,CachePolicy.POLICY_ON_NET_ERROR, callback);
	}
	
	
}
