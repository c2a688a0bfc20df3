/*
 * Tests that CalculatorPropertyEditor offers a custom editor, an EditorDialog whose text area
 * shows the current value read-only. It also checks that a later setValue updates that same
 * component rather than building a new one.
 */
package com.jp.comp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jp.dialog.EditorDialog;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTextArea;

import org.junit.Test;

public class CalculatorPropertyEditorTest {

	/**
	 * Depth-first search of the component tree that returns the first JTextArea found, or null
	 * when there is none.
	 */
	static JTextArea findTextArea(Component c) {
		if (c instanceof JTextArea) return (JTextArea)c;
		Component[] children = ((Container)c).getComponents();
		for (int i = 0; i < children.length; i++) {
			JTextArea found = findTextArea(children[i]);
			if (found != null) return found;
		}
		return null;
	}

	@Test
	public void offersItsTextInAReadOnlyCustomEditor() {
		CalculatorPropertyEditor editor = new CalculatorPropertyEditor();
		assertTrue(editor.supportsCustomEditor());
		editor.setValue("About the calculator");
		Component custom = editor.getCustomEditor();
		assertTrue(custom instanceof EditorDialog);
		JTextArea text = findTextArea(custom);
		assertEquals("About the calculator", text.getText());
		assertFalse(text.isEditable());
		// the same editor shows the next value
		editor.setValue("2");
		// Same instance as before, so the text area found earlier must now hold the new value.
		assertSame(custom, editor.getCustomEditor());
		assertEquals("2", text.getText());
	}
}
