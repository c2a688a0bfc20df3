/*
 * Opens ConfirmDialog and RolloverExpiry as real modal windows around a stub InfoRecord. It checks
 * the labels they fill, the refresh on a click, and the modal result left by the button pressed.
 * Each modal call is queued on the event thread. The test polls until the window shows, then works
 * the window through invokeAndWait.
 */
package com.jp.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ConfirmDialogTest {

	/**
	 * A stub record whose refresh counts its calls and swaps the name, so a test can see whether
	 * the dialog re-reads the record.
	 */
	static class Record implements InfoRecord {
		String name = "Standard edition";
		int refreshes;

		public void refresh() { refreshes++; name = "Renewed edition"; }
		public Date getCreatedDate() { return new Date(0); }
		public Date getExpiryDate() { return new Date(); }
		public String getName() { return name; }
		public String getCode() { return "A-1"; }
		public String getOwner() { return "Owner"; }
		public boolean isActive() { return true; }
		public boolean isExpired() { return false; }
		public boolean isTrial() { return false; }
	}

	/**
	 * Polls every 50 ms for a showing window of the given type; it never gives up by itself, so
	 * only the test timeout bounds it.
	 */
	static Window waitForShowing(Class type) throws InterruptedException {
		while (true) {
			Thread.sleep(50);
			Window[] windows = Window.getWindows();
			for (int i = 0; i < windows.length; i++) {
				if (windows[i].isShowing() && type.isInstance(windows[i])) return windows[i];
			}
		}
	}

	@Test(timeout = 20000)
	public void showsTheRecordAndReturnsOkOnConfirm() throws Exception {
		final Record record = new Record();
		final ConfirmDialog dialog = new ConfirmDialog();
		dialog.setHeaderText("Header");
		dialog.setLevel(1);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// showModal blocks until the dialog closes, hence invokeLater rather than
				// invokeAndWait.
				ConfirmDialog.showModal(dialog, record);
			}
		});
		waitForShowing(ConfirmDialog.class);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				ContentPanel content = dialog.content;
				assertTrue(dialog.isModal());
				assertEquals("Standard edition", content.nameLabel.getText());
				assertEquals("A-1", content.codeLabel.getText());
				assertTrue(content.expiryLabel.isVisible());
				assertFalse(content.noteLabel.isVisible());
				assertTrue(content.iconLabel.getIcon() != null);
				// a click refreshes the record
				content.dispatchEvent(new MouseEvent(content, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
				assertEquals(1, record.refreshes);
				assertEquals("Renewed edition", content.nameLabel.getText());
				dialog.okButton.doClick(0);
			}
		});
		// Lets the event thread finish the OK click and the return of showModal before the result
		// is read.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		assertFalse(dialog.isShowing());
		// OK leaves modal result 1.
		assertEquals(1, dialog.getModalResult());
		assertEquals(record, dialog.getInfo());
	}

	@Test(timeout = 20000)
	public void rolloverExpiryClosesWithTheChosenAction() throws Exception {
		final RolloverExpiry[] dialog = new RolloverExpiry[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				dialog[0] = new RolloverExpiry(null, new Record(), new String[] { "1", "2", "3", "4" });
				dialog[0].pack();
			}
		});
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				dialog[0].setVisible(true);
			}
		});
		waitForShowing(RolloverExpiry.class);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Component 1 of the content pane holds the buttons; pressing the third, index 2,
				// leaves modal result 3.
				Container buttons = (Container)dialog[0].getContentPane().getComponent(1);
				((JButton)buttons.getComponent(2)).doClick(0);
			}
		});
		assertEquals(3, dialog[0].getModalResult());
		dialog[0].dispose();
	}
}
