/*
 * Helps share to WeChat. isWeixinInstalled looks for com.tencent.mm among the installed packages.
 * shareImage sends a local image file with a 60x60 thumbnail through the IWXAPI given to the
 * constructor.
 */
package com.sylevo.o2o.beauty_lover.demander.wxapi.wxutil;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;

public class WeixinUtil {
	IWXAPI api;
	Context context;
	public WeixinUtil(Context context,IWXAPI api){
		this.context=context;
		this.api=api;
	}
	
	/**
	 * Collects every installed package name, then checks the list for WeChat's; a null list gives
	 * false.
	 */
	public static boolean isWeixinInstalled(Context context){
		List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);// 获取所有已安装程序的包信息
		List<String> pName = new ArrayList<String>();// 用于装载该程序的包名
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				pName.add(pn);
			}
		}
		if(pName.contains("com.tencent.mm")){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * wxScene picks where the image goes, and the method returns whatever api.sendReq reports for
	 * the request.
	 */
	public final boolean shareImage(int wxScene,String path){
		WXImageObject imgObj = new WXImageObject();
		//设置图片本地路径
		imgObj.setImagePath(path);
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;

		Bitmap bmp = BitmapFactory.decodeFile(path);
		// The 60x60 thumbnail may be the source itself, so the source is recycled only when it differs.
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 60, 60, true);
		if (thumbBmp != bmp) bmp.recycle();

		msg.thumbData = Util.bmpToByteArray(thumbBmp);
		
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		//设置唯一标识
		req.transaction = "img" + System.currentTimeMillis();
		req.message = msg;
		//以下分享的目录：WXSceneSession：好友会话；WXSceneTimeline：朋友圈
		req.scene = wxScene;
		return api.sendReq(req);
	}

}
