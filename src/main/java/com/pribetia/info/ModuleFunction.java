package com.pribetia.info;

/**
 * Links one module id to one function id under its own ModuleFunctionId.
 */
public class ModuleFunction {

	private int ModuleFunctionId;
	/**
	 * Both ids start at an explicit 0, the same as the int default, so an unset link reads as 0.
	 */
	private int F_ModuleId=0;
	private int F_FunctionId=0;
	/**
	*ModuleFunctionId属性的get方法
	 * @return ModuleFunctionId:
	*/
	public int getModuleFunctionId(){
		return this.ModuleFunctionId;
	}
	/**
	*ModuleFunctionId属性的set方法
	 * @param ModuleFunctionId:
	*/
	public void setModuleFunctionId(int ModuleFunctionId){
		this.ModuleFunctionId = ModuleFunctionId;
	}
	/**
	*F_ModuleId属性的get方法
	 * @return F_ModuleId:
	*/
	public int getF_ModuleId(){
		return this.F_ModuleId;
	}
	/**
	*F_ModuleId属性的set方法
	 * @param F_ModuleId:
	*/
	public void setF_ModuleId(int F_ModuleId){
		this.F_ModuleId = F_ModuleId;
	}
	/**
	*F_FunctionId属性的get方法
	 * @return F_FunctionId:
	*/
	public int getF_FunctionId(){
		return this.F_FunctionId;
	}
	/**
	*F_FunctionId属性的set方法
	 * @param F_FunctionId:
	*/
	public void setF_FunctionId(int F_FunctionId){
		this.F_FunctionId = F_FunctionId;
	}

}
