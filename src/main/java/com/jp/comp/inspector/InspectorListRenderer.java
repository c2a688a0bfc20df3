/*
 * Renders list entries, labelling AWT Components by getName() and showing a fixed text for null.
 * One shared instance is built in the static block.
 */
package com.jp.comp.inspector;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class InspectorListRenderer extends DefaultListCellRenderer
{
	// -- Constants --
	
	protected static final InspectorListRenderer instance;
	private static String nullText;

	// Decrypts the obfuscated text before the shared instance is created
	static
	{
		// Each char is XORed with a key chosen by its index modulo 5. The interned result becomes
		// the label for null entries.
		final char[] chars = "".toCharArray();
		for (int index = 0; index < chars.length; index++)
		{
			final int key;
			switch (index % 5)
			{
				case 0: key = 72; break;
				case 1: key = 121; break;
				case 2: key = 58; break;
				case 3: key = 108; break;
				default: key = 6; break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		nullText = new String(chars).intern();
		instance = new InspectorListRenderer();
	}

	
	// -- Public methods --
	
	public static InspectorListRenderer getInstance()
	{
		return instance;
	}
	
	public Component getListCellRendererComponent(final JList list, final Object value,
		final int index, final boolean isSelected, final boolean cellHasFocus)
	{
		// The superclass call applies selection colors and its default text first, and the lines
		// below only replace the text.
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		
		if (value == null)
		{
			this.setText(nullText);
			// In compat mode a null value continues past here, but null fails the Component test
			// below, so the outcome is the same.
			if (!BeanPropertyTableModel.compatMode)
			{
				return this;
			}
		}
		
		// Values that are not Components keep the text the superclass set.
		if (value instanceof Component)
		{
			this.setText(((Component)value).getName());
		}
		
		return this;
	}
	
}
