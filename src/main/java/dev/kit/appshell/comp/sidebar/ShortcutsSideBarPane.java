/*
 * Paints sidebar shortcut items as a vertical stack of renderer cells separated by fVerticalGap,
 * and turns mouse hover, press and release into rollover, selection and item clicks, with
 * drag-and-drop and a drop mark. Every geometry method (cell bounds, hit tests, drop marks,
 * preferred size, painting) walks the items from the top and adds up renderer preferred heights
 * plus the gap, so they must stay in step with each other. Changes to the SideBarModel arrive
 * through the item callbacks, are re-fired on the ShortcutsListModel, and come back through the
 * ListDataListener methods, which shift the selection, mark the cached preferred size stale and
 * redraw. One shared ButtonModel holds the hover and press state of the cell at fCurrentIndex, and
 * its change events repaint that cell and swap the cursor. The icon size is kept in the enclosing
 * ShortcutsSideBar's preferences once addNotify finds that ancestor.
 */
package dev.kit.appshell.comp.sidebar;

import dev.gui.MultiLineToolTip;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.prefs.Preferences;

import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.JViewport;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ShortcutsSideBarPane extends JComponent implements SideBarModelListener, ChangeListener, ListSelectionListener, ListDataListener {
	/**
	 * Distance in pixels the mouse must move after a press before a drag is started.
	 */
	public static final int DRAG_BIAS = 3;
	/**
	 * Preferences key for the big-icon flag, read by isShowBigIcons and written by
	 * setShowBigIcons.
	 */
	public static final String PROPERTY_IS_SHOW_BIG_ICONS = "".intern();
	/**
	 * Scroll increments pushed to the enclosing SideBarScrollPane by updateScrollIncrement: the
	 * big one when big icons are shown, the small one otherwise.
	 */
	public static final int SCROLL_INCREMENT_BIG = 32;
	public static final int SCROLL_INCREMENT_SMALL = 16;

	/**
	 * Static, so every pane shares this renderer, and updateUI refreshes its look and feel by
	 * hand.
	 */
	static final ShortcutSideBarRenderer defaultRenderer = new ShortcutSideBarRenderer();
	/**
	 * A single model for the whole pane that describes only the cell at fCurrentIndex;
	 * getRendererComponent passes pressed and rollover to that index alone.
	 */
	protected ButtonModel fButtonModel = new DefaultButtonModel();
	protected boolean fDragEnabled = false;
	protected boolean fDropEnabled = false;
	/**
	 * Set when mouseDragged starts an export, and reached by the transfer and drop handlers
	 * through the static accessors below.
	 */
	private SideBarItem draggedItem;
	protected SideBarItemRenderer fCellRenderer;
	protected ListModel fModel;
	/**
	 * Index of the cell the button model refers to, or -1 when none is hovered or pressed.
	 */
	protected int fCurrentIndex;
	/**
	 * Fallback used only while getUserPreferences returns null, that is, before a ShortcutsSideBar
	 * ancestor is found or after removeNotify.
	 */
	protected boolean fShowBigIcons = true;
	protected boolean fShowHyperlink;
	protected boolean fShowSelection = true;
	protected ListSelectionModel fSelectionModel;
	protected SideBarModel fSideBarModel;
	protected Cursor fSavedCursor;
	protected int fVerticalGap = 5;
	/**
	 * Together with fPreferredSize this caches the computed size; data changes and gap changes set
	 * the flag so getPreferredSize recomputes.
	 */
	protected boolean fNeedUpdatePreferredSize = true;
	protected Dimension fPreferredSize = null;
	/**
	 * As paintComponent reads it: -2 means no mark, -1 means the gap above the first item, and i
	 * means the gap below item i.
	 */
	protected int fDropMarkIndex = -2;
	protected DropTargetListener fDropTargetListener;
	/**
	 * Recorded on press so mouseDragged can measure movement against DRAG_BIAS.
	 */
	protected Point fMousePressPoint;
	protected ShortcutsSideBar fShortcutsSideBar;
	protected TransferHandler fTransferHandler;

	/**
	 * The transfer handler must be created before updateUI runs at the end, since updateUI
	 * installs it and adds the drop listener. setToolTipText with a non-null value registers the
	 * pane with Swing's tooltip manager, so getToolTipText(MouseEvent) supplies the per-item text.
	 */
	public ShortcutsSideBarPane(SideBarModel sideBarModel) {
		fCurrentIndex = -1;

		fTransferHandler = new SideBarTransferHandler(this);
		fSideBarModel = sideBarModel;
		fSideBarModel.addSideBarModelListener(this);

		fButtonModel.addChangeListener(this);
		this.setModel(new ShortcutsListModel(this));
		setSelectionModel(new DefaultListSelectionModel());
		setCellRenderer(defaultRenderer);
		getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		setToolTipText("");

		setFocusable(false);
		updateUI();
	}

	// Access to the item being dragged, used by the transfer and drop handlers.
	static SideBarItem getDraggedItem(ShortcutsSideBarPane pane) {
		return pane.draggedItem;
	}

	/**
	 * Returns the item it stored, so a caller can set and use it in one expression.
	 */
	static SideBarItem setDraggedItem(ShortcutsSideBarPane pane, SideBarItem item) {
		pane.draggedItem = item;
		return item;
	}

	/**
	 * Walks up the ancestors to the first ShortcutsSideBar. Once it is found, preferences become
	 * available, so the big-icon flag is reloaded from them and the scroll increment is applied
	 * again with that value.
	 */
	public void addNotify() {
		super.addNotify();
		updateScrollIncrement();

		Container parent = getParent();
		while (true) {
			if (parent == null) {
				return;
			}
			if (parent instanceof ShortcutsSideBar) {
				fShortcutsSideBar = (ShortcutsSideBar) parent;
				// Follow the icon size kept in the user preferences:
				fShowBigIcons = isShowBigIcons();
				updateScrollIncrement();
				return;
			}
			parent = parent.getParent();
		}
	}

	public void addSelectionInterval(int anchor, int lead) {
		this.fSelectionModel.addSelectionInterval(anchor, lead);
	}

	public void clearSelection() {
		this.fSelectionModel.clearSelection();
	}

	public void contentsChanged(ListDataEvent e) {
		setNeedUpdatePreferredSize(true);
		reDraw();
	}

	public JToolTip createToolTip() {
		return new MultiLineToolTip();
	}

	protected void doSideBarItemClick(SideBarItem item) {
		if (item.isEnabled()) {
			item.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
		}
	}

	public void ensureIndexIsVisible(int index) {
		Rectangle cellBounds = getCellBounds(index, index);
		if (cellBounds != null) {
			scrollRectToVisible(cellBounds);
		}
	}

	public ButtonModel getButtonModel() {
		return fButtonModel;
	}

	/**
	 * Union of the two cells' bounds; both indices must be in range, otherwise getCellBounds(int)
	 * throws. Example with top inset 0, gap 5 and heights 40 and 30: cell 0 is y 5..45, cell 1 is
	 * y 50..80, and the union is y 5..80.
	 */
	public Rectangle getCellBounds(int startIdx, int endIdx) {
		Rectangle rect1 = getCellBounds(startIdx);
		Rectangle rect2 = getCellBounds(endIdx);
		rect1.add(rect2);
		return rect1;
	}

	/**
	 * The first cell starts one gap below the top inset, and each later cell is pushed down by the
	 * previous height plus the gap. The width is always the full inner width, whatever the
	 * renderer's preferred width.
	 */
	public Rectangle getCellBounds(int index) {
		if ((index < 0) || (index > getModel().getSize() - 1)) {
			throw new IndexOutOfBoundsException("" + index);
		}
		Rectangle rect = null;
		Insets insets = getInsets();

		int width = getWidth() - insets.left - insets.right;

		int x = insets.left;
		int y = insets.top;

		y += fVerticalGap;

		int size = fModel.getSize();

		int i = 0;
		while (i < size) {
			Component component = getRendererComponent(i);
			Dimension prefSize = component.getPreferredSize();
			if (i == index) {
				rect = new Rectangle(x, y, width, prefSize.height);
				break;
			}
			y += prefSize.height + fVerticalGap;
			++i;
		}
		return rect;
	}

	public SideBarItemRenderer getCellRenderer() {
		return fCellRenderer;
	}

	/**
	 * Unlike the cell walk, y starts at insets.top without the leading gap, so the strip for index
	 * i lands exactly in the gap below item i. Example with inset 0, gap 5 and h0 = 40: mark 0
	 * covers y 45..50, and cell 1 starts at 50. Indices below -1, or at or beyond the item count,
	 * give null.
	 */
	public Rectangle getDropMarkBounds(int index) {
		Rectangle rect = null;

		if (index > -2) {
			Insets insets = this.getInsets();

			int width = this.getWidth() - insets.left - insets.right;

			int x = insets.left;
			int y = insets.top;

			if (index == -1) {
				rect = new Rectangle(x, y, width, fVerticalGap);
			} else {
				int i = 0;
				int size = fModel.getSize();

				while (i < size) {
					Component component = this.getRendererComponent(i);
					Dimension prefSize = component.getPreferredSize();
					if (index == i) {
						rect = new Rectangle(x, y + prefSize.height + fVerticalGap, width, fVerticalGap);
						break;
					}
					y += prefSize.height + fVerticalGap;
					++i;
				}
			}
		}

		return rect;
	}

	public Rectangle getDropMarkBounds(Point p) {
		return getDropMarkBounds(locationToDropMarkIndex(p));
	}

	/**
	 * Created lazily and then reused, so repeated updateUI calls hand the same listener instance
	 * to the drop target.
	 */
	public DropTargetListener getDropTargetListener() {
		if (fDropTargetListener == null) {
			fDropTargetListener = new ShortcutsPaneDropListener(this);
		}
		return fDropTargetListener;
	}

	/**
	 * A stricter hit test than locationToCellIndex: the point must also fall inside the renderer's
	 * preferred-size box. With big icons the box is centred horizontally (on the viewport width
	 * when the parent is a JViewport); with small icons it sits at the row's left edge. Example:
	 * row width 200, preferred width 60, big icons gives x from rect.x+70 to rect.x+130; a point
	 * elsewhere in the row returns -1.
	 */
	public int getIndexForLocation(Point location) {
		int index = locationToCellIndex(location);
		if (index > -1) {
			Rectangle rect = getCellBounds(index);
			if (rect.contains(location)) {
				Component component = getRendererComponent(index);
				Dimension ps = component.getPreferredSize();
				if (isShowBigIcons()) {
					int parentW = rect.width;
					if (getParent() instanceof JViewport) {
						parentW = getParent().getWidth();
					}
					Rectangle r = new Rectangle(rect.x + (parentW - ps.width) / 2, rect.y + (rect.height - ps.height) / 2, ps.width, ps.height);
					if (!r.contains(location)) {
						index = -1;
					}
				} else {
					Rectangle r = new Rectangle(rect.x, rect.y, ps.width, ps.height);
					if (!r.contains(location)) {
						index = -1;
					}
				}
			} else {
				index = -1;
			}
		}
		return index;
	}

	public ListModel getModel() {
		return fModel;
	}

	/**
	 * Width is the insets plus the widest renderer, and height is the insets plus the leading gap
	 * plus each item's height and gap. Example with zero insets, gap 5 and heights 40 and 30: 5 +
	 * 45 + 35 = 85. The result is cached until setNeedUpdatePreferredSize(true).
	 */
	public Dimension getPreferredSize() {
		Dimension d = fPreferredSize;
		if ((d == null) || (fNeedUpdatePreferredSize == true)) {
			d = new Dimension();

			Insets insets = this.getInsets();

			d.width += insets.left + insets.right;
			d.height += insets.top + insets.bottom + fVerticalGap;

			int size = fModel.getSize();
			int i = 0;

			while (i < size) {
				Component component = getRendererComponent(i);
				Dimension prefSize = component.getPreferredSize();
				d.width = Math.max(d.width, insets.left + insets.right + prefSize.width);
				d.height += prefSize.height + fVerticalGap;
				++i;
			}
			fNeedUpdatePreferredSize = false;
			fPreferredSize = d;
		}

		return d;
	}

	/**
	 * Asks the renderer for a fresh component on every call, passing pressed and rollover only for
	 * fCurrentIndex. Every geometry method measures through this, so sizes reflect the item's
	 * current state.
	 */
	protected Component getRendererComponent(int index) {
		SideBarItemRenderer renderer = getCellRenderer();
		SideBarItem item = (SideBarItem) getModel().getElementAt(index);
		return renderer.getRendererComponent(this, item, (fButtonModel.isPressed() && fCurrentIndex == index), isSelectedIndex(index), false, (fButtonModel.isRollover() && fCurrentIndex == index));
	}

	public int getSelectedIndex() {
		return fSelectionModel.getMinSelectionIndex();
	}

	public SideBarItem getSelectedShortcut() {
		return (SideBarItem) this.getSelectedValue();
	}

	/**
	 * Returns null when nothing is selected or when the selection points past the current item
	 * count.
	 */
	public Object getSelectedValue() {
		final int index = fSelectionModel.getMinSelectionIndex();
		if ((index == -1) || (index > getModel().getSize() - 1)) {
			return null;
		}
		return getModel().getElementAt(index);
	}

	public ListSelectionModel getSelectionModel() {
		return fSelectionModel;
	}

	/**
	 * The index computed over the list model is used directly as a position in fSideBarModel.
	 */
	public SideBarItem getSideBarItemForLocation(Point location) {
		int index = getIndexForLocation(location);

		if (index > -1) {
			return fSideBarModel.get(index);
		}
		return null;
	}

	public SideBarModel getSideBarModel() {
		return fSideBarModel;
	}

	/**
	 * Shows the disabled description only for a disabled item that has one; otherwise it shows the
	 * short description. Null outside any item means no tooltip.
	 */
	public String getToolTipText(MouseEvent event) {
		String ret = null;
		final int index = getIndexForLocation(event.getPoint());

		if (index > -1) {
			SideBarItem item = fSideBarModel.get(index);
			ret = ((item.isEnabled() || ((item.getDisabledDescription() == null))) ? item.getShortDescription() : item.getDisabledDescription());
		}
		return ret;
	}

	/**
	 * Node named after the sidebar model's parent, under the sidebar's user preferences; null
	 * while no ShortcutsSideBar ancestor is attached.
	 */
	protected Preferences getUserPreferences() {
		return fShortcutsSideBar != null ? fShortcutsSideBar.getUserPreferences().node(fSideBarModel.getParent().getName()) : null;
	}

	public int getVerticalGap() {
		return fVerticalGap;
	}

	/**
	 * The two indices are normalized because an event may give them in either order.
	 * insertIndexInterval shifts selected indices at or after index0, so the selected item stays
	 * selected. Example: items 2..4 are added while 3 is selected, and the selection moves to 6.
	 */
	public void intervalAdded(ListDataEvent e) {
		setNeedUpdatePreferredSize(true);
		int index0 = Math.min(e.getIndex0(), e.getIndex1());
		int index1 = Math.max(e.getIndex0(), e.getIndex1());

		ListSelectionModel sm = this.getSelectionModel();
		if (sm != null) {
			sm.insertIndexInterval(index0, index1 - index0 + 1, true);
		}
		reDraw();
	}

	/**
	 * removeIndexInterval drops the selection inside the removed range and moves later selected
	 * indices up.
	 */
	public void intervalRemoved(ListDataEvent e) {
		setNeedUpdatePreferredSize(true);

		ListSelectionModel sm = getSelectionModel();

		if (sm != null) {
			sm.removeIndexInterval(e.getIndex0(), e.getIndex1());
		}
		reDraw();
	}

	public boolean isDragEnabled() {
		return fDragEnabled;
	}

	public boolean isDropEnabled() {
		return fDropEnabled;
	}

	public boolean isNeedUpdatePreferredSize() {
		return fNeedUpdatePreferredSize;
	}

	public boolean isOpaque() {
		return false;
	}

	public boolean isSelectedIndex(int index) {
		return fSelectionModel.isSelectedIndex(index);
	}

	public boolean isSelectedValue(Object value) {
		int index = fSideBarModel.getItems().indexOf(value);
		return isSelectedIndex(index);
	}

	/**
	 * The stored preference, default true, wins whenever preferences are reachable; the field is
	 * used only otherwise.
	 */
	public boolean isShowBigIcons() {
		Preferences pref = getUserPreferences();
		return pref != null ? pref.getBoolean(PROPERTY_IS_SHOW_BIG_ICONS, true) : fShowBigIcons;
	}

	public boolean isShowHyperlink() {
		return fShowHyperlink;
	}

	public boolean isShowSelection() {
		return fShowSelection;
	}

	/**
	 * Sidebar model callbacks are re-fired as list events on ShortcutsListModel; setModel
	 * registered this pane as its listener, so they return through intervalAdded, contentsChanged
	 * and intervalRemoved.
	 */
	public void itemAdded(SideBarModel model, SideBarItem item) {
		int index = model.getItems().indexOf(item);
		((ShortcutsListModel) getModel()).fireIntervalAdded(new ListDataEvent(getModel(), ListDataEvent.INTERVAL_ADDED, index, index));
	}

	public void itemChanged(SideBarModel model, SideBarItem item) {
		int index = model.getItems().indexOf(item);
		((ShortcutsListModel) getModel()).fireContentsChanged(new ListDataEvent(getModel(), ListDataEvent.CONTENTS_CHANGED, index, index));
	}

	/**
	 * The event spans 0 to the current size rather than the removed item's position, so
	 * intervalRemoved drops the selection over that whole range.
	 */
	public void itemRemoved(SideBarModel model, SideBarItem item) {
		((ShortcutsListModel) getModel()).fireIntervalRemoved(new ListDataEvent(getModel(), ListDataEvent.INTERVAL_REMOVED, 0, getModel().getSize()));
	}

	/**
	 * Treats the added items as one contiguous block starting at the first element's index. An
	 * empty collection makes iterator().next() throw NoSuchElementException.
	 */
	public void itemsAdded(SideBarModel model, Collection items) {
		int index = model.getItems().indexOf(items.iterator().next());
		((ShortcutsListModel) getModel()).fireIntervalAdded(new ListDataEvent(getModel(), ListDataEvent.INTERVAL_ADDED, index, index + items.size() - 1));
	}

	public void itemsRemoved(SideBarModel model, Collection items) {
		((ShortcutsListModel) getModel()).fireIntervalRemoved(new ListDataEvent(getModel(), ListDataEvent.INTERVAL_REMOVED, 0, getModel().getSize()));
	}

	/**
	 * A row hit test over the full inner width in which gaps hit nothing. Example with gap 5 and
	 * first height 40: y 3 gives -1 (leading gap), y 20 gives 0, and y 47 gives -1.
	 */
	public int locationToCellIndex(Point location) {
		int index = -1;
		Insets insets = this.getInsets();

		int width = this.getWidth() - insets.left - insets.right;

		int x = insets.left;
		int y = insets.top;

		y += fVerticalGap;

		int size = fModel.getSize();
		int i = 0;
		while (i < size) {

			Component component = getRendererComponent(i);
			Dimension prefSize = component.getPreferredSize();
			Rectangle rect = new Rectangle(x, y, width, prefSize.height);

			if (rect.contains(location)) {
				index = i;
				break;
			}
			y += prefSize.height + fVerticalGap;

			++i;
		}
		return index;
	}

	/**
	 * Strips one gap high start at insets.top, so each strip is the gap above item i, and a hit
	 * returns i-1. Below the last item, its trailing gap or anything further down returns the last
	 * index. Points on an item's body give -2, and an empty model gives -1. Example with inset 0,
	 * gap 5 and heights 40 and 30: y 0..4 gives -1, y 45..49 gives 0, y 20 gives -2, and y 80..84
	 * or above 85 gives 1.
	 */
	public int locationToDropMarkIndex(Point p) {
		int index = -2;
		Insets insets = this.getInsets();

		int width = this.getWidth() - insets.left - insets.right;

		int x = insets.left;
		int y = insets.top;

		int i = 0;
		int size = fModel.getSize();

		if (size == 0) {
			return -1;
		}
		do {
			Component component = getRendererComponent(i);
			Dimension prefSize = component.getPreferredSize();

			Rectangle rect = new Rectangle(x, y, width, fVerticalGap);

			if (rect.contains(p)) {
				index = i - 1;
				break;
			}
			y += prefSize.height + fVerticalGap;

			if ((i == (size - 1)) &&
					(new Rectangle(x, y, width, fVerticalGap).contains(p) || p.y > (y + fVerticalGap))) {
				index = i;
				break;
			}

			++i;
		} while (i < size);

		return index;
	}

	/**
	 * A drag starts once the pointer moves more than DRAG_BIAS in either axis: pressed at (10,10),
	 * (14,10) starts one and (13,10) does not. Pressed and armed are cleared so the later release
	 * cannot click, and the draggedItem check keeps one gesture from exporting twice. Without a
	 * drag, pressed follows whether the pointer is still over the pressed cell.
	 */
	public void mouseDragged(MouseEvent e) {
		int index = this.getIndexForLocation(e.getPoint());

		if (isDragEnabled()) {
			// small movements after a press are not treated as a drag
			if ((Math.abs(e.getPoint().x - fMousePressPoint.x) > DRAG_BIAS) || (Math.abs(e.getPoint().y - fMousePressPoint.y) > DRAG_BIAS)) {
				SideBarItem item = this.getSideBarItemForLocation(e.getPoint());
				if (draggedItem == null && item != null) {
					fButtonModel.setArmed(false);
					fButtonModel.setPressed(false);
					draggedItem = item;
					this.fTransferHandler.exportAsDrag(this, e, TransferHandler.MOVE);
				}

				// while dragging, skip the regular click processing
				return;
			}
			fButtonModel.setPressed((fButtonModel.isArmed() && (index == fCurrentIndex)));
			fButtonModel.setRollover(fButtonModel.isPressed());
		} else {
			fButtonModel.setPressed((fButtonModel.isArmed() && (index == fCurrentIndex)));
			fButtonModel.setRollover(fButtonModel.isPressed());
		}
	}

	public void mouseEntered(MouseEvent e) {
		this.onMouseEntered(e.getPoint());
	}

	public void mouseExited(MouseEvent e) {
		this.onMouseExited();
	}

	public void mouseMoved(MouseEvent e) {
		this.onMouseMove(e.getPoint());
	}

	/**
	 * The press applies to fCurrentIndex, which hover tracking set earlier. Ctrl toggling is
	 * skipped in the single-selection mode the constructor sets.
	 */
	public void mousePressed(MouseEvent e) {
		this.fMousePressPoint = e.getPoint();
		if (isFocusable() && !this.hasFocus()) {
			requestFocus();
		}
		final int index = getIndexForLocation(e.getPoint());

		if (index != -1) {
			if (e.isControlDown() && (getSelectionModel().getSelectionMode() != ListSelectionModel.SINGLE_SELECTION)) {
				// CTRL toggles the selection of the pressed item
				if (isSelectedIndex(index)) {
					this.removeSelectionInterval(index, index);
				} else {
					this.addSelectionInterval(index, index);
				}
			}
			fButtonModel.setPressed(true);
			fButtonModel.setArmed(true);
		}
	}

	/**
	 * A click fires only when the release lands on the same cell that was current, and it is
	 * neither a popup trigger nor a Ctrl release in multi-selection mode. A release over another
	 * item makes that item current through hover tracking; a release off any item clears rollover
	 * and the current index.
	 */
	public void mouseReleased(MouseEvent e) {
		fButtonModel.setPressed(false);
		fButtonModel.setArmed(false);
		final int index = getIndexForLocation(e.getPoint());
		if (index > -1) {
			if ((index == fCurrentIndex)) {
				if (!e.isPopupTrigger() && (!e.isControlDown() || getSelectionModel().getSelectionMode() == ListSelectionModel.SINGLE_SELECTION)) {
					this.setSelectionInterval(index, index);
					scrollRectToVisible(this.getCellBounds(index, index));
					doSideBarItemClick(fSideBarModel.get(index));
				}
			} else {
				onMouseEntered(e.getPoint());
			}
		}
		if (index == -1) {
			fButtonModel.setRollover(false);
			fCurrentIndex = -1;
		}
	}

	protected void onMouseEntered(Point loc) {
		this.onMouseMove(loc);
	}

	/**
	 * While the button is still held (armed), fCurrentIndex is kept, so coming back and releasing
	 * on the same cell still clicks.
	 */
	protected void onMouseExited() {
		if (fButtonModel.isArmed() == true) {
			fButtonModel.setPressed(false);
			fButtonModel.setRollover(false);
			return;
		}
		fButtonModel.setRollover(false);
		fCurrentIndex = -1;
	}

	/**
	 * Moving onto a disabled item changes nothing, so the previous hover remains. While armed,
	 * only rollover toggles, depending on whether the pointer is back on the pressed cell;
	 * otherwise the current index moves and rollover follows it. Each model change repaints
	 * through stateChanged.
	 */
	protected void onMouseMove(Point loc) {
		int index = this.getIndexForLocation(loc);
		if (index == -1 || (index != -1 && getSideBarModel().get(index).isEnabled())) {
			if (fButtonModel.isArmed() == true) {
				this.fButtonModel.setRollover(index == fCurrentIndex);
				return;
			}
			if (index != fCurrentIndex) {
				if (fCurrentIndex > -1) {
					fButtonModel.setRollover(false);
				}
				fCurrentIndex = index;
				if (fCurrentIndex > -1) {
					fButtonModel.setRollover(true);
				}
			}
		}
	}

	/**
	 * The renderer component sits outside the component tree, so it is given the cell size and
	 * painted at a translated origin. It is then parked at negative bounds, and the translation is
	 * undone so the next cell starts from the same base.
	 */
	protected void paintCell(Graphics g, SideBarItem value, Component rendererComponent, Rectangle bounds) {
		g.translate(bounds.x, bounds.y);
		rendererComponent.setBounds(0, 0, bounds.width, bounds.height);
		rendererComponent.paint(g);
		rendererComponent.setBounds(-bounds.width, -bounds.height, 0, 0);
		g.translate(-bounds.x, -bounds.y);
	}

	/**
	 * Only cells that intersect the clip are painted. Even an empty model draws a mark at the top
	 * when one is set. Marks are widened to the parent's inner width and placed in the gap above
	 * item 0 (for -1) or below item i, matching getDropMarkBounds.
	 */
	protected void paintComponent(Graphics g) {
		Insets insets = this.getInsets();

		int width = this.getWidth() - insets.left - insets.right;

		int x = insets.left;
		int y = insets.top;

		y += fVerticalGap;

		int size = 0;

		Rectangle clip = g.getClipBounds();
		size = fModel.getSize();

		// Empty Cell
		if (size == 0) {
			if (fDropMarkIndex > -2) {
				Rectangle rect = new Rectangle(x, y - fVerticalGap, width, fVerticalGap);
				if (rect.intersects(clip)) {
					if (getParent() != null) {
						Insets parentInsets = getParent().getInsets();
						rect.width = getParent().getWidth() - parentInsets.left - parentInsets.right;
					}
					this.paintDropMark(g, rect);
				}
			}
			return;
		}

		int i = 0;

		// Draw Item Cells
		do {
			Rectangle dropRect;
			final SideBarItem value = (SideBarItem) getModel().getElementAt(i);
			final Component component = getRendererComponent(i);
			final Dimension prefSize = component.getPreferredSize();
			final Rectangle rect = new Rectangle(x, y, width, prefSize.height);

			// draws cell if it's region is in clip bounds
			if (rect.intersects(clip)) {
				paintCell(g, value, component, rect);
			}

			// draw dropRect if needed
			// if dragged over first cell
			if ((i == 0 && fDropMarkIndex == -1) || (fDropMarkIndex != -1 && fDropMarkIndex == i)) {
				int y1 = fDropMarkIndex == -1 ? y - fVerticalGap : y;
				dropRect = new Rectangle(x, y1, width, fVerticalGap);
				if (fDropMarkIndex > -1) {
					dropRect.y += prefSize.height;
				}
				if (dropRect.intersects(clip)) {
					if (getParent() != null) {
						Insets parentInsets = getParent().getInsets();
						dropRect.width = getParent().getWidth() - parentInsets.left - parentInsets.right;
					}
					this.paintDropMark(g, dropRect);
				}

			}
			y += prefSize.height + fVerticalGap;
			++i;
		} while (i < size);

	}

	/**
	 * Draws a bracket: a horizontal midline with vertical end ticks one pixel inside each edge.
	 */
	protected void paintDropMark(Graphics g, Rectangle rect) {
		g.translate(rect.x, rect.y);
		g.setColor(SystemColor.controlText);
		g.drawLine(1, rect.height / 2, rect.width - 2, rect.height / 2);
		g.drawLine(1, 0, 1, rect.height - 1);
		g.drawLine(rect.width - 2, 0, rect.width - 2, rect.height - 1);
		g.translate(-rect.x, -rect.y);
	}

	/**
	 * Own handling runs only while enabled, but super is still called for every event, so
	 * registered mouse listeners and the tooltip manager still receive them.
	 */
	protected void processMouseEvent(MouseEvent e) {
		if (this.isEnabled()) {
			if (e.getID() == MouseEvent.MOUSE_ENTERED) {
				this.mouseEntered(e);
				super.processMouseEvent(e);
				return;
			}
			if (e.getID() == MouseEvent.MOUSE_EXITED) {
				this.mouseExited(e);
				super.processMouseEvent(e);
				return;
			}
			if (e.getID() == MouseEvent.MOUSE_PRESSED) {
				this.mousePressed(e);
				super.processMouseEvent(e);
				return;
			}
			if (e.getID() == MouseEvent.MOUSE_RELEASED) {
				this.mouseReleased(e);
			}
		}
		super.processMouseEvent(e);
	}

	/**
	 * Same dispatch pattern for motion: drag and move go to the pane's handlers first, then to
	 * super.
	 */
	protected void processMouseMotionEvent(MouseEvent e) {
		if (this.isEnabled()) {
			if (e.getID() == MouseEvent.MOUSE_DRAGGED) {
				this.mouseDragged(e);
				super.processMouseMotionEvent(e);
				return;
			}
			if (e.getID() == MouseEvent.MOUSE_MOVED) {
				this.mouseMoved(e);
			}
		}
		super.processMouseMotionEvent(e);
	}

	/**
	 * revalidate lets an enclosing scroll pane ask for the new preferred size.
	 */
	protected void reDraw() {
		this.revalidate();
		this.repaint();
	}

	/**
	 * Clearing the sidebar makes getUserPreferences return null, so the icon-size flag falls back
	 * to the field.
	 */
	public void removeNotify() {
		fShortcutsSideBar = null;
		super.removeNotify();
	}

	public void removeSelectionInterval(int anchor, int lead) {
		this.fSelectionModel.removeSelectionInterval(anchor, lead);
	}

	public void setCellRenderer(SideBarItemRenderer r) {
		fCellRenderer = r;
	}

	public void setDragEnabled(boolean b) {
		fDragEnabled = b;
	}

	public void setDropEnabled(boolean b) {
		fDropEnabled = b;
	}

	/**
	 * Moves this pane's data listener from the old model to the new one, so events from a replaced
	 * model stop arriving.
	 */
	public void setModel(ListModel m) {
		if (fModel != null) {
			fModel.removeListDataListener(this);
		}
		fModel = m;
		if (fModel != null) {
			fModel.addListDataListener(this);
		}
	}

	public void setNeedUpdatePreferredSize(boolean b) {
		fNeedUpdatePreferredSize = b;
	}

	public void setSelectedIndex(int selectedIdx) {
		if (selectedIdx > -1) {
			getSelectionModel().setSelectionInterval(selectedIdx, selectedIdx);
			return;
		}
		this.clearSelection();
	}

	/**
	 * Null clears the selection and returns true; an item not in the sidebar model returns false
	 * and leaves the selection unchanged.
	 */
	public boolean setSelectedShortcut(SideBarItem item) {
		boolean selected = (item == null);
		if (selected) {
			this.clearSelection();
			return selected;
		}
		if (fSideBarModel.getItems().contains(item)) {
			this.setSelectedValue(item, true);
			selected = true;
		}
		return selected;
	}

	/**
	 * Does nothing beyond a repaint when obj already equals the selected value; an object not
	 * found in the list model clears the selection.
	 */
	public void setSelectedValue(Object obj, boolean shouldScroll) {
		if (obj == null) {
			this.clearSelection();
			this.repaint();
			return;
		}
		if (!obj.equals(getSelectedValue())) {
			ListModel dlm = getModel();
			int i = 0;
			int len = dlm.getSize();

			while (i < len) {
				if (obj.equals(dlm.getElementAt(i))) {
					fSelectionModel.setSelectionInterval(i, i);
					if (shouldScroll) {
						this.ensureIndexIsVisible(i);
					}
					repaint();
					return;
				}
				++i;
			}

			this.clearSelection();
		}
		repaint();
	}

	public void setSelectionInterval(int anchor, int lead) {
		this.fSelectionModel.setSelectionInterval(anchor, lead);
	}

	public void setSelectionModel(ListSelectionModel sm) {
		if (this.fSelectionModel != null) {
			this.fSelectionModel.removeListSelectionListener(this);
		}
		this.fSelectionModel = sm;
		if (this.fSelectionModel != null) {
			fSelectionModel.addListSelectionListener(this);
		}
	}

	/**
	 * Compares against the effective value, which preferences may supply. The full-range contents
	 * event forces the preferred size to be recomputed, and the new choice is written back to
	 * preferences when they exist.
	 */
	public void setShowBigIcons(boolean b) {
		if (this.isShowBigIcons() != b) {
			this.fShowBigIcons = b;
			((ShortcutsListModel) getModel()).fireContentsChanged(new ListDataEvent(getModel(), ListDataEvent.CONTENTS_CHANGED, 0, getModel().getSize()));
			updateScrollIncrement();
			Preferences pref = getUserPreferences();
			if (pref != null) {
				pref.putBoolean(PROPERTY_IS_SHOW_BIG_ICONS, b);
			}
		}
	}

	/**
	 * Turning hyperlinks off restores the cursor that stateChanged saved before showing the hand.
	 */
	public void setShowHyperlink(boolean b) {
		if (fShowHyperlink != b) {
			fShowHyperlink = b;
			if (!fShowHyperlink && (fSavedCursor != null)) {
				setCursor(fSavedCursor);
				fSavedCursor = null;
			}
		}
	}

	public void setShowSelection(boolean b) {
		if (fShowSelection != b) {
			fShowSelection = b;
			if (isShowing()) {
				repaint();
			}
		}
	}

	/**
	 * The gap enters every geometry computation, so the size cache is invalidated and the layout
	 * is redone.
	 */
	public void setVerticalGap(int v) {
		if (fVerticalGap != v) {
			fVerticalGap = v;
			setNeedUpdatePreferredSize(true);
			reDraw();
		}
	}

	/**
	 * Repaints only the current cell. Cursor.getPredefinedCursor returns shared cached instances,
	 * so the identity comparison detects the hand cursor; the previous cursor is saved on rollover
	 * and restored when rollover ends.
	 */
	public void stateChanged(ChangeEvent e) {
		if (fCurrentIndex > -1) {
			repaint(getCellBounds(fCurrentIndex, fCurrentIndex));
		}
		if (fShowHyperlink) {
			if (fButtonModel.isRollover()) {
				Cursor curCursor = getCursor();
				Cursor handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
				if (curCursor != handCursor) {
					fSavedCursor = curCursor;
					setCursor(handCursor);
				}
				return;
			}
			if (getCursor() == Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)) {
				setCursor(fSavedCursor);
				fSavedCursor = null;
			}
		}
	}

	/**
	 * Expects the pane to sit in a viewport whose parent is a SideBarScrollPane; it reads the
	 * field, not the preferences.
	 */
	protected void updateScrollIncrement() {
		if (getParent() != null && getParent().getParent() instanceof SideBarScrollPane) {
			((SideBarScrollPane) getParent().getParent()).setScrollIncrement(fShowBigIcons ? SCROLL_INCREMENT_BIG
					: SCROLL_INCREMENT_SMALL);
		}
	}

	/**
	 * The shared renderer is outside the tree, so it is refreshed by hand.
	 * DropTarget.addDropTargetListener declares a checked TooManyListenersException, which the
	 * catch handles by printing it.
	 */
	public void updateUI() {
		super.updateUI();
		SwingUtilities.updateComponentTreeUI(defaultRenderer);
		setTransferHandler(fTransferHandler);
		try {
			if (getDropTarget() != null) {
				getDropTarget().addDropTargetListener(getDropTargetListener());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The event indices are clamped to the last cell so getCellBounds does not throw after items
	 * shrink; an empty model repaints everything.
	 */
	public void valueChanged(ListSelectionEvent e) {
		if (getModel().getSize() == 0) {
			repaint();
			return;
		}
		this.repaint(getCellBounds(Math.min(getModel().getSize() - 1, e.getFirstIndex()), Math
				.min(getModel().getSize() - 1, e.getLastIndex())));
	}
}
