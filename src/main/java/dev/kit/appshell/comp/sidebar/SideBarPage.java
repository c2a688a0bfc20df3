/*
 * Shows a sidebar page as a panel whose top strip is a header drawn by an item renderer, with
 * child content laid out below it. Mouse events inside the header drive a ButtonModel holding
 * pressed, armed and rollover state, and the renderer reads those flags whenever it is asked for a
 * component to size or paint. A release inside the header notifies action listeners and queues a
 * popup request on the event thread. Expanding switches the preferred size from header-only to the
 * full layout size and sends an action to the item; a transfer handler and drop listener are
 * installed for drag-and-drop.
 */
package dev.kit.appshell.comp.sidebar;

import dev.gui.DelayedInvoker;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Collection;
import java.util.Vector;

import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.UIManager;
import javax.swing.event.ChangeListener;

public class SideBarPage
		extends JPanel
		implements MouseMotionListener, MouseListener, SideBarModelListener
{
	protected static final SideBarPageHeaderRenderer fSideBarPageHeaderRenderer;
	protected SideBarItem fSideBarItem;
	/**
	 * Extra padding that getInsets adds around the content area; setInternalInsets maps null back
	 * to the shared zero insets.
	 */
	protected Insets fInternalInsets = defaultInsets;
	protected boolean fExpanded = false;
	protected Cursor fSavedCursor;
	/**
	 * Header button state; the renderer is passed these flags on each call rather than keeping its
	 * own.
	 */
	protected ButtonModel fButtonModel = new DefaultButtonModel();
	protected ChangeListener fButtonModelChangeListener = new ButtonModelChangeListener(this);
	protected TransferHandler fTransferHandler = new SideBarPageTransferHandler(this);
	/**
	 * AUTO_EXPAND_DELAY is a compile-time constant, so it already holds 500 when instance fields
	 * are initialized.
	 */
	protected DelayedInvoker fAutoExpandDelayedInvoker = new DelayedInvoker(AUTO_EXPAND_DELAY, new AutoExpandTask(this));
	private boolean autoExpandEnabled = true;
	protected DropTargetListener fDropTargetListener = new SideBarPageDropListener(this);
	public static final int AUTO_EXPAND_DELAY = 500;
	static final Insets defaultInsets;
	/**
	 * Copy-on-write: add and remove swap in a modified clone, so fireActionPerformed can loop over
	 * a snapshot without holding the lock.
	 */
	private transient Vector actionListeners;
	private static String expandCommand;
	public static boolean opaqueFlag;

	public SideBarPage(SideBarItem sideBarItem)
	{
		fSideBarItem = sideBarItem;
		addMouseListener(this);
		addMouseMotionListener(this);
		fButtonModel.addChangeListener(fButtonModelChangeListener);
		setToolTipText("");
		fSideBarItem.getChildren().addSideBarModelListener(this);
		// JPanel's constructor already calls updateUI before this class's fields are set; calling
		// it again installs the transfer handler and drop listener with their fields in place.
		updateUI();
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
					key = 20;
					break;
				case 1:
					key = 16;
					break;
				case 2:
					key = 46;
					break;
				case 3:
					key = 54;
					break;
				default:
					key = 118;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	static boolean isAutoExpandEnabled(SideBarPage sideBarPage)
	{
		return sideBarPage.autoExpandEnabled;
	}

	static boolean setAutoExpandEnabled(SideBarPage sideBarPage, boolean enabled)
	{
		sideBarPage.autoExpandEnabled = enabled;
		// Returns the value it set so the call can be used inside an expression.
		return enabled;
	}

	public synchronized void addActionListener(ActionListener actionListener)
	{
		Vector vector;
		// Cloning means a dispatch already in progress keeps the old vector; a listener already
		// present is not added twice.
		vector = actionListeners == null ? new Vector(2) : (Vector) (actionListeners.clone());
		if (!vector.contains(actionListener))
		{
			vector.addElement(actionListener);
			actionListeners = vector;
		}
	}

	protected void fireActionPerformed(ActionEvent actionEvent)
	{
		if (actionListeners != null)
		{
			// Reads the field once, so listeners added or removed during dispatch do not affect
			// this pass.
			Vector vector = actionListeners;
			int size = vector.size();
			for (int n = 0; n < size; n++)
			{
				((ActionListener) vector.elementAt(n)).actionPerformed(actionEvent);
			}
		}
	}

	public Insets getInsets()
	{
		Insets insets = super.getInsets();
		// The renderer's height is added to the top inset so the layout places children below the
		// header; for example, border top 2, header 24 and internal top 4 give a top inset of 30.
		Dimension dimension = getSideBarItemRenderer().getRendererComponent(this, fSideBarItem, fButtonModel.isPressed(), fButtonModel.isSelected(), false, fButtonModel.isRollover()).getSize();
		insets.top += dimension.height;
		insets.top += fInternalInsets.top;
		insets.bottom += fInternalInsets.bottom;
		insets.left += fInternalInsets.left;
		insets.right += fInternalInsets.right;
		return insets;
	}

	public Insets getInternalInsets()
	{
		return fInternalInsets;
	}

	public Rectangle getPageHeaderBounds()
	{
		// Uses the panel's plain insets, not the overridden ones, so the header sits just inside
		// the border.
		Insets insets = super.getInsets();
		Dimension dimension = getSideBarItemRenderer().getRendererComponent(this, fSideBarItem, fButtonModel.isPressed(), fButtonModel.isSelected(), false, fButtonModel.isRollover()).getSize();
		return new Rectangle(insets.left, insets.top, dimension.width, dimension.height);
	}

	public Dimension getPreferredSize()
	{
		Dimension dimension = getSideBarItemRenderer().getRendererComponent(this, fSideBarItem, fButtonModel.isPressed(), fButtonModel.isSelected(), false, fButtonModel.isRollover()).getSize();
		Insets insets = super.getInsets();
		// Expanded takes the layout's size, widened if needed to fit the header; collapsed is
		// header plus border insets, e.g. a 120x24 header with 1-pixel borders gives 122x26.
		if (fExpanded)
		{
			Dimension expandedSize = super.getPreferredSize();
			if (expandedSize.width - insets.left - insets.right < dimension.width)
			{
				expandedSize.width = dimension.width + insets.left + insets.right;
			}
			return expandedSize;
		}
		Dimension collapsedSize = new Dimension(dimension.width + insets.left + insets.right, dimension.height + insets.top + insets.bottom);
		return collapsedSize;
	}

	public SideBarItem getSideBarItem()
	{
		return fSideBarItem;
	}

	public SideBarItem getSideBarItemForLocation(Point point)
	{
		if (isPageHeaderBoundsContains(point))
		{
			return fSideBarItem;
		}
		return null;
	}

	public SideBarItemRenderer getSideBarItemRenderer()
	{
		// Falls back to the shared static header renderer when the item supplies none.
		return fSideBarItem.getSideBarItemRenderer() != null ? fSideBarItem.getSideBarItemRenderer() : fSideBarPageHeaderRenderer;
	}

	public String getToolTipText(MouseEvent mouseEvent)
	{
		if (isPageHeaderBoundsContains(mouseEvent.getPoint()))
		{
			return fSideBarItem.getShortDescription();
		}
		return null;
	}

	public boolean isExpanded()
	{
		return fExpanded;
	}

	public boolean isOpaque()
	{
		return false;
	}

	public boolean isPageHeaderBoundsContains(Point point)
	{
		Insets insets = super.getInsets();
		// Points in the border area are rejected before the header rectangle is tested.
		if (point.x >= insets.left && point.x < getWidth() - insets.right && point.y >= insets.top && point.y < getHeight() - insets.bottom)
		{
			return getPageHeaderBounds().contains(point);
		}
		return false;
	}

	public void itemAdded(SideBarModel sideBarModel, SideBarItem sideBarItem)
	{
	}

	public void itemChanged(SideBarModel sideBarModel, SideBarItem sideBarItem)
	{
	}

	public void itemRemoved(SideBarModel sideBarModel, SideBarItem sideBarItem)
	{
	}

	public void itemsAdded(SideBarModel sideBarModel, Collection collection)
	{
	}

	public void itemsRemoved(SideBarModel sideBarModel, Collection collection)
	{
	}

	public void mouseClicked(MouseEvent mouseEvent)
	{
	}

	public void mouseDragged(MouseEvent mouseEvent)
	{
		// While dragging, the header stays pressed only if the press began there (armed) and the
		// pointer is still over it.
		fButtonModel.setPressed(isPageHeaderBoundsContains(mouseEvent.getPoint()) && fButtonModel.isArmed());
	}

	public void mouseEntered(MouseEvent mouseEvent)
	{
		fButtonModel.setRollover(isPageHeaderBoundsContains(mouseEvent.getPoint()));
	}

	public void mouseExited(MouseEvent mouseEvent)
	{
		fButtonModel.setRollover(false);
	}

	public void mouseMoved(MouseEvent mouseEvent)
	{
		fButtonModel.setRollover(isPageHeaderBoundsContains(mouseEvent.getPoint()));
	}

	public void mousePressed(MouseEvent mouseEvent)
	{
		if (isPageHeaderBoundsContains(mouseEvent.getPoint()))
		{
			fButtonModel.setPressed(true);
			fButtonModel.setArmed(true);
		}
	}

	public void mouseReleased(MouseEvent mouseEvent)
	{
		// Press state is cleared before the popup-trigger check so the header is not left drawn as
		// pressed.
		fButtonModel.setPressed(false);
		fButtonModel.setArmed(false);
		if (mouseEvent.isPopupTrigger())
		{
			return;
		}
		if (isPageHeaderBoundsContains(mouseEvent.getPoint()))
		{
			Point point = new Point(mouseEvent.getPoint());
			// Screen coordinates are computed now and passed to the deferred request.
			SwingUtilities.convertPointToScreen(point, this);
			fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
			// invokeLater runs the popup request after the listeners fired above have returned.
			SwingUtilities.invokeLater(new PopupRequest(this, point));
		}
	}

	protected void paintComponent(Graphics graphics)
	{
		super.paintComponent(graphics);
		Insets insets = super.getInsets();
		// The renderer paints at its own origin; translating places it inside the border, and
		// translating back restores the shared Graphics for the children.
		graphics.translate(insets.left, insets.top);
		getSideBarItemRenderer().getRendererComponent(this, fSideBarItem, fButtonModel.isPressed(), fButtonModel.isSelected(), false, fButtonModel.isRollover()).paint(graphics);
		graphics.translate(-insets.left, -insets.top);
	}

	public synchronized void removeActionListener(ActionListener actionListener)
	{
		Vector vector;
		if (actionListeners != null && actionListeners.contains(actionListener))
		{
			vector = (Vector) (actionListeners.clone());
			vector.removeElement(actionListener);
			actionListeners = vector;
		}
	}

	public void setExpanded(boolean expanded)
	{
		// Acts only on a change; clearing any explicit preferred size lets the expanded branch of
		// getPreferredSize ask the layout.
		if (fExpanded != expanded)
		{
			fExpanded = expanded;
			setPreferredSize(null);
			if (fExpanded)
			{
				// Only expanding notifies the item; collapsing sends nothing.
				fSideBarItem.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, expandCommand));
			}
		}
	}

	public void setInternalInsets(Insets insets)
	{
		fInternalInsets = insets;
		if (fInternalInsets == null)
		{
			fInternalInsets = defaultInsets;
		}
	}

	public void updateUI()
	{
		super.updateUI();
		setTransferHandler(fTransferHandler);
		try
		{
			// Guarded because the component may have no drop target; exceptions are printed rather
			// than thrown so the UI refresh still completes.
			if (getDropTarget() != null)
			{
				getDropTarget().addDropTargetListener(fDropTargetListener);
			}
		} catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}

	static
	{
		// Action command that setExpanded sends to the item on expand.
		expandCommand = decode("");
		fSideBarPageHeaderRenderer = new SideBarPageHeaderRenderer();
		// Registered once per class, not per page, since the static block runs only once.
		UIManager.addPropertyChangeListener(new SideBarHeaderUpdater());
		defaultInsets = new Insets(0, 0, 0, 0);
	}
}
