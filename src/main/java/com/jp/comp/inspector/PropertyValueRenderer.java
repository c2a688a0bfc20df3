/*
 * Renders a property value cell, reading the value through the BeanPropertyTableModel row instead
 * of using the value argument. If the descriptor names an editor class whose editor offers tags,
 * the editor's text form is shown, and otherwise the value's toString is shown. Editors are
 * created once per editor class and kept in a static map shared by all calls.
 */
package com.jp.comp.inspector;

import dev.gui.actions.BasicAction;

import java.awt.Component;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.util.HashMap;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class PropertyValueRenderer extends DefaultTableCellRenderer
{
	// -- Constants --
	
	protected static final PropertyValueRenderer instance = new PropertyValueRenderer();
	protected static final HashMap editorCache = new HashMap();
	
	
	// -- Public Methods --
	
	public static PropertyValueRenderer getInstance()
	{
		return instance;
	}
	
	/**
	 * Gets the property editor.
	 * 
	 * @param descriptor the property descriptor
	 * 
	 * @return the property editor
	 */
	public static PropertyEditor getPropertyEditor(final PropertyDescriptor descriptor)
	{
		PropertyEditor editor = null;
		// Only an explicitly set editor class is used. Descriptors without one give null, and the
		// renderer then falls back to toString.
		final Class editorClass = descriptor.getPropertyEditorClass();
		
		if (editorClass != null)
		{
			editor = (PropertyEditor) editorCache.get(editorClass);

			if (editor == null)
			{
				try
				{
					// Requires an accessible no-argument constructor. On failure the error is
					// printed, nothing is cached, and null is returned, so a later call tries
					// again.
					editor = (PropertyEditor) editorClass.newInstance();
					editorCache.put(editorClass, editor);
				}
				catch (final Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}
		
		return editor;
	}
	
	/*
	 * @see TableCellRenderer#getTableCellRendererComponent(JTable, Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(final JTable table,
		final Object value, final boolean isSelected, final boolean hasFocus,
		final int row, final int column)
	{
		final boolean compat = BeanPropertyTableModel.compatMode;
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		final BeanPropertyTableModel model = (BeanPropertyTableModel) table.getModel();
		// Reads through the model, so the text reflects the getter's current result.
		final Object propertyValue = model.getPropertyValue(row);
		final PropertyEditor propertyEditor = getPropertyEditor(model.getPropertyDescriptor(row));

		// Only editors with a non-null tag list are used, so their label for the value, such as a
		// tag instead of a raw int, replaces toString. Editors without tags are ignored.
		if (propertyEditor != null && propertyEditor.getTags() != null)
		{
			propertyEditor.setValue(propertyValue);
			this.setText(propertyEditor.getAsText());
			
			// In compat mode BasicAction.counter is incremented and the editor text is overwritten
			// by toString.
			if(compat)
			{
				BasicAction.counter ++;
				this.setText(propertyValue != null ? propertyValue.toString() : null);
			}
		}
		else
		{
			// A null value gives null text, which shows as an empty cell.
			this.setText(propertyValue != null ? propertyValue.toString() : null);
		}

		this.setToolTipText(this.getText());
		
		return this;
	}

}
