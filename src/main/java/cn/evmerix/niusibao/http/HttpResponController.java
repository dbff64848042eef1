/*
 * Responder that turns each response into a broadcast Intent named by the request's action,
 * carrying the response text under the extra "data".
 */
package cn.evmerix.niusibao.http;

import android.content.Context;
import android.content.Intent;

@Deprecated
public class HttpResponController implements IHttpResponListener {

    private static HttpResponController responController;

    private Context mContext;

    private HttpResponController(Context context){
        mContext = context;
    }

    public static HttpResponController getInstance(Context mContext){
        // Keeps the first Context it is given; later calls ignore their argument.
        if(responController==null) responController = new HttpResponController(mContext);
        return responController;
    }

    /**
     * 回掉地址    发广播
     * @param action
     * @param object
     */
    @Override
    public void onHttpRespon(String action, String object) {
        Intent intent = new Intent(action);
        intent.putExtra("data",object);
        mContext.sendBroadcast(intent);
    }
}
