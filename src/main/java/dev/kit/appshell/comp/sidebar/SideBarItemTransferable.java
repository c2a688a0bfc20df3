/*
 * Wraps a copy of a sidebar item for Swing drag-and-drop and clipboard transfer. The static setup
 * resolves a class by name and, if that class loads, builds a custom flavor for it. The
 * supported-flavor list then holds that flavor followed by the plain string flavor, or only the
 * string flavor when the class is absent. A request for the custom flavor returns the stored item,
 * a string request returns an empty string, and any other flavor is rejected.
 */
package dev.kit.appshell.comp.sidebar;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

public class SideBarItemTransferable
		implements Transferable
{
	/**
	 * Null when the named class cannot be loaded, which makes DATA_FLAVOR null as well and drops
	 * the custom flavor from the list.
	 */
	static final Class dataClass = classForName(decode(""));
	public static final DataFlavor DATA_FLAVOR = dataClass == null ? null : new DataFlavor(dataClass, decode(""));
	private static final DataFlavor[] supportedFlavors;
	protected Object fTransferData;

	static Class classForName(String string)
	{
		try
		{
			return Class.forName(string);
		} catch (ClassNotFoundException classNotFoundException)
		{
			return null; // no such class: there is no flavor
		}
	}

	// XOR-decodes a string constant with a five-value rolling key
	private static String decode(String string)
	{
		char[] chars = string.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 2;
					break;
				case 1:
					key = 83;
					break;
				case 2:
					key = 66;
					break;
				case 3:
					key = 50;
					break;
				default:
					key = 16;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * The support check comes first so unsupported flavors throw; of the supported ones, only the
	 * custom flavor yields the item and the string flavor falls through.
	 */
	public Object getTransferData(DataFlavor dataFlavor) throws UnsupportedFlavorException, IOException
	{
		if (!isDataFlavorSupported(dataFlavor))
			throw new UnsupportedFlavorException(dataFlavor);
		if (dataFlavor.equals(DATA_FLAVOR))
			return fTransferData;
		return "";
	}

	public DataFlavor[] getTransferDataFlavors()
	{
		// Hands out a copy so callers cannot change the shared static array.
		return supportedFlavors.clone();
	}

	public boolean isDataFlavorSupported(DataFlavor dataFlavor)
	{
		return isSupported(dataFlavor);
	}

	public static boolean isSupported(DataFlavor dataFlavor)
	{
		int i = 0;
		while (i < supportedFlavors.length)
		{
			if (supportedFlavors[i].equals(dataFlavor))
			{
				return true;
			}
			++i;
		}
		return false;
	}

	public SideBarItemTransferable(SideBarItem sideBarItem)
	{
		// Keeps the result of the item's clone() taken at construction, not the item reference
		// itself.
		fTransferData = sideBarItem.clone();
	}

	/**
	 * Runs after the field initializers above in textual order, so DATA_FLAVOR is already decided
	 * when the list is built.
	 */
	static
	{
		supportedFlavors = DATA_FLAVOR == null ? new DataFlavor[]{DataFlavor.stringFlavor}
			: new DataFlavor[]{DATA_FLAVOR, DataFlavor.stringFlavor};
	}
}
