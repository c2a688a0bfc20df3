package com.jp.comp.inspector;

import java.awt.Component;
import java.beans.PropertyEditor;
import java.util.List;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * A two-column table of a bean's properties: names with their descriptions as
 * tool tips, and values. A value is edited with the property editor's tags or
 * custom editor, with a check box for a boolean, with the choices that the bean
 * offers as a PropertyChoiceProvider, else as text.
 */
public class InspectorTable extends JTable implements PropertyChoiceProvider
{
	// -- Fields --
	
	protected final PropertyTooltipRenderer nameRenderer = new PropertyTooltipRenderer();
	
	
	// -- Constructors --
	
	public InspectorTable()
	{
		super(new BeanPropertyTableModel());
	}
	
	
	// -- Public Methods --
	
	protected BeanPropertyTableModel getPropertyModel()
	{
		return (BeanPropertyTableModel) this.getModel();
	}
	
	public void setBean(final Object bean)
	{
		this.getPropertyModel().setBean(bean);
	}
	
	public void setBean(final Object bean, final Set includeSet)
	{
		this.getPropertyModel().setBean(bean, includeSet);
	}
	
	public void setIncludeSet(final Set includeSet)
	{
		this.getPropertyModel().setIncludeSet(includeSet);
	}
	
	public void setShowType(final int type)
	{
		this.getPropertyModel().setShowType(type);
	}
	
	public List getPropertyChoices(final Class type)
	{
		final Object bean = this.getPropertyModel().getBean();
		
		return (bean instanceof PropertyChoiceProvider)
			? ((PropertyChoiceProvider) bean).getPropertyChoices(type) : null;
	}
	
	public TableCellRenderer getCellRenderer(final int row, final int column)
	{
		final Object value = this.getValueAt(row, column);
		
		if (this.convertColumnIndexToModel(column) == 0)
		{
			return nameRenderer;
		}
		if (this.isBooleanProperty(row))
		{
			return BooleanTableRenderer.getInstance();
		}
		return (value instanceof Component || value == null)
			? InspectorTableRenderer.getInstance() : PropertyValueRenderer.getInstance();
	}
	
	public TableCellEditor getCellEditor(final int row, final int column)
	{
		final BeanPropertyTableModel model = this.getPropertyModel();
		final PropertyEditor editor = PropertyValueRenderer.getPropertyEditor(model.getPropertyDescriptor(row));
		
		if (editor != null && (editor.getTags() != null || editor.supportsCustomEditor()))
		{
			return PropertyCellEditor.getInstance();
		}
		if (this.isBooleanProperty(row))
		{
			return CheckBoxCellEditor.getInstance();
		}
		if (this.getPropertyChoices(model.getPropertyClass(row)) != null)
		{
			return ChoiceCellEditor.getInstance();
		}
		return TextFieldCellEditor.getInstance();
	}
	
	
	// -- Protected Methods --
	
	protected boolean isBooleanProperty(final int row)
	{
		final Class type = this.getPropertyModel().getPropertyDescriptor(row).getPropertyType();
		
		return (type == boolean.class) || (type == Boolean.class);
	}
}
