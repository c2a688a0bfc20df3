package dev.kit.appshell.comp.sidebar;

import dev.gui.UIUtils;
import dev.kit.appshell.comp.IconsFactory;

import java.awt.Component;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;
import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * ShortcutSideBarRenderer is a UI renderer for shortcuts shown with
 * small or big icons.
 */
public class ShortcutSideBarRenderer extends JLabel implements SideBarItemRenderer {
// Insets
	public static final int			HGAP = 3;
	public static final int			VGAP = 3;
	public static final int			UNDERLINE_OFFSET = 2;

// UI Delegates
	static final ShortcutSideBarRendererUI fRendererUI = new ShortcutSideBarRendererUI();

// Fields
	protected boolean				fDivider;
	protected ButtonModel			fModel = new DefaultButtonModel();
	protected boolean				fShowHyperlink;
	protected int					fTargetWidth;
	private static final String foregroundColorKey = decode("");

// Constructors

	/**
	 * Constructs a new renderer.
	 */
	public ShortcutSideBarRenderer() {
		super();
		setIcon(new SideBarIcon());
		updateUI();
	}

// Protected

	/**
	 * Return the "big" icon for rendering the given item.
	 *
	 * @param owner rendering component
	 * @param item item to render
	 * @return "big" icon for the given item
	 */
	protected Icon getBigIcon(JComponent owner, SideBarItem item) {
		Icon icon = item.getLargeIcon();
		if (icon == null) {
			icon = item.getIcon();
		}

		return icon;
	}

	/**
	 * Return the "big" rollover icon for rendering the given item.
	 *
	 * @param owner rendering component
	 * @param item item to render
	 * @return "big" rollover icon for the given item
	 */
	protected Icon getBigRolloverIcon(JComponent owner, SideBarItem item) {
		Icon icon = item.getLargeRolloverIcon();
		if (icon == null) {
			icon = item.getLargeIcon();
			if (icon == null) {
				icon = item.getIcon();
			}
			if (icon != null) {
				icon = IconsFactory.getRolloverIcon((ImageIcon)icon);
			}
		}

		return icon;
	}

	/**
	 * @see ShortcutSideBarRenderer#getIcon()
	 */
	public Icon getDisabledIcon() {
		return getIcon();

	}

	/**
	 * Return the icon for rendering the given item.
	 *
	 * @param owner rendering component
	 * @param item item to render
	 * @return icon for the given item
	 */
	protected Icon getIcon(JComponent owner, SideBarItem item) {
		Icon icon = item.getIcon();
		if (icon == null) {
			icon = item.getLargeIcon();
		}
		return icon;
	}

	/**
	 * Return the icon for rendering the given item.
	 *
	 * @param owner rendering component
	 * @param item item to render
	 * @param rollover true if the owner component is in rollover state
	 * @return icon for the given item
	 */
	protected Icon getIcon(JComponent owner, SideBarItem item, boolean rollover) {
		Icon icon = null;

		if (((ShortcutsSideBarPane)owner).isShowBigIcons()) {
			icon = rollover ? getBigRolloverIcon(owner, item) : getBigIcon(owner, item);
		} else {
			icon = rollover ? getRolloverIcon(owner, item) : getIcon(owner, item);
		}
		return icon;
	}

	/**
	 * @see javax.swing.JComponent#getInsets(Insets)
	 */
public Insets getInsets(Insets insets) {
		insets = super.getInsets(insets);
		insets.left += HGAP;
		insets.right += HGAP;
		insets.top += VGAP;
		insets.bottom += VGAP;
		return insets;
	}

	/**
	 * @see javax.swing.AbstractButton#getModel()
	 */
public ButtonModel getModel() {
		return fModel;
	}

	/**
	 * Return the component used to render the side bar item specified.
	 *
	 * @param owner rendering component
	 * @param item item to render
	 * @param pressed true if the owner component is in pressed state
	 * @param selected true if the owner component is in selected state
	 * @param focused true if the owner component has focus
	 * @param rollover true if the owner component is in rollover state
	 * @return renderer used to render the side bar item
	 */
public Component getRendererComponent(JComponent owner, SideBarItem item, boolean pressed, boolean selected, boolean focused, boolean rollover) {
		setEnabled(item.isEnabled());

		ShortcutsSideBarPane pane = (ShortcutsSideBarPane)owner;
		String text = item.getName();		
		setText(text);

		// Set as divider
		fDivider = item.isDivider();

		SideBarIcon sideBarIcon = (SideBarIcon)getIcon();
		sideBarIcon.setBig(pane.isShowBigIcons());
		ImageIcon icon = (ImageIcon)getIcon(owner, item, rollover);
		sideBarIcon.setDelegate(isEnabled() || icon == null ? icon : makeDisabledIcon(icon));
		sideBarIcon.setVisible(fDivider ? (sideBarIcon.getDelegate() != null) : true);

		if(pane.isShowBigIcons()) {
			setHorizontalAlignment(CENTER);
			setVerticalTextPosition(BOTTOM);
			setHorizontalTextPosition(CENTER);
		} else {
			setHorizontalAlignment(SwingConstants.LEFT);
			setVerticalTextPosition(SwingConstants.CENTER);
			setHorizontalTextPosition(SwingConstants.RIGHT);
		}

		// Set text color, as hyperlink if requested
		if (pane.isShowHyperlink() && !fDivider) {
			setForeground(rollover ? UIUtils.HYPERLINK_ROLLOVER : UIUtils.HYPERLINK);
		} else {
			setForeground(UIManager.getColor(foregroundColorKey));
		}

		// Show hyperlink
		fShowHyperlink = pane.isShowHyperlink() && !fDivider;

		// Set model state
		fModel.setPressed(pressed && !fDivider);
		fModel.setArmed(pressed && !fDivider);
		fModel.setSelected(selected && pane.isShowSelection() && !fDivider);
		fModel.setRollover(rollover && !fDivider);

		// Compute target width from the owner's parent, else from the owner
		if(owner.getParent() != null) {
			Insets parentInsets = owner.getParent().getInsets();
			fTargetWidth = owner.getParent().getWidth() - parentInsets.left - parentInsets.right;
		} else {
			fTargetWidth = owner.getWidth();
		}

		return this;
	}

	/**
	 * Return the rollover icon for rendering the given item.
	 *
	 * @param owner rendering component
	 * @param item item to render
	 * @return rollover icon for the given item
	 */
	protected Icon getRolloverIcon(JComponent owner, SideBarItem item) {
		Icon icon = item.getRolloverIcon();
		if (icon == null) {
			icon = item.getLargeRolloverIcon();
			if (icon == null) {
				icon = item.getIcon();
			}
			if (icon == null) {
				icon = item.getLargeIcon();
			}
			if (icon != null) {
				icon = IconsFactory.getRolloverIcon((ImageIcon)icon);
			}
		}
		return icon;
	}

	/**
	 * Return the target width: the owner's parent width without its insets,
	 * or the owner's width when it has no parent.
	 *
	 * @return target width
	 */
public int getTargetWidth() {
		return fTargetWidth;
	}

	/**
	 * Return a disabled icon for the given icon.
	 *
	 * @param icon icon used to create gray disabled icon
	 * @return disabled icon
	 */
	public static ImageIcon makeDisabledIcon(ImageIcon icon) {
		Image image = GrayFilter.createDisabledImage(icon.getImage());
		return new ImageIcon(image);
	}

	/**
	 * @see javax.swing.JComponent#updateUI()
	 */
public void updateUI() {
		setUI(new ShortcutSideBarRendererUI());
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
					key = 79;
					break;
				case 1:
					key = 123;
					break;
				case 2:
					key = 90;
					break;
				case 3:
					key = 90;
					break;
				default:
					key = 69;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
