/*
 * Drag-and-drop handler for a sidebar page whose canImport accepts any transfer, whatever flavors
 * are offered.
 */
package dev.kit.appshell.comp.sidebar;

import java.awt.datatransfer.DataFlavor;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

class SideBarPageTransferHandler extends TransferHandler
{
	private final SideBarPage page;

	SideBarPageTransferHandler(SideBarPage page)
	{
		this.page = page;
	}

	public boolean canImport(JComponent c, DataFlavor[] flavors)
	{
		return true;
	}
}
