package dev.kit.appshell.comp.sidebar;

import java.awt.Component;

import javax.swing.JComponent;

public abstract interface SideBarItemRenderer
{
  public abstract Component getRendererComponent(JComponent paramJComponent, SideBarItem paramSideBarItem, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, boolean paramBoolean4);
}
