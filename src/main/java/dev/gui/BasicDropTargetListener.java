package dev.gui;

import java.awt.Point;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

import javax.swing.JComponent;

/*
 * A drop target listener that lets a component show where a drop would go: the component's
 * state is saved when a drag enters, the insertion location follows the drag, and the state is
 * restored when the drag leaves or drops. Subclasses fill in the hooks; the drop itself is left
 * to the component's transfer handler.
 */
public class BasicDropTargetListener implements DropTargetListener
{
	public void dragEnter(DropTargetDragEvent e)
	{
		JComponent component = (JComponent) e.getDropTargetContext().getComponent();
		saveComponentState(component);
		updateInsertionLocation(component, e.getLocation());
	}

	public void dragOver(DropTargetDragEvent e)
	{
		updateInsertionLocation((JComponent) e.getDropTargetContext().getComponent(), e.getLocation());
	}

	public void dropActionChanged(DropTargetDragEvent e)
	{
		updateInsertionLocation((JComponent) e.getDropTargetContext().getComponent(), e.getLocation());
	}

	public void dragExit(DropTargetEvent e)
	{
		restoreComponentState((JComponent) e.getDropTargetContext().getComponent());
	}

	public void drop(DropTargetDropEvent e)
	{
		restoreComponentStateForDrop((JComponent) e.getDropTargetContext().getComponent());
	}

	protected void saveComponentState(JComponent component)
	{
	}

	protected void restoreComponentState(JComponent component)
	{
	}

	protected void restoreComponentStateForDrop(JComponent component)
	{
	}

	protected void updateInsertionLocation(JComponent component, Point point)
	{
	}
}
