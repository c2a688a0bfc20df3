/*
 * Opens a PopupField's popup panel with its button in a shown frame and checks the panel appears
 * below the text field. It also checks that a mouse press on the button closes the panel, that
 * clearing the menu selection path closes it, and that beforeShowPopup runs once per showing.
 */
package dev.gui.field;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class PopupFieldTest {

	// like the date field: colours come from the popup panel, which its own constructor sets up
	static class PanelField extends PopupField {
		/**
		 * The panel is created in the field initializer, before the constructor body hands it to
		 * setPopupPanel.
		 */
		final JLabel panel = new JLabel("panel");
		/**
		 * Counts beforeShowPopup calls, one per showing of the panel.
		 */
		int shows;

		PanelField() {
			setPopupPanel(panel);
			setField(new JTextField(10));
		}

		public Color getBackground() {
			return panel.getBackground();
		}

		protected void beforeShowPopup() {
			shows++;
		}
	}

	private static void press(Component c) {
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 2, 2, 1, false, MouseEvent.BUTTON1));
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, 2, 2, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	public void buttonShowsThePanelUnderTheField() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			JFrame frame = new JFrame();
			try {
				PanelField field = new PanelField();
				frame.getContentPane().add(field);
				frame.pack();
				frame.setVisible(true);
				field.fPopupButton.doClick();
				assertEquals(1, field.shows);
				assertTrue(field.panel.isShowing());
				// The panel's top is at or below the bottom edge of the text field on screen.
				assertTrue(field.panel.getLocationOnScreen().y >= field.getField().getLocationOnScreen().y + field.getField().getHeight());
				// a press outside an open popup cancels it, but not one on the button, whose click closes it
				press(field.fPopupButton);
				assertFalse("the button toggles", field.panel.isShowing());

				field.fPopupButton.doClick();
				// Clearing MenuSelectionManager's selected path closes the open panel.
				MenuSelectionManager.defaultManager().clearSelectedPath();
				assertFalse(field.panel.isShowing());
				assertEquals(2, field.shows);
			} finally {
				frame.dispose();
			}
		});
	}
}
