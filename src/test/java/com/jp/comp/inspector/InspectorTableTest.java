/*
 * Feeds a sample bean with a BeanInfo into InspectorTable and checks which property rows appear
 * and how names and values render. It also checks that the boolean and choice editors write
 * straight back into the bean. The sample bean supplies the fixed choice list that the locale
 * editor offers. All table work runs inside invokeAndWait on the event thread.
 */
package com.jp.comp.inspector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class InspectorTableTest {

	/**
	 * Offers choices for Locale properties and null for every other type, so only the locale row
	 * gets a choice list.
	 */
	public static class SampleBean implements PropertyChoiceProvider {
		private String text = "first";
		private boolean flag;
		private Locale locale = Locale.US;
		private int count = 3;

		public String getText() { return text; }
		public void setText(String text) { this.text = text; }
		public boolean isFlag() { return flag; }
		public void setFlag(boolean flag) { this.flag = flag; }
		public Locale getLocale() { return locale; }
		public void setLocale(Locale locale) { this.locale = locale; }
		public int getCount() { return count; }
		public void setCount(int count) { this.count = count; }

		public List getPropertyChoices(Class type) {
			return (type == Locale.class) ? Arrays.asList(new Object[] { Locale.US, Locale.FRANCE }) : null;
		}
	}

	/**
	 * The JavaBeans Introspector finds this class by its name, the bean class name plus BeanInfo,
	 * next to the bean.
	 */
	public static class SampleBeanBeanInfo extends SimpleBeanInfo {
		public PropertyDescriptor[] getPropertyDescriptors() {
			try {
				PropertyDescriptor[] properties = { new PropertyDescriptor("text", SampleBean.class),
					new PropertyDescriptor("flag", SampleBean.class), new PropertyDescriptor("locale", SampleBean.class),
					new PropertyDescriptor("count", SampleBean.class) };
				// Marks text, flag and locale as preferred; count is left out of the preferred
				// view.
				for (int i = 0; i < 3; i++) properties[i].setPreferred(true);
				properties[0].setShortDescription("The text");
				return properties;
			} catch (IntrospectionException ex) {
				throw new IllegalStateException(ex);
			}
		}
	}

	static JLabel render(InspectorTable table, int row, int column) {
		return (JLabel)table.prepareRenderer(table.getCellRenderer(row, column), row, column);
	}

	@Test
	public void listsTheBeanInfoPropertiesWithTheirValues() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				InspectorTable table = new InspectorPanel().getInspectorTable();
				table.setBean(new SampleBean());
				// the preferred properties only, sorted by name
				assertEquals(3, table.getRowCount());
				assertEquals("text", table.getValueAt(2, 0));
				assertEquals("The text", render(table, 2, 0).getToolTipText());
				assertEquals("locale", render(table, 1, 0).getText());
				assertEquals("first", render(table, 2, 1).getText());
				assertEquals(Locale.US.toString(), render(table, 1, 1).getText());
				// The value cell of the flag row uses the shared boolean renderer.
				assertSame(BooleanTableRenderer.getInstance(), table.getCellRenderer(0, 1));

				table.setShowType(BeanPropertyTableModel.SHOW_TYPE_NORMAL);
				// The normal view adds count, which sorts first and shows its value 3 in row 0.
				assertEquals(4, table.getRowCount());
				assertEquals("3", render(table, 0, 1).getText());

				// no bean, no rows
				table.setBean(null);
				assertEquals(0, table.getRowCount());
			}
		});
	}

	@Test
	public void editsBooleanAndChoicePropertiesIntoTheBean() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				SampleBean bean = new SampleBean();
				InspectorTable table = new InspectorTable();
				table.setBean(bean);

				// Row 0 is flag; one click on the check box editor sets the bean's flag to true.
				assertTrue(table.editCellAt(0, 1));
				((JCheckBox)table.getEditorComponent()).doClick(0);
				assertTrue(bean.isFlag());
				assertEquals(Boolean.TRUE, table.getValueAt(0, 1));

				assertTrue(table.editCellAt(1, 1));
				JComboBox combo = (JComboBox)table.getEditorComponent();
				// A null entry ahead of the bean's two locale choices makes three items.
				assertEquals(3, combo.getItemCount());
				assertNull(combo.getItemAt(0));
				assertEquals("the editor starts on the value", Locale.US, combo.getSelectedItem());
				// choosing ends the edit
				combo.setSelectedItem(Locale.FRANCE);
				assertTrue(!table.isEditing());
				assertEquals(Locale.FRANCE, bean.getLocale());
			}
		});
	}
}
