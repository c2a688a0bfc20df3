/*
 * Moves and copies sidebar items between shortcuts sidebar panes by drag and drop.
 * createTransferable wraps the pane's dragged item, and importData inserts the received item just
 * after the drop mark index. exportDone removes the item from the source model after a move and
 * clears the dragged item in every case. After each change, the app module registered under
 * screenSelectorModuleName is told that its selection needs updating.
 */
package dev.kit.appshell.comp.sidebar;

import dev.kit.appshell.AppFrame;
import dev.kit.appshell.ShortcutsSideBarScreenSelector;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

class SideBarTransferHandler extends TransferHandler
{
	private final ShortcutsSideBarPane pane;
	/**
	 * Name of the app module looked up in the enclosing AppFrame to reach the screen selector.
	 */
	private static String screenSelectorModuleName = decode("");

	// strings are stored XOR-encoded
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 93;
					break;
				case 1:
					key = 86;
					break;
				case 2:
					key = 73;
					break;
				case 3:
					key = 12;
					break;
				default:
					key = 77;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	SideBarTransferHandler(ShortcutsSideBarPane pane)
	{
		this.pane = pane;
	}

	public boolean canImport(JComponent comp, DataFlavor[] transferFlavors)
	{
		boolean opaqueFlag = SideBarPage.opaqueFlag;

		// Import needs drops enabled on the pane, a model that is not read-only, and at least one
		// offered flavor equal to SideBarItemTransferable.DATA_FLAVOR.
		boolean canImport = pane.fDropEnabled && !pane.fSideBarModel.isReadOnly();
		if (canImport)
		{
			canImport = false;
			for (int i = 0; i < transferFlavors.length; i++)
			{
				if (transferFlavors[i].equals(SideBarItemTransferable.DATA_FLAVOR))
				{
					canImport = true;
					if (!opaqueFlag)
					{
						break;
					}
				}
			}
		}
		return canImport;
	}

	protected Transferable createTransferable(JComponent source)
	{
		// The transferable carries whichever item the pane currently holds as dragged.
		SideBarItem draggedItem = ShortcutsSideBarPane.getDraggedItem(pane);
		return new SideBarItemTransferable(draggedItem);
	}

	protected void exportDone(JComponent source, Transferable data, int action)
	{
		// With NONE nothing was transferred, and a COPY keeps the source item, so only a MOVE
		// removes it from this pane's model.
		if ((data != null) && (action != TransferHandler.NONE))
		{
			if (action == TransferHandler.MOVE)
			{
				SideBarItem draggedItem = ShortcutsSideBarPane.getDraggedItem(pane);
				pane.fSideBarModel.remove(draggedItem);
				updateScreenSelector(source);
			}
		}
		// The dragged item is cleared on every outcome, so a later drag never reuses a stale item.
		ShortcutsSideBarPane.setDraggedItem(pane, null);
	}

	public int getSourceActions(JComponent source)
	{
		// Both copy and move are offered; the action chosen at the drop decides whether exportDone
		// removes the source item.
		return TransferHandler.COPY_OR_MOVE;
	}

	public boolean importData(JComponent source, Transferable data)
	{
		boolean imported = false;
		// A mark index of -1 still inserts, at position 0, while -2 or below rejects the drop; a
		// mark of 3 inserts at index 4.
		if (!pane.fSideBarModel.isReadOnly() && (pane.fDropMarkIndex > -2))
		{
			try
			{
				SideBarItem newItem = (SideBarItem)data.getTransferData(SideBarItemTransferable.DATA_FLAVOR);
				java.util.List items = pane.fSideBarModel.getItems();

				// An index past the list size throws here, as does data that is not a SideBarItem;
				// both are caught below, printed, and reported as not imported.
				items.add(pane.fDropMarkIndex + 1, newItem);
				updateScreenSelector(source);
				imported = true;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return imported;
	}

	protected void updateScreenSelector(JComponent source)
	{
		// When the source is not inside a window, there is no frame and nothing is updated; a
		// window that is not an AppFrame fails this cast.
		AppFrame f = (AppFrame)SwingUtilities.getWindowAncestor(source);
		if (f != null)
		{
			Object o = f.getAppModule(screenSelectorModuleName);
			if (o != null)
			{
				((ShortcutsSideBarScreenSelector)o).setNeedUpdateSelection(true);
			}
		}
	}

}
