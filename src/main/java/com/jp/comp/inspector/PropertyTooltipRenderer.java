/*
 * Renders cells of a table backed by a BeanPropertyTableModel and sets each cell's tooltip from
 * that row's property descriptor.
 */
package com.jp.comp.inspector;

import com.jp.comp.red.BaseTableCellRenderer;

import java.awt.Component;
import java.beans.PropertyDescriptor;

import javax.swing.JTable;

class PropertyTooltipRenderer extends BaseTableCellRenderer {
	/*
	 * @see TableCellRenderer#getTableCellRendererComponent(JTable, Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(final JTable table,
	final Object value, final boolean isSelected, final boolean hasFocus,
	final int row, final int column)
	{
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		
		// The cast requires the table's model to be a BeanPropertyTableModel. The view row is used
		// directly as the model row.
		final BeanPropertyTableModel model = (BeanPropertyTableModel) table.getModel();
		final PropertyDescriptor property = model.getPropertyDescriptor(row);
		String tooltip;

		// Falls back from the short description to the display name and then to the programmatic
		// name, taking the first non-null value.
		tooltip = property.getShortDescription();
		if (tooltip == null) tooltip = property.getDisplayName();
		if (tooltip == null) tooltip = property.getName();
		
		this.setToolTipText(tooltip);
		
		return this;
	}  

}
