/*
 * Drives FileChooserField's browse button end to end. The button opens a real JFileChooser, and
 * the test approves a temp file in it. It then checks that the path, the file and the default
 * folder land in the field and that the field's action listeners fire once. The modal chooser is
 * reached by polling the open windows, and the assertions on it run on the event thread.
 */
package com.jp.comp.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import dev.gui.GenericFileFilter;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class FileChooserFieldTest {

	/**
	 * Depth-first search of the component tree for the first JFileChooser; a leaf that is not a
	 * container yields null.
	 */
	static JFileChooser findChooser(Component c) {
		if (c instanceof JFileChooser) return (JFileChooser)c;
		if (!(c instanceof Container)) return null;
		Component[] children = ((Container)c).getComponents();
		for (int i = 0; i < children.length; i++) {
			JFileChooser found = findChooser(children[i]);
			if (found != null) return found;
		}
		return null;
	}

	@Test(timeout = 30000)
	public void browseButtonChoosesAFileIntoTheText() throws Exception {
		final File folder = new File(System.getProperty("java.io.tmpdir"));
		final File chosen = File.createTempFile("chosen", ".txt");
		chosen.deleteOnExit();
		final FileChooserField field = new FileChooserField();
		final List events = new ArrayList();
		field.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				events.add(field.getValue());
			}
		});
		// One filter, named Texts, for the comma-separated extensions .txt and .text.
		field.setChoosableFileFilters(new String[][] { { "Texts", ".txt,.text" } });
		field.setDefaultFolder(folder.getAbsolutePath());
		final JFrame frame = new JFrame();
		frame.getContentPane().add(field);
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					frame.pack();
					frame.setVisible(true);
				}
			});
			// doClick opens the modal chooser and does not return until the chooser closes, so the
			// click is queued instead of awaited.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					field.browseButton.doClick(0);
				}
			});
			JFileChooser chooser = null;
			while (chooser == null) {
				Thread.sleep(50);
				Window[] windows = Window.getWindows();
				for (int i = 0; i < windows.length && chooser == null; i++) {
					if (windows[i].isShowing()) chooser = findChooser(windows[i]);
				}
			}
			final JFileChooser dialog = chooser;
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					GenericFileFilter filter = (GenericFileFilter)dialog.getFileFilter();
					assertSame(field.getChoosableFileFilters()[0], filter);
					assertTrue(filter.accept(chosen));
					// A .png name is refused, so the filter narrows by extension.
					assertFalse(filter.accept(new File(folder, "other.png")));
					assertEquals(folder.getAbsoluteFile(), dialog.getCurrentDirectory().getAbsoluteFile());
					dialog.setSelectedFile(chosen);
					dialog.approveSelection();
				}
			});
			// Waits until the event thread has finished the browse click, which resumes once the
			// approved dialog closes and then writes the path.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
				}
			});
			assertEquals(chosen.getAbsolutePath(), field.getValue());
			assertEquals(chosen.getAbsoluteFile(), field.getFile());
			assertEquals(chosen.getParent(), field.getDefaultFolder());
			// the other listeners hear of the action after the path landed
			assertEquals(1, events.size());
			assertEquals(chosen.getAbsolutePath(), events.get(0));
		} finally {
			// Disposing in finally keeps a failed run from leaving the frame open.
			frame.dispose();
		}
	}
}
