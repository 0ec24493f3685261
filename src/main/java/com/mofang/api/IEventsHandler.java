/*
 * The nested EventArgs adds nothing to com.mofang.api.EventArgs; onEvent takes that subtype.
 */
package com.mofang.api;

public interface IEventsHandler {
	void onEvent(IEventsHandler.EventArgs args);

	class EventArgs extends com.mofang.api.EventArgs {
	}
}
