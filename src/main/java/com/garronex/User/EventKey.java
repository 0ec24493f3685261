/*
 * Fixed event-name strings; a caller passes one of these three values as the event argument.
 */
package com.garronex.User;

/*提交角色数据的事件名（requestUpdateRole的最后一个参数）*/
public class EventKey {
	public static final String ENTER_SERVER = "enterServer";
	public static final String CREATE_ROLE = "createRole";
	public static final String LEVEL_UP = "levelUp";
}
