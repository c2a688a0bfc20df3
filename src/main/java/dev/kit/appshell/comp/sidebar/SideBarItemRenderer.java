/*
 * Contract for supplying the component that draws one sidebar item, given its owner and the item's
 * pressed, selected, focused and rollover states.
 */
package dev.kit.appshell.comp.sidebar;

import java.awt.Component;

import javax.swing.JComponent;

public abstract interface SideBarItemRenderer
{
  public abstract Component getRendererComponent(JComponent owner, SideBarItem item, boolean pressed, boolean selected, boolean focused, boolean rollover);
}
