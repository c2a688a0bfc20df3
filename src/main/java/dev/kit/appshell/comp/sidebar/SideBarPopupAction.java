/*
 * Popup menu action for a shortcuts sidebar page. The constructor sets its name, short
 * description, mnemonic, and normal and rollover icons, which are loaded as resources relative to
 * this class. update enables the action only when the page holds a popup click point that lands on
 * an existing sidebar item that is not read-only.
 */
package dev.kit.appshell.comp.sidebar;

import dev.kit.appshell.actions.UpdatableBasicAction;

import javax.swing.ImageIcon;

class SideBarPopupAction extends UpdatableBasicAction
{
	private final ShortcutsSideBarPage page;
	private static final String[] STRINGS = { decode(""), decode(""), decode("") };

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
					key = 48;
					break;
				case 1:
					key = 54;
					break;
				case 2:
					key = 11;
					break;
				case 3:
					key = 49;
					break;
				default:
					key = 42;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	SideBarPopupAction(ShortcutsSideBarPage page)
	{
		this.page = page;

		setName(STRINGS[0]);
		setMnemonicKey(101);
		setShortDescription(STRINGS[0]);
		// getResource resolves a relative path against this class's package; a missing resource
		// yields a null URL before ImageIcon is built.
		setIcon(new ImageIcon(getClass().getResource(STRINGS[1])));
		setRolloverIcon(new ImageIcon(getClass().getResource(STRINGS[2])));
	}

	public void actionPerformed(Object source, String command)
	{
	}

	public void update(Object source)
	{
		boolean enabled = false;
		// Without a click point the action stays disabled; with one, the item under that point
		// must exist and allow editing.
		if (page.getPopupClickPoint() != null)
		{
			SideBarItem item = page.getSideBarItemForLocation(page.getPopupClickPoint());
			enabled = (item != null) && !item.isReadOnly(); 
		}

		setEnabled(enabled);
	}

}
