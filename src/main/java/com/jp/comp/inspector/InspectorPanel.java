/*
 * Builds a panel holding an InspectorTable in a scroll pane whose viewport is a JViewportEx, with
 * a preferred size of 250 by 250. The constructor prints any exception from the layout step
 * instead of propagating it.
 */
package com.jp.comp.inspector;

import dev.gui.JViewportEx;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class InspectorPanel extends JPanel
{
	// -- Fields --
	
	JScrollPane scrollPane = new JScrollPane();
	InspectorTable table = new InspectorTable();
	
	
	// -- Constants --
	
	private static String scrollPaneConstraint;

	// Decrypts the obfuscated layout constraint
	static
	{
		// Each char is XORed with a key chosen by its index modulo 5. The interned result is the
		// BorderLayout constraint used for the scroll pane.
		final char[] chars = "".toCharArray();
		for (int index = 0; index < chars.length; index++)
		{
			final int key;
			switch (index % 5)
			{
				case 0: key = 97; break;
				case 1: key = 31; break;
				case 2: key = 81; break;
				case 3: key = 19; break;
				default: key = 91; break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		scrollPaneConstraint = new String(chars).intern();
	}
	
	
	// -- Constructors --
	
	public InspectorPanel()
	{
		try
		{
			initLayout();
		}
		catch (final Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	
	// -- Public Accessors --
	
	public InspectorTable getInspectorTable()
	{
		return table;
	}

	
	// ------------------------------------------------------------------------
	// PRIVATE METHODS
	// ------------------------------------------------------------------------
	
	private void initLayout()
		throws Exception
	{
		this.setLayout(new BorderLayout());
		this.add(scrollPane, scrollPaneConstraint);
		
		// The viewport is replaced before the table is added, so the table goes into the
		// JViewportEx and not into the default viewport.
		scrollPane.setViewport(new JViewportEx());
		scrollPane.getViewport().add(table);
		
		this.setPreferredSize(new Dimension(250, 250));
	}

}
