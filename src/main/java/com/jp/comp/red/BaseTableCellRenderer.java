package com.jp.comp.red;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * The base of the table cell renderers: a label that renders a table cell.
 */
public class BaseTableCellRenderer extends DefaultTableCellRenderer
{
}
