/*
 * Wraps a controller refresh in a Runnable so it can be handed to code that runs it later.
 */
package com.jp.comp.calendar;

class DeferredUpdate implements Runnable
{
	private final CalendarBase2 controller;
	
	DeferredUpdate(final CalendarBase2 controller)
	{
		this.controller = controller;
	}

	@Override
	public void run()
	{
		this.controller.refresh();
	}
}
