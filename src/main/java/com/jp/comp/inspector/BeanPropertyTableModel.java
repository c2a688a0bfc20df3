/*
 * Shows one JavaBean's properties as a two-column Swing table, with each property's name in column
 * 0 and its live value in column 1. setBean, setIncludeSet and setShowType rebuild the rows
 * through updatePropertyDescriptors, which introspects the bean's class and keeps the descriptors
 * that isPropertyIncluded accepts. Cells are read and written through each descriptor's getter and
 * setter by reflection. When the bean is an AWT Component, the model listens to it and refreshes
 * every row on its property changes. The static compatMode flag is shared with the renderers in
 * this package.
 */
package com.jp.comp.inspector;

import dev.util.collections.HashedBoundList;

import java.awt.Component;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import javax.swing.table.AbstractTableModel;

public class BeanPropertyTableModel extends AbstractTableModel
	implements PropertyChangeListener
{
	// -- Fields --
	
	protected Object bean;
	protected Set includeSet;
	/**
	 * Holds the accepted descriptors in row order, and getPropertyDescriptor casts an entry by its
	 * row index.
	 */
	protected HashedBoundList properties = new HashedBoundList(new ArrayList(),
		new PropertyNameStrategy(this));
	/**
	 * Holds one of the SHOW_TYPE_* levels. Any value other than HIDDEN, EXPERT or NORMAL filters
	 * as PREFERRED does.
	 */
	protected int showType = SHOW_TYPE_PREFERRED;
	
	/**
	 * Read by this model and by the renderers. When true, filtering and several rendering paths
	 * change.
	 */
	public static boolean compatMode;
	
	
	// -- Constants --
	
	public static final int SHOW_TYPE_PREFERRED = 1;
	public static final int SHOW_TYPE_NORMAL = 2;
	public static final int SHOW_TYPE_EXPERT = 3;
	public static final int SHOW_TYPE_HIDDEN = 4;
	
	protected static final Object[] EMPTY_ARGS = new Object[0];
	protected static final Object[] setterArgs = new Object[1];
	/**
	 * Maps each primitive class to a class loaded by name in the static block below, so
	 * getPropertyClass can replace a primitive type. A name that does not resolve is stored as
	 * null.
	 */
	protected static final HashMap wrapperTypes = new HashMap();
	
	// Wrapper types
	static Class booleanClass;
	static Class byteClass;
	static Class charClass;
	static Class doubleClass;
	static Class floatClass;
	static Class intClass;
	static Class longClass;
	static Class shortClass;
	
	static {
		wrapperTypes.put(int.class,     intClass     == null ? (intClass     = loadClass(buildString(transformChars("")))) : intClass);
		wrapperTypes.put(long.class,    longClass    == null ? (longClass    = loadClass(buildString(transformChars("")))) : longClass);
		wrapperTypes.put(short.class,   shortClass   == null ? (shortClass   = loadClass(buildString(transformChars("")))) : shortClass);
		wrapperTypes.put(byte.class,    byteClass    == null ? (byteClass    = loadClass(buildString(transformChars("")))) : byteClass);
		wrapperTypes.put(char.class,    charClass    == null ? (charClass    = loadClass(buildString(transformChars("")))) : charClass);
		wrapperTypes.put(float.class,   floatClass   == null ? (floatClass   = loadClass(buildString(transformChars("")))) : floatClass);
		wrapperTypes.put(double.class,  doubleClass  == null ? (doubleClass  = loadClass(buildString(transformChars("")))) : doubleClass);
		wrapperTypes.put(boolean.class, booleanClass == null ? (booleanClass = loadClass(buildString(transformChars("")))) : booleanClass);
	}
	
	/**
	 * Returns null instead of throwing, so the static initializer does not fail when a name cannot
	 * be found.
	 */
	static Class loadClass(final String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (final ClassNotFoundException ex)
		{
			// a blank name names no class
			return null;
		}
	}
	
	private static String[] columnNames = new String[]
	{
		buildString(transformChars("")),
		buildString(transformChars(""))
	};
	
	
	// -- Public Methods --
	
	public Object getBean()
	{
		return bean;
	}

	public int getColumnCount()
	{
		return 2;
	}
	
	public String getColumnName(final int columnIndex)
	{
		// Column 0 takes the second entry of columnNames and every other column takes the first.
		return (columnIndex == 0) ? columnNames[1] : columnNames[0];
	}
	
	public Set getIncludeSet()
	{
		return this.includeSet;
	}
	
	public Class getPropertyClass (final int row)
	{
		Class c = this.getPropertyDescriptor(row).getPropertyType();

		// A primitive property type such as int is replaced by its mapped class, and all other
		// types pass through unchanged.
		if(wrapperTypes.containsKey(c))
		{
			c = (Class) wrapperTypes.get(c);
		}
		
		return c;
	}
	
	public PropertyDescriptor getPropertyDescriptor(final int row)
	{
		return (PropertyDescriptor) properties.get(row);
	}
	
	public Object getPropertyValue(final int row)
	{
		Object value = null;
		final PropertyDescriptor property = this.getPropertyDescriptor(row);
		
		try
		{
			// Calls the getter with no arguments. Any reflection failure is printed and null is
			// returned, so a failing getter shows as an empty value instead of an exception in
			// painting.
			value = property.getReadMethod().invoke(this.bean, EMPTY_ARGS);
		}
		catch (final Exception ex)
		{
			ex.printStackTrace();
		}
		
		return value;
	}

	public int getRowCount()
	{
		return properties.size();
	}

	public int getShowType()
	{
		return this.showType;
	}
	
	public Object getValueAt(final int row, final int column)
	{
		Object value = null;
		final PropertyDescriptor property = this.getPropertyDescriptor(row);

		// Column 0 is the name, and any other column index reads the value.
		if (column == 0)
		{
			value = property.getName();
		}
		else
		{
			value = getPropertyValue(row);
		}

		return value;
	}
	
	public boolean isCellEditable(final int row, final int column)
	{
		return (column == 1);
	}
	
	protected boolean isPropertyIncluded(final PropertyDescriptor property)
	{
		final boolean compat = compatMode;
		// Only properties with both a getter and a setter qualify, because column 1 is editable
		// and setValueAt calls the write method.
		boolean result = (property.getReadMethod() != null) && (property.getWriteMethod() != null );

		// A non-null include set keeps only the names it contains, while null applies no name
		// filter.
		if (result && (includeSet != null))
		{
			result = includeSet.contains(property.getName());
		}

		if (result)
		{
			// In compat mode every case falls through to the preferred check
			switch (this.showType)
			{
				// Outside compat mode each level returns at once: HIDDEN keeps everything, EXPERT
				// drops hidden properties, NORMAL drops hidden and expert ones, and the default
				// keeps only preferred ones. For example, under EXPERT a visible property that is
				// not preferred is kept normally but rejected in compat mode.
				case SHOW_TYPE_HIDDEN:
					result = true;
					if (!compat) return result;
					
				case SHOW_TYPE_EXPERT:
					result = !property.isHidden();
					if (!compat) return result;
					
				case SHOW_TYPE_NORMAL:
					result = !((property.isHidden()) || (property.isExpert()));
					if (!compat) return result;
					
				default:
					result = property.isPreferred();
					break;
			}
		}
		
		return result;
	}
	
	/*
	 * @see PropertyChangeListener#propertyChange(PropertyChangeEvent)
	 */
	public void propertyChange(final PropertyChangeEvent event)
	{
		// Only events whose source is the current bean trigger a refresh.
		if (event.getSource() == bean)
		{
			this.fireTableDataChanged();
		}
	}
	
	public void setBean(final Object bean)
	{
		// Detaches from the previous Component before attaching to the new one, so the model is
		// not left listening to a bean it no longer shows.
		if (this.bean instanceof Component)
		{
			((Component) this.bean).removePropertyChangeListener(this);
		}
		
		this.bean = bean;
		
		if (this.bean instanceof Component)
		{
			((Component) this.bean).addPropertyChangeListener(this);
		}
		
		// A null bean empties the rows here, because updatePropertyDescriptors calls
		// bean.getClass().
		if (this.bean != null)
		{
			updatePropertyDescriptors();
		}
		else
		{
			properties.clear();
			this.fireTableStructureChanged();
		}
	}
	
	public void setBean(final Object bean, final Set includeList)
	{
		// The set is stored first, so the rebuild that setBean triggers already filters by it.
		this.includeSet = includeList;
		this.setBean(bean);
	}
	
	public void setIncludeSet(final Set includeSet)
	{
		this.includeSet = includeSet;
		if(this.bean != null)
		{
			updatePropertyDescriptors();
		}
	}
	
	public void setShowType(final int type)
	{
		// Rebuilds only on a real change, so repeating the current level fires no structure event.
		if (this.showType != type)
		{
			this.showType = type;
			if (bean != null)
			{
				updatePropertyDescriptors();
			}
		}
	}
	
	public void setValueAt(final Object value, final int row, final int column)
	{
		PropertyDescriptor property;
		try
		{
			setterArgs[0] = value;
			property = this.getPropertyDescriptor(row);
			
			// Any reflection failure, such as a value of a type the setter does not accept, is
			// printed and not rethrown.
			property.getWriteMethod().invoke(bean, setterArgs);
		}
		catch (final Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public void updatePropertyDescriptors()
	{
		boolean ok;
		// Clears the rows first, so failed introspection leaves an empty table. The structure
		// event fires after the try either way.
		properties.clear();

		try
		{
			final BeanInfo beanInfo = Introspector.getBeanInfo(this.bean.getClass());
			final PropertyDescriptor[] allProperties = beanInfo.getPropertyDescriptors();
			final boolean compat = compatMode;
			
			// In compat mode the first descriptor is visited before the bounds check
			for (int i = 0; (compat && i == 0) || i < allProperties.length; i++)
			{
				final PropertyDescriptor prop = allProperties[i];
				ok = this.isPropertyIncluded(prop);

				if (ok) this.properties.add(prop);
			}
		}
		catch (final Exception ex)
		{
			ex.printStackTrace();
		}
		
		this.fireTableStructureChanged();
	}
		
	  // ---- Decription ----
	
	private static char[] transformChars(final String data)
	{
		// Alters only one-character input, XORing that char with 0x32. Empty input and input of
		// two or more chars return unchanged.
		char[] chars = data.toCharArray();
		if (chars.length < 2)
		{
			if (chars.length == 0) return chars;
			chars[0] = (char) (chars[0] ^ 0x32);
		}
		return chars;
	}
	
	private static String buildString(final char[] sequence)
	{
		// XORs each char in place with a key that repeats every five positions (85, 67, 37, 85,
		// 50), so index 6 uses 67. The resulting string is interned.
		for (int i = 0; i < sequence.length; ++i)
		{
			final int key;
			switch (i % 5)
			{
				case 0: key = 85; break;
				case 1: key = 67; break;
				case 2: key = 37; break;
				case 3: key = 85; break;
				default: key = 50; break;
			}
			sequence[i] = (char) (sequence[i] ^ key);
		}
		return new String(sequence).intern();
	}
}
