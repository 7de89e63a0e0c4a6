/*
 * Holds one stock entry for a goods item as a mutable bean: name, incoming count, outgoing count,
 * total, operation time and operator id, with the counts and operator id starting at 0.
 */
package com.pribetia.info;

import java.sql.Date;

/**
 * so 慰问品领取
 * 
 *
 */
public class ItcpEviGoods {

	/**
	 * 物品id
	 */
	private int ItcpEnviGoodsId;

	/**
	 * 物品名称
	 */
	private String GoodsName;

	/**
	 * 入库
	 */
	private int InGoods = 0;

	/**
	 * 出库
	 */
	private int OutGoods = 0;

	/**
	 * 总计
	 */
	private int Total = 0;

	/**
	 * 操作时间
	 */
	private Date CreateTime;

	/**
	 * 操作人
	 */
	private int F_UsersId = 0;

	public int getItcpEnviGoodsId() {
		return ItcpEnviGoodsId;
	}

	public void setItcpEnviGoodsId(int itcpEnviGoodsId) {
		ItcpEnviGoodsId = itcpEnviGoodsId;
	}

	public String getGoodsName() {
		return GoodsName;
	}

	public void setGoodsName(String goodsName) {
		GoodsName = goodsName;
	}

	public int getInGoods() {
		return InGoods;
	}

	public void setInGoods(int inGoods) {
		InGoods = inGoods;
	}

	public int getOutGoods() {
		return OutGoods;
	}

	public void setOutGoods(int outGoods) {
		OutGoods = outGoods;
	}

	public int getTotal() {
		return Total;
	}

	/**
	 * Total is stored exactly as given; nothing here derives it from InGoods and OutGoods, so
	 * callers must keep the three counts consistent themselves.
	 */
	public void setTotal(int total) {
		Total = total;
	}

	public Date getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(Date createTime) {
		CreateTime = createTime;
	}

	public int getF_UsersId() {
		return F_UsersId;
	}

	public void setF_UsersId(int f_UsersId) {
		F_UsersId = f_UsersId;
	}

}
