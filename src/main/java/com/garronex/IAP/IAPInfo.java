/*
 * Plain mutable holder for one purchase request: each field keeps Java's default (0, 0.0f or null)
 * until its setter runs, and no setter checks or converts its value, so a reader of a field that
 * was never set gets that default.
 */
package com.garronex.IAP;

/**
 * 一次购买的信息：sdkRecharge填写，SophiaSdk.pay读取。
 */
public class IAPInfo {
	private int serverId;
	/**
	 * Price is a float, so amounts are stored in binary floating point and a value such as 0.1 is
	 * not held exactly.
	 */
	private float price;
	private String orderId;
	private String userId;
	private int multiple;
	private String gameMoneyName;
	private int yuanbao;
	private String productId;
	private String productName;
	private String notifyExchargeUrl;
	private String chargeId;

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * userId, gameMoneyName, yuanbao and notifyExchargeUrl have setters but no getters in this
	 * class, so they can be written here but not read back through it.
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getMultiple() {
		return multiple;
	}

	public void setMultiple(int multiple) {
		this.multiple = multiple;
	}

	public void setGameMoneyName(String gameMoneyName) {
		this.gameMoneyName = gameMoneyName;
	}

	public void setYuanbao(int yuanbao) {
		this.yuanbao = yuanbao;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setNotifyExchargeUrl(String notifyExchargeUrl) {
		this.notifyExchargeUrl = notifyExchargeUrl;
	}

	public String getChargeId() {
		return chargeId;
	}

	public void setChargeId(String chargeId) {
		this.chargeId = chargeId;
	}
}
