/*
 * Supplies one reusable JButton as the page header renderer. Each getRendererComponent call loads
 * the item's text and icons, copies the given pressed, selected and rollover flags into the button
 * model, and sizes the button to the host's width minus its border insets at the button's
 * preferred height. The same instance is returned every time, so a caller must finish painting or
 * measuring before the next call.
 */
package dev.kit.appshell.comp.sidebar;

import dev.gui.UIUtils;

import java.awt.Component;
import java.awt.Insets;
import java.awt.SystemColor;

import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.border.Border;

public class SideBarPageHeaderRenderer
		extends JButton
		implements SideBarItemRenderer
{
	protected static final Border fRolloverButtonBorder = new SideBarPageHeaderRenderer$RolloverButtonBorder(SystemColor.controlShadow, SystemColor.controlDkShadow, SystemColor.controlHighlight, SystemColor.controlLtHighlight);

	static boolean isWinXPLookFeel()
	{
		return UIUtils.isWinXPLookFeel();
	}

	public Component getRendererComponent(JComponent jComponent, SideBarItem sideBarItem, boolean pressed, boolean selected, boolean focused, boolean rollover)
	{
		setText(sideBarItem.getName());
		setIcon(sideBarItem.getIcon());
		setRolloverIcon(sideBarItem.getRolloverIcon());
		ButtonModel buttonModel = getModel();
		buttonModel.setPressed(pressed);
		// Armed mirrors pressed so the button paints as pushed whenever pressed is passed.
		buttonModel.setArmed(pressed);
		buttonModel.setSelected(selected);
		buttonModel.setRollover(rollover);
		Insets insets = jComponent.getBorder() != null ? jComponent.getBorder().getBorderInsets(jComponent) : new Insets(0, 0, 0, 0);
		// For example, a host 200 pixels wide with 1-pixel side borders gives a 198-pixel-wide
		// header.
		setSize(jComponent.getWidth() - insets.left - insets.right, getPreferredSize().height);
		return this;
	}

	public SideBarPageHeaderRenderer()
	{
		updateUI();
		// Rollover has to be enabled for the rollover flag to change the border style and the
		// rollover icon.
		setRolloverEnabled(true);
	}

	public void updateUI()
	{
		super.updateUI();
		// Under the Windows XP look the look-and-feel's own border is kept; in any other look this
		// rollover border replaces it.
		if (!isWinXPLookFeel())
		{
			setBorder(fRolloverButtonBorder);
		}
	}
}
