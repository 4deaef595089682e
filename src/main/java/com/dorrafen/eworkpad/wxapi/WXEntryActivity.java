/*
 * Receives callbacks from the WeChat SDK: onCreate hands the launching intent to the shared API
 * object held in PSAApplication, which then calls onReq or onResp on this activity. A successful
 * auth response has its code broadcast inside the app under the action weChatBroadcast. Every
 * branch of onResp ends by closing the activity.
 */
package com.dorrafen.eworkpad.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorrafen.psa.app.PSAApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		try {
			// If the SDK does not accept the intent, no callback will arrive to close the
			// activity, so it closes here.
			if (!PSAApplication.wxApi.handleIntent(getIntent(), this)) {
	            finish();
	        } 
		} catch (Exception e) {
			e.printStackTrace();
		}
    }                                                           

  
    @Override
    public void onReq(BaseReq req) {
    }

    
    @Override
    public void onResp(BaseResp resp) {
    	switch (resp.errCode) {
        case BaseResp.ErrCode.ERR_AUTH_DENIED:
        case BaseResp.ErrCode.ERR_USER_CANCEL:
        case BaseResp.ErrCode.ERR_UNSUPPORT:
        	finish();
            break;
        case BaseResp.ErrCode.ERR_OK:
        	// Assumes an ERR_OK response came from a SendAuth request; any other response type
        	// would fail this cast.
        	SendAuth.Resp authResp = (SendAuth.Resp) resp;
        	if (authResp != null) {
        		String code = ((SendAuth.Resp) resp).code;
                Intent intentWechat = new Intent();
                intentWechat.setAction("weChatBroadcast");
                // Restricting the package keeps the broadcast, and the code it carries, inside
                // this app.
                intentWechat.setPackage(getPackageName());
                Bundle b = new Bundle();
                b.putString("code", code);
                intentWechat.putExtras(b);
                sendBroadcast(intentWechat);
			}
			finish();
            break;
        default:
        	finish();
        	break;
        }
    }
}
