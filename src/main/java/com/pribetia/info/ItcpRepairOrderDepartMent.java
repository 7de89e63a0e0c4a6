/*
 * Links one work order to one department, holding only the two foreign-key ids, so several
 * instances together express a many-to-many pairing.
 */
package com.pribetia.info;

/**
 * so 部门和工单的多对多
 * 
 *
 */
public class ItcpRepairOrderDepartMent {

	/**
	 * 工单的id
	 */
	private int F_ItcpId;

	/**
	 * 部门的id
	 */
	private int F_DepartId;

	public int getF_ItcpId() {
		return F_ItcpId;
	}

	public void setF_ItcpId(int f_ItcpId) {
		F_ItcpId = f_ItcpId;
	}

	public int getF_DepartId() {
		return F_DepartId;
	}

	public void setF_DepartId(int f_DepartId) {
		F_DepartId = f_DepartId;
	}

}
