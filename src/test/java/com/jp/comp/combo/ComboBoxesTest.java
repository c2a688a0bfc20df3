/*
 * Exercises the colour, locale, month, state and country combo boxes: their item counts, what
 * their renderers paint or print, and how the setters move the selection. Rendering goes through
 * each combo's own renderer. The country test also runs the class's main on the event thread and
 * finds the dialog that main opens.
 */
package com.jp.comp.combo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jp.comp.ColorIcon;

import java.awt.Color;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ComboBoxesTest {

	/**
	 * Asks the combo's renderer for an unselected, unfocused cell in a throwaway list and casts
	 * the result to a label, which each tested combo's renderer is expected to return.
	 */
	static JLabel render(JComboBox combo, Object value, int index) {
		return (JLabel)combo.getRenderer().getListCellRendererComponent(new JList(), value, index, false, false);
	}

	@Test
	public void colorComboFillsRendersSwatchesAndAddsUnknownColors() {
		ColorComboBox combo = new ColorComboBox();
		// The last of the fourteen entries is null, the "none" choice.
		assertEquals(14, combo.getItemCount());
		assertNull(combo.getItemAt(13));

		ColorIcon icon = (ColorIcon)render(combo, Color.red, 5).getIcon();
		assertEquals(Color.red, icon.getColor());
		// Painting the swatch into a 40x10 image gives a red fill at (5,5) inside a black edge at
		// (0,0).
		BufferedImage image = new BufferedImage(40, 10, BufferedImage.TYPE_INT_RGB);
		icon.paintIcon(null, image.getGraphics(), 0, 0);
		assertEquals(Color.red.getRGB(), image.getRGB(5, 5));
		assertEquals(Color.black.getRGB(), image.getRGB(0, 0));

		combo.setColor(Color.blue);
		assertEquals(Color.blue, combo.getColor());
		// a new colour is added, also when "none" is selected
		combo.setColor(null);
		assertNull(combo.getColor());
		Color own = new Color(1, 2, 3);
		combo.setColor(own);
		// The unknown colour is appended, so the count rises from 14 to 15.
		assertEquals(15, combo.getItemCount());
		assertEquals(own, combo.getColor());
	}

	@Test
	public void localeAndMonthCombosSelect() {
		LocaleComboBox locales = new LocaleComboBox();
		List all = LocaleComboBox.getLocales();
		assertEquals(all.size(), locales.getItemCount());
		// Each neighbouring pair must be in display-name order, and every listed locale must carry
		// a country.
		for (int i = 1; i < all.size(); i++) {
			assertTrue(((Locale)all.get(i - 1)).getDisplayName().compareTo(((Locale)all.get(i)).getDisplayName()) <= 0);
			assertTrue(((Locale)all.get(i)).getCountry().length() > 0);
		}
		locales.setSelectedLocale(Locale.FRANCE);
		assertEquals(Locale.FRANCE, locales.getSelectedLocale());
		assertEquals(Locale.FRANCE.getDisplayName(), render(locales, Locale.FRANCE, -1).getText());

		MonthComboBox months = new MonthComboBox();
		assertEquals(12, months.getItemCount());
		months.setMonth(3);
		assertEquals(3, months.getMonth());
		assertEquals(3, months.getSelectedIndex());
	}

	@Test
	public void stateComboShowsCodesAndNames() {
		StateComboBox states = new StateComboBox();
		assertEquals(StateComboBox.STATE_LIST.length, states.getItemCount());
		states.setSelectedItem("NY");
		assertEquals("NY", render(states, "NY", -1).getText());
		states.setShowNames(true);
		// the combo renders its current value with the index -1
		String text = render(states, "NY", -1).getText();
		assertTrue(text, text.startsWith("NY") && text.endsWith("New York"));
		assertTrue(states.getPreferredSize().width > 0);
	}

	@Test(timeout = 20000)
	public void countryComboFillsAndItsMainOpensTheDialog() throws Exception {
		assertEquals(238, new CountryComboBox().getItemCount());
		// main blocks while its modal dialog is open, so it is queued with invokeLater and the
		// test polls for the window instead.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				CountryComboBox.main(new String[0]);
			}
		});
		JDialog dialog = null;
		while (dialog == null) {
			Thread.sleep(50);
			Window[] windows = Window.getWindows();
			for (int i = 0; i < windows.length; i++) {
				if (windows[i].isShowing() && windows[i] instanceof JDialog
						&& ((JDialog)windows[i]).getContentPane().getComponent(0) instanceof CountryComboBox) {
					dialog = (JDialog)windows[i];
				}
			}
		}
		assertTrue(dialog.isModal());
		final JDialog shown = dialog;
		// Disposing on the event thread closes the modal dialog, so main can return.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				shown.dispose();
			}
		});
	}
}
