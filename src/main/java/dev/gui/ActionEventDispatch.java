package dev.gui;

import java.awt.event.ActionEvent;

// for DelayedInvoker: delivers the fired event on the event dispatch thread
class ActionEventDispatch implements Runnable
{
	private final DelayedInvoker invoker;
	private final ActionEvent event;

	ActionEventDispatch(DelayedInvoker invoker, ActionEvent event)
	{
		this.invoker = invoker;
		this.event = event;
	}

	public void run()
	{
		DelayedInvoker.dispatchActionPerformed(invoker, event);
	}
}
