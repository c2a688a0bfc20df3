/*
 * Checks that the delayed invoker fires once, on the event dispatch thread, after a delay counted
 * from the latest takeUp. It also checks that force fires at once and leaves the invoker stopped.
 */
package dev.gui;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class DelayedInvokerTest {

	@Test(timeout = 10000)
	public void firesOnceAfterDelayRestartedByTakeUp() throws Exception {
		final List<Object[]> fired = new ArrayList<Object[]>();
		DelayedInvoker invoker = new DelayedInvoker(300, e -> fired.add(new Object[] {
				Long.valueOf(System.nanoTime()), Boolean.valueOf(SwingUtilities.isEventDispatchThread()) }));
		invoker.takeUp("first", 300);
		Thread.sleep(150);
		invoker.takeUp("second");
		long restarted = System.nanoTime();
		Thread.sleep(1000);
		// An empty task run through invokeAndWait returns only after the fire event queued before
		// it has run.
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals("one shot", 1, fired.size());
		// The second takeUp comes about 150 ms after the first, so a 300 ms delay still counted
		// from the first call would fire only about 150 ms after restarted and fail this 250 ms
		// bound.
		assertTrue("counted from the last takeUp", (Long) fired.get(0)[0] - restarted >= 250000000L);
		assertEquals(Boolean.TRUE, fired.get(0)[1]);

		// The 5 s delay would outlast the test's timeout, so only force can account for the second
		// entry.
		invoker.takeUp(5000);
		invoker.force();
		assertFalse(invoker.isRunning());
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals("force fires at once", 2, fired.size());
	}
}
