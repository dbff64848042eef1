/*
 * Screen base that loads through update(true) only when a stored token exists; otherwise it just
 * asks the user to log in. A login result reloads on RESULT_OK and closes the screen on
 * RESULT_CANCELED, and an RC_Update result with RESULT_OK also reloads.
 */
package cn.evmerix.niusibao.base;

import android.content.Intent;
import android.os.Bundle;

/**
 * 需要登录之后才可用的页面, 同时有title
 */
public abstract class BaseLoginNeedActivity extends BaseActivityWithTitle{
	public static final int RC_Login = 100;
	public static final int RE_Fail = 201;
	public static final int RC_Update = 101;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(loadP("token") == null){
			toast("请先登录");
		}else{
			update(true);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == RC_Login && resultCode == RESULT_OK){
			update(true);
		}else if(requestCode == RC_Login && resultCode == RESULT_CANCELED){
			finish();
		}
		if(requestCode == RC_Update && resultCode == RESULT_OK){
			update(true);
		}
	}
}
