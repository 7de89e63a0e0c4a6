/*
 * Pairs a user id with a module-function id, plus its own row id. All three fields are ints that
 * start at 0 and are stored without checks, the same shape as RoleRight but keyed by user instead
 * of role.
 */
package com.pribetia.info;

public class UserRight {
	private int UserRightId;
	public int getUserRightId() {
		return UserRightId;
	}
	public void setUserRightId(int userRightId) {
		UserRightId = userRightId;
	}
	private int F_ModuleFunctionId;
	public int getF_ModuleFunctionId() {
		return F_ModuleFunctionId;
	}
	public void setF_ModuleFunctionId(int f_ModuleFunctionId) {
		F_ModuleFunctionId = f_ModuleFunctionId;
	}
	/**
	 * The accessors are getF_UsersID and setF_UsersID, with "ID" in capitals, unlike the other Id
	 * accessors.
	 */
	private int F_UsersID;
	public int getF_UsersID() {
		return F_UsersID;
	}
	public void setF_UsersID(int f_UsersID) {
		F_UsersID = f_UsersID;
	}

}
