/*
 * Serializable payment record built from an order id, a signature and the original JSON, with
 * setters for the global order id, the SKU id and a pay description that can be filled in
 * afterward.
 */
package com.cymelix.kika.bean;

import java.io.Serializable;

public class PaySignBean implements Serializable
{
	private static final long serialVersionUID = -3705998770569145990L;
	/**
	 * Starts as an empty string rather than null, so getOrderGID returns a non-null value until a
	 * setter stores null.
	 */
	private String orderGID = "";
	private long orderId;
	private String originalJson;
	private String signature;
	private String skuId;
	private String payDes;
	/**
	 * The constructor leaves skuId and payDes null, and orderGID keeps its empty default.
	 */
	public PaySignBean(long orderId, String signature, String originalJson) {
		this.orderId = orderId;
		this.signature = signature;
		this.originalJson = originalJson;
	}

	public String getOrderGID()
	{
		return orderGID;
	}

	public long getOrderId()
	{
		return orderId;
	}

	public String getOriginalJson()
	{
		return originalJson;
	}

	public String getPayDes() {
		return payDes;
	}

	public String getSignature()
	{
		return signature;
	}

	public String getSkuId() {
		return skuId;
	}

	public void setOrderGID(String orderGID)
	{
		this.orderGID = orderGID;
	}

	public void setOrderId(long orderId)
	{
		this.orderId = orderId;
	}

	public void setOriginalJson(String originalJson)
	{
		this.originalJson = originalJson;
	}

	public void setPayDes(String payDes) {
		this.payDes = payDes;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}

	public void setSignature(String signature)
	{
		this.signature = signature;
	}
}
