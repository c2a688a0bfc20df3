package dev.kit.appshell.comp.sidebar;

import dev.gui.ThinBevelBorder;
import dev.kit.appshell.AppFrame;
import dev.kit.appshell.AppShellElement;
import dev.kit.appshell.VisibleAppModule;
import dev.kit.appshell.comp.SmartSplitPane;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.SystemColor;

import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionListener;

/**
 * ShortcutsSideBar is a shortcuts side bar component.
 *
 */
public class ShortcutsSideBar extends SideBar implements VisibleAppModule {

// Constants
	private static final String name = decode("");
	public static final String ID = decode("");

// Fields
	protected Border				fBorder;
	protected ListSelectionListener	fShortcutsListSelectionListener;
	protected boolean				fShowSelection;
	protected ThinBevelBorder fThinBevelBorder;

// Constructors

	/**
	 * Constructs a shortcut side bar.
	 */
	public ShortcutsSideBar() {
		super();

		fThinBevelBorder = new ThinBevelBorder();
		fBorder = new CompoundBorder(new EmptyBorder(2, 1, 0, 0), fThinBevelBorder);
		fShortcutsListSelectionListener = new ShortcutsSelectionListener(this);
		fShowSelection = true;

		getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setPreferredSize(new Dimension(100, 0));
		updateUI();
	}

// Public

	public boolean canInstall(AppFrame appShellBase) {
		return true;
	}

	public boolean canUninstall() {
		return true;
	}

	/**
	 * Return a new page for this side bar.
	 *
	 * @param item item used to initialize main group models
	 * @return new page for the side bar
	 */
	protected SideBarPage createSideBarPage(SideBarItem item) {
		SideBarPage page = new ShortcutsSideBarPage(item);
		((ShortcutsSideBarPage)page).getShortcutsSideBarPane().setShowSelection(fShowSelection);
		return page;
	}

	/**
	 * Add specified item to the given model.
	 *
	 * @param item item to add
	 * @param model model where to add item
	 */
	protected void doAddItem(SideBarItem item, SideBarModel model) {
		super.doAddItem(item, model);

		SideBarPage page = getPage(item);
		if (page instanceof ShortcutsSideBarPage) {
			((ShortcutsSideBarPage)page).addListSelectionListener(fShortcutsListSelectionListener);
		}
	}

	/**
	 * Remove specified item from the given model.
	 *
	 * @param item item to remove
	 * @param model model where to remove item
	 */
	protected void doRemoveItem(SideBarItem item, SideBarModel model) {
		SideBarPage page = getPage(item);
		if (page instanceof ShortcutsSideBarPage) {
			((ShortcutsSideBarPage)page).removeListSelectionListener(fShortcutsListSelectionListener);
			((ShortcutsSideBarPage)page).getPopupMenu().setAction(null);
		}

		super.doRemoveItem(item, model);
	}

	public String getId() {
		return ID;
	}

	public String getName() {
		return name;
	}

	public AppShellElement getParentAppShellElement() {
		return fAppFrame;
	}

	/**
	 * Return selected shortcut in side bar, if any.
	 *
	 * @return selected shortcut
	 */
	public SideBarItem getSelectedShortcut() {
		SideBarItem item = null;

		SideBarPage page = getSelectedPage();
		if (page instanceof ShortcutsSideBarPage) {
			item = ((ShortcutsSideBarPage)page).getShortcutsSideBarPane().getSelectedShortcut();
		}

		return item;
	}

	public void install(AppFrame appShellBase) {
		fAppFrame = appShellBase;
		fAppFrame.getContentPane().add(this, SmartSplitPane.WEST_RESIZABLE);
	}

	public boolean isAppModuleVisible() {
		return isVisible();
	}

	/**
	 * Return true if the shortcut selection is visible.
	 *
	 * @return true if the shortcut selection is visible
	 */
	public boolean isShowSelection() {
		return fShowSelection;
	}

	public void setAppModuleVisible(boolean v) {
		setVisible(v);
	}

	/**
	 * Select specified shortcut.
	 *
	 * @param item item to select
	 * @param selectPage flag used to identify whether to select the proper page, too
	 * @return true if the shortcut has been selected
	 */
	public boolean setSelectedShortcut(SideBarItem item, boolean selectPage) {
		boolean selected = false;

		if(fModel.getSize() > 0) {
			SideBarPage page = getSelectedPage();
			for(int i=0; i < fModel.getSize() && item != null; i++) {
				SideBarItem selItem = fModel.get(i);
				if(item.getParent() == selItem) {
					page = getPage(selItem);
					break;
				}
			}
			if(getSelectedPage() != page) {
				if (selectPage) {
					setSelectedPage(page);
				}
			}

			if(page != null) {
				ShortcutsSideBarPane pane = ((ShortcutsSideBarPage)page).getShortcutsSideBarPane();
				selected = pane.setSelectedShortcut(item);
			}
		}

		return selected;
	}

	/**
	 * Select specified shortcut.
	 *
	 * @param item item to select
	 * @return true if the shortcut has been selected
	 */
	public boolean setSelectedShortcut(SideBarItem item) {
		return setSelectedShortcut(item, true);
	}

	/**
	 * Set shortcut selection visible.
	 *
	 * @param showSelection flag used to set shortcut selection visible
	 */
	public void setShowSelection(boolean showSelection) {
		if(fShowSelection != showSelection) {
			fShowSelection = showSelection;

			for(int i=0; i < getComponentCount(); i++) {
				Component comp = getComponent(i);
				if(comp instanceof ShortcutsSideBarPage) {
					((ShortcutsSideBarPage)comp).getShortcutsSideBarPane().setShowSelection(fShowSelection);
				}
			}
		}
	}

	public void uninstall() {
		fAppFrame.getContentPane().remove(this);
		fAppFrame = null;
	}

	public void updateUI() {
		super.updateUI();

		// Bevel border
		if (fThinBevelBorder != null) {
			fThinBevelBorder.setHighlight(SystemColor.controlLtHighlight);
			fThinBevelBorder.setShadow(SystemColor.controlShadow);
		}

		setBorder(fBorder);
	}

	/**
	 * Decode a string stored in XOR-encoded form.
	 *
	 * @param encoded encoded string
	 * @return decoded, interned string
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 67;
					break;
				case 1:
					key = 77;
					break;
				case 2:
					key = 5;
					break;
				case 3:
					key = 11;
					break;
				default:
					key = 88;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
