/*
 * Renders a boolean cell as a left-aligned check box. getInstance hands out one shared component,
 * which each call reconfigures and returns.
 */
package com.jp.comp.inspector;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class BooleanTableRenderer  extends JCheckBox implements TableCellRenderer
{
	// -- Constants --
	
	protected static final BooleanTableRenderer instance = new BooleanTableRenderer();
	
	
	// -- Constructors --
	
	public BooleanTableRenderer()
	{
		this.setHorizontalAlignment(JCheckBox.LEFT);	
	}
	
	
	// -- Public methods --
	
	public static BooleanTableRenderer getInstance()
	{
		return instance;
	}
	
	public Component getTableCellRendererComponent(final JTable table, final Object value,
		final boolean isSelected, final boolean hasFocus, final int row, final int column)
	{
		if (isSelected)
		{
			this.setForeground(table.getSelectionForeground());
			super.setBackground(table.getSelectionBackground());
			
			// In compat mode a selected cell is repainted with the table's plain colors, which
			// replaces the selection colors set just above.
			if (BeanPropertyTableModel.compatMode)
			{
				this.setForeground(table.getForeground());
				this.setBackground(table.getBackground());
			}
		}
		else
		{
			this.setForeground(table.getForeground());
			this.setBackground(table.getBackground());
		}
		
		// A null value shows unchecked. Any other value is cast to Boolean.
		this.setSelected((value == null) ? false : ((Boolean) value).booleanValue());
		
		return this;		
	}
	
}
