package com.sylevo.o2o.beauty_lover.demander.wxapi.wxutil;

/**
 * Extras of the WeChat login broadcast ("...weixinauth.RECEIVER_ACTION") that WXEntryActivity
 * sends and LoginActivity receives.
 */
public class WXAuthConst {
	/** int: the auth response's errCode */
	public static final String PARMAR_WX_AUTH_STATE = "wx_auth_state";
	/** String: the auth code to exchange for the access token */
	public static final String PARMAR_WXAUTH_CODE = "wx_auth_code";
}
