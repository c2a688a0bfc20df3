/*
 * Renders table cells, showing AWT Components by getName(), null with a fixed text, and other
 * values as the superclass formats them. Each cell's tooltip repeats its final text.
 */
package com.jp.comp.inspector;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class InspectorTableRenderer extends DefaultTableCellRenderer
{
	// -- Constants --
	
	protected static final InspectorTableRenderer instance;
	private static String nullText;

	// Decrypts the obfuscated text before the shared instance is created
	static
	{
		// Each char is XORed with the key for its index modulo 5 and the result is interned. It
		// becomes the text shown for null values.
		final char[] chars = "".toCharArray();
		for (int index = 0; index < chars.length; index++)
		{
			final int key;
			switch (index % 5)
			{
				case 0: key = 66; break;
				case 1: key = 17; break;
				case 2: key = 19; break;
				case 3: key = 90; break;
				default: key = 35; break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		nullText = new String(chars).intern();
		instance = new InspectorTableRenderer();
	}
	
	
	// -- Public methods --
	
	public static InspectorTableRenderer getInstance()
	{
		return instance;
	}
	
	public Component getTableCellRendererComponent(final JTable table, final Object value,
		final boolean isSelected, final boolean hasFocus, final int row, final int column)
	{
		// The superclass call sets the colors, border and default text before the overrides below.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		
		if (value == null)
		{
			this.setText(nullText);			
			// Outside compat mode a null value returns early with its tooltip set. In compat mode
			// it reaches the same text and tooltip at the end, because null fails the Component
			// test.
			if (!BeanPropertyTableModel.compatMode)
			{
				this.setToolTipText(this.getText());
				return this;
			}
		}
		
		if (value instanceof Component)
		{
			this.setText(((Component)value).getName());
		}
		
		this.setToolTipText(this.getText());
		return this;

	}

}
