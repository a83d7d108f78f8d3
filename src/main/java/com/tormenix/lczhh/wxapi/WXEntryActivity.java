/*
 * Receives WeChat SDK callbacks and passes share and login outcomes to the game's JavaScript
 * through static methods of AppActivity. onCreate hands the launching intent to the shared
 * AppActivity.wx_api, which calls back onReq or onResp on this activity. Show-message requests,
 * share responses and login responses each finish the activity once handled.
 */
package com.tormenix.lczhh.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.cocos2dx.javascript.AppActivity;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

	public String logTag ="WX_CALLBACK";
	public static int unsetValue = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){			
		super.onCreate(savedInstanceState);
		
    	Log.e(logTag,"wxEntryActivity onCreate");
    	
		// Depends on AppActivity having created wx_api before WeChat launches this activity;
		// handleIntent reads the intent and calls onReq or onResp here.
		AppActivity.wx_api.handleIntent(this.getIntent(), this);		
    }
	
	@Override
	public void onReq(BaseReq req) {
		if (req.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
			handleShowMessage((ShowMessageFromWX.Req) req);
		}
		Log.i(logTag, String.valueOf(req.getType()));
	}

	@Override
	public void onResp(BaseResp resp) {
		System.out.println("Enter the onResp");	
		if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
			// Reports "1" for any share response, whatever its errCode.
			AppActivity.callJsShareFunction("1");
			finish();
		}
		// only a login response carries an auth code
		if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
			final SendAuth.Resp sendResp = (SendAuth.Resp) resp;
			final String code = sendResp.code;	
			System.out.println("==========code is ===========");
			AppActivity.callJsLoginFunction(code);
			finish();
		} else if (resp instanceof SendAuth.Resp) {
			// 取消或拒绝授权：空code告诉游戏登录没有结果
			AppActivity.callJsLoginFunction("");
			finish();
		}
	}
	
	private void handleShowMessage(ShowMessageFromWX.Req req) {
		WXMediaMessage wxMsg = req.message;
		Log.i(logTag, wxMsg.toString());
		
		// Only logs the message, then closes.
		finish();
	}
}
