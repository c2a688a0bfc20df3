/*
 * Before a popup menu opens, walks up from the clicked component, including the component itself,
 * to the nearest ShortcutsSideBarPage. It records the click point converted into that page's
 * coordinates. If no such page encloses the component, nothing is recorded.
 */
package dev.kit.appshell.comp.sidebar;

import dev.gui.PopupMenuInvokerStrategy;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

class ShortcutsPagePopupStrategy extends PopupMenuInvokerStrategy
  {
  public void popupMenuWillBeInvoked(Component component, JPopupMenu menu, Point point)
    {
    // find the enclosing shortcuts page
    Component current = component;
    while (current != null)
      {
      if (current instanceof ShortcutsSideBarPage)
        break;
      current = current.getParent();
      }
    ShortcutsSideBarPage page = (ShortcutsSideBarPage)current;
    if (page == null)
      return;
    page.setPopupClickPoint(SwingUtilities.convertPoint(component, point, page));
    }
  }
