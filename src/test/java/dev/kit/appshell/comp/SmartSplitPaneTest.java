/*
 * Lays out a SmartSplitPane with all five regions at 500 by 300 pixels, entirely inside one EDT
 * task. North and south keep their preferred heights and the resizable sides their preferred
 * widths. The centre sits between the sides, and a hidden or removed side gives its width to the
 * centre.
 */
package dev.kit.appshell.comp;

import static org.junit.Assert.*;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** SmartSplitPane: border regions, split sides at their preferred widths, collapsing sides. */
public class SmartSplitPaneTest {

	private static JPanel panel(int width, int height) {
		JPanel panel = new JPanel();
		panel.setPreferredSize(new Dimension(width, height));
		return panel;
	}

	@Test
	public void sidesTakeTheirPreferredWidthAndCollapseWhenHiddenOrRemoved() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				SmartSplitPane pane = new SmartSplitPane();
				JPanel north = panel(10, 20), south = panel(10, 30), west = panel(100, 10);
				JPanel center = panel(10, 10), east = panel(50, 10);
				pane.add(north, SmartSplitPane.NORTH);
				pane.add(south, SmartSplitPane.SOUTH);
				pane.add(west, SmartSplitPane.WEST_RESIZABLE);
				pane.add(center, SmartSplitPane.CENTER);
				pane.add(east, SmartSplitPane.EAST_RESIZABLE);
				JFrame frame = new JFrame();
				frame.setContentPane(pane);
				// Packing makes the pane displayable before it is resized and validated.
				frame.pack();
				try {
					pane.setSize(500, 300);
					pane.validate();
					assertEquals(20, north.getHeight());
					// The south panel starts at 300 minus its preferred height of 30, that is 270.
					assertEquals(270, SwingUtilities.convertPoint(south, 0, 0, pane).y);
					assertEquals(100, west.getWidth());
					assertEquals(50, east.getWidth());
					int left = SwingUtilities.convertPoint(center, 0, 0, pane).x;
					// The centre must lie strictly between the 100-pixel west side and the east
					// side, which starts at 450, that is 500 minus 50.
					assertTrue(left > 100);
					assertTrue(left + center.getWidth() < 450);

					west.setVisible(false);
					pane.validate();
					// With west hidden, the centre starts at x 0.
					assertEquals(0, SwingUtilities.convertPoint(center, 0, 0, pane).x);
					pane.remove(east);
					pane.validate();
					// With east removed as well, the centre takes the full 500 pixels.
					assertEquals(500, center.getWidth());
					assertNull(east.getParent());
					pane.remove(north);
					// Removing a border region also detaches it from the pane.
					assertNull(north.getParent());
				} finally {
					frame.dispose();
				}
			}
		});
	}
}
