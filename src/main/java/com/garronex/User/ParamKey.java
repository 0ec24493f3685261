/*
 * String constants naming the parameters the game hands to the SDK; code that builds or reads
 * those parameters must use these exact spellings, loginChanelKey included, because string keys
 * match only character for character.
 */
package com.garronex.User;

/*游戏传给SDK的参数名*/
public class ParamKey {
	public static final String SERVER_ID = "serverId";
	public static final String SERVER_NAME = "serverName";
	public static final String ROLE_ID = "roleId";
	public static final String ROLE_NAME = "roleName";
	public static final String ROLE_LEVEL = "roleLevel";
	public static final String ROLE_MONEY = "roleMoney";
	public static final String VIP_LEVEL = "vipLevel";
	public static final String UNION_NAME = "unionName";
	public static final String ROLE_BIRTHDAY = "roleBirthday";
	public static final String PAY_ORDER_ID = "payOrderId";
	public static final String EXTEND = "extend";
	public static final String LOGIN_CHANELKEY = "loginChanelKey";
}
