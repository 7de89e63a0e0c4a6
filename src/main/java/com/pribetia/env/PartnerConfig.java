/*
 * Holds fixed payment settings as compile-time string constants: partner and seller account
 * identifiers, RSA key strings and a plugin file name.
 */
package com.pribetia.env;

public class PartnerConfig {
	// 合作身份者ID，签约支付宝账号或email地址
	public final static String PARTNER = "YOUR_PARTNER_ID";
	// 商家支付宝账号
	public final static String SELLER = "";
	

	// 私钥
	public final static String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";
	// 支付宝公钥
	public final static String RSA_ALIPAY_PUBLIC = "";

	// 支付插件apk文件名字
	public final static String ALIPAY_PLUGIN_NAME = "alipay_plugin_20120428msp.apk";
}
