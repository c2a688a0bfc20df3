/*
 * Supplies a bean property editor whose custom editor is one reused EditorDialog. Each request
 * fills it with the property's current text and with a title built once in the static initializer.
 */
package com.jp.comp;

import com.jp.dialog.EditorDialog;

import dev.gui.actions.BasicAction;

import java.awt.Component;
import java.beans.PropertyEditorSupport;

public class CalculatorPropertyEditor extends PropertyEditorSupport {
	private EditorDialog editor;

	private static String title;

	public Component getCustomEditor() {
		boolean flag = ColorNames.useCounter;
		// The dialog is created on the first request and kept, so later calls reuse the same
		// instance and only refresh its text and title.
		if (editor == null) editor = new EditorDialog();
		editor.setEditorText(getAsText());
		editor.setEditorTitle(title);
		if (BasicAction.counter != 0) ColorNames.useCounter = !flag;
		return editor;
	}

	/**
	 * Returning true tells bean tools to call getCustomEditor rather than rely on text editing
	 * alone.
	 */
	public boolean supportsCustomEditor() {
		return true;
	}

	static {
		char[] cArr = "".toCharArray();
		int j = 0;
		// each character is XOR-ed with a five-value rotating key
		while (j < cArr.length) {
			char ch;
			switch (j % 5) {
			case 0: ch = 'R'; break;
			case 1: ch = 'i'; break;
			case 2: ch = '\005'; break;
			case 3: ch = '\023'; break;
			default: ch = '<';
			}
			cArr[j] = (char) (cArr[j] ^ ch);
			j++;
		}
		// Interning makes the title the same instance as any equal string constant.
		title = new String(cArr).intern();
	}

}
