/*
 * Checks MonthPropertyEditor's tags, its text and its Java initializer for a month index, and that
 * text matching no tag is rejected.
 */
package com.jp.comp.calendar;

import static org.junit.Assert.*;

import org.junit.Test;

public class MonthPropertyEditorTest {
	/** The month names come from the blank month pattern: all twelve are "". */
	@Test
	public void monthsAreEditedByName() {
		MonthPropertyEditor editor = new MonthPropertyEditor();
		assertEquals(12, editor.getTags().length);
		assertEquals("", editor.getTags()[11]);
		assertNull(editor.getAsText());

		editor.setValue(5);
		assertEquals("", editor.getAsText());
		assertEquals("5", editor.getJavaInitializationString());
		// Every tag is blank, so the text matches the first month and the value drops from 5 to 0.
		editor.setAsText("");
		assertEquals(0, editor.getValue());
		try {
			editor.setAsText("May");
			fail();
		} catch (IllegalArgumentException expected) {
			assertEquals(0, editor.getValue());
		}
	}
}
