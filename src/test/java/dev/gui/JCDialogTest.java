/*
 * Tests JCDialog and OkCancelHelpDialog by running their modal executeModal calls as FutureTasks
 * on the event queue. The test thread waits until the window shows, then clicks buttons or sends
 * key and window events, and reads the result code with a five second limit. It checks that escape
 * and window closing cancel and that an open popup swallows escape. It also checks that a disposed
 * dialog stops receiving keys, that a content panel can veto OK, and that help needs a help
 * delegate.
 */
package dev.gui;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class JCDialogTest {

	// runs a modal dialog from the event queue and waits until the window shows
	static FutureTask<Integer> showModal(Callable<Integer> execution, Component shown) throws Exception {
		// executeModal blocks until the dialog closes, so it runs inside a FutureTask queued on
		// the dispatch thread while the test thread polls isShowing.
		FutureTask<Integer> result = new FutureTask<Integer>(execution);
		SwingUtilities.invokeLater(result);
		while (!shown.isShowing())
			Thread.sleep(20);
		return result;
	}

	static void escape(Component c) throws Exception {
		// The key event is dispatched on the dispatch thread straight to the given component.
		SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0L, 0, KeyEvent.VK_ESCAPE,
				KeyEvent.CHAR_UNDEFINED)));
	}

	@Test(timeout = 20000)
	public void escapeAndWindowCloseCancel() throws Exception {
		final JCDialog dialog = new JCDialog((Frame) null, "dialog", true);
		final JTextField field = new JTextField(10);
		dialog.getContentPane().add(field);
		FutureTask<Integer> result = showModal(() -> JCDialog.executeModal(dialog, null), dialog);
		JLabel popup = new JLabel("popup");
		// Any component in the popup layer counts as an open popup here.
		SwingUtilities.invokeAndWait(() -> dialog.getLayeredPane().add(popup, JLayeredPane.POPUP_LAYER));
		escape(field);
		assertTrue("a popup takes the escape key", dialog.isVisible());
		SwingUtilities.invokeAndWait(() -> dialog.getLayeredPane().remove(popup));
		escape(field);
		// get waits at most 5 s for the modal call to return its result code.
		assertEquals(JCDialog.RESULT_CANCEL, result.get(5, TimeUnit.SECONDS).intValue());

		// The same dialog object is shown a second time after the escape closed it.
		result = showModal(() -> JCDialog.executeModal(dialog, null), dialog);
		SwingUtilities.invokeAndWait(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
		assertEquals(JCDialog.RESULT_CANCEL, result.get(5, TimeUnit.SECONDS).intValue());
		dialog.dispose();
	}

	@Test
	public void disposeWhileVisibleReleasesTheKeyDispatcher() throws Exception {
		final int[] keys = new int[1];
		SwingUtilities.invokeAndWait(() -> {
			// Non-modal, so setVisible returns and the whole sequence runs inside one
			// dispatch-thread task.
			JCDialog dialog = new JCDialog((Frame) null, "dialog", false) {
				protected void onAnyComponentKeyPressed(KeyEvent event) {
					keys[0]++;
				}
			};
			JTextField field = new JTextField(10);
			dialog.getContentPane().add(field);
			dialog.pack();
			dialog.setVisible(true);
			dialog.dispose();
			// A key press sent to the field after dispose must not reach onAnyComponentKeyPressed.
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0L, 0, KeyEvent.VK_A, 'a'));
		});
		assertEquals("no keys reach a disposed dialog", 0, keys[0]);
	}

	/**
	 * Serves as the dialog content: canClose answers with the closable flag, and showHelp records
	 * the component it was asked about.
	 */
	static class Content extends JPanel implements JCDialog.CloseController, ComponentHelpDelegate {
		boolean closable;
		Component helped;

		public boolean canClose() {
			return closable;
		}

		public boolean isHelpAvailable() {
			return true;
		}

		public void showHelp(Component component) {
			helped = component;
		}
	}

	@Test(timeout = 20000)
	public void okCancelHelpButtons() throws Exception {
		final Content content = new Content();
		content.add(new JTextField(10));
		FutureTask<Integer> result = showModal(() -> OkCancelHelpDialog.executeModal((Component) null, "edit", content), content);
		// The dialog object is reached through the content's window ancestor, since executeModal
		// only returns the result code.
		final OkCancelHelpDialog dialog = (OkCancelHelpDialog) SwingUtilities.getWindowAncestor(content);
		SwingUtilities.invokeAndWait(() -> {
			dialog.fHelpButton.doClick();
			assertSame(content, content.helped);
			// closable is still false here, so OK must leave the dialog open.
			dialog.fOkButton.doClick();
		});
		assertTrue("the content vetoes closing", dialog.isVisible());
		content.closable = true;
		SwingUtilities.invokeAndWait(() -> dialog.fOkButton.doClick());
		assertEquals(JCDialog.RESULT_OK, result.get(5, TimeUnit.SECONDS).intValue());

		final JPanel plain = new JPanel();
		result = showModal(() -> OkCancelHelpDialog.executeModal((Component) null, "edit", plain), plain);
		final OkCancelHelpDialog second = (OkCancelHelpDialog) SwingUtilities.getWindowAncestor(plain);
		// A plain JPanel is not a help delegate, so the help button starts disabled.
		assertFalse("no help without a help delegate", second.fHelpButton.isEnabled());
		SwingUtilities.invokeAndWait(() -> second.fCancelButton.doClick());
		assertEquals(JCDialog.RESULT_CANCEL, result.get(5, TimeUnit.SECONDS).intValue());
	}
}
