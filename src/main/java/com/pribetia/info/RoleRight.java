/*
 * Pairs a role id with a module-function id, plus its own row id. All three fields are ints that
 * read 0 until set and are stored without checks.
 */
package com.pribetia.info;

public class RoleRight {
	private int RoleRightId;
	public int getRoleRightId() {
		return RoleRightId;
	}
	public void setRoleRightId(int roleRightId) {
		RoleRightId = roleRightId;
	}
	/**
	 * Refers to a module-function row only by number; nothing here checks that such a row exists.
	 */
	private int F_ModuleFunctionId;
	public int getF_ModuleFunctionId() {
		return F_ModuleFunctionId;
	}
	public void setF_ModuleFunctionId(int f_ModuleFunctionId) {
		F_ModuleFunctionId = f_ModuleFunctionId;
	}
	private int F_RoleId;
	public int getF_RoleId() {
		return F_RoleId;
	}
	public void setF_RoleId(int f_RoleId) {
		F_RoleId = f_RoleId;
	}

}
