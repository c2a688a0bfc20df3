/*
 * Exercises a SideBar installed in a shown frame. Adding items through its model creates
 * SideBarPage components, and removing an item drops its page. Clicking a header toggles that page
 * and runs the item's action. With single selection, one page stays expanded with the spare
 * height. Dragging over a collapsed header expands it, and a dragged shortcut is refused by
 * shortcut panes. Each test does its Swing work inside onEdt; start builds and installs a fresh
 * frame before every test, and stop disposes it after.
 */
package dev.kit.appshell.comp.sidebar;

import static dev.kit.appshell.comp.AppFrameFixture.*;
import static org.junit.Assert.*;

import dev.kit.appshell.AppFrame;

import java.awt.Point;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.TransferHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** A side bar at the right of a frame: pages stacked, expanded and collapsed from their headers. */
public class SideBarTest {
	private AppFrame frame;
	/**
	 * JUnit builds a new test instance per test method, so each test starts with an empty side bar
	 * and an empty events list.
	 */
	private SideBar sideBar = new SideBar();
	/**
	 * Page.actionPerformed appends the page name here, so the list records which items were
	 * activated and in what order.
	 */
	private List events = new ArrayList();

	class Page extends DefaultSideBarItem {
		Page(String name) {
			setName(name);
			// The page header shows this short description as its tooltip, for example "First
			// page".
			setShortDescription(name + " page");
		}

		public void actionPerformed(ActionEvent event) {
			events.add(getName());
		}
	}

	private Page first = new Page("First");
	private Page second = new Page("Second");

	@Before
	public void start() throws Exception {
		frame = showFrame(400, 300);
		install(frame, sideBar);
	}

	@After
	public void stop() throws Exception {
		dispose(frame);
	}

	private SideBarPage page(SideBarItem item) {
		return sideBar.getPage(item);
	}

	@Test
	public void headersExpandAndCollapseTheirPages() throws Exception {
		onEdt(() -> {
			sideBar.getModel().add(first);
			sideBar.getModel().add(second);
			frame.validate();
			// The side bar's right edge meets the content pane's width, so it sits flush against
			// the right side.
			assertEquals(frame.getContentPane().getWidth(), sideBar.getX() + sideBar.getWidth());
			assertTrue(page(first).getY() < page(second).getY());
			assertFalse(page(first).isExpanded());
			// A synthetic mouse event at (5, 5) lies inside the first header, where the tooltip
			// comes from the item's short description.
			assertEquals("First page", page(first).getToolTipText(new java.awt.event.MouseEvent(page(first), 0, 0, 0, 5, 5, 0, false)));

			// The first click at (5, 5) hits the header, which expands the page and fires the
			// item's action exactly once.
			click(page(first), 5, 5);
			assertTrue(page(first).isExpanded());
			assertEquals("[First]", events.toString());
			click(page(first), 5, 5);
			assertFalse(page(first).isExpanded());

			sideBar.getModel().remove(first);
			assertNull(page(first));
			// Only the page for the second item remains as a child of the side bar.
			assertEquals(1, sideBar.getComponentCount());
		});
	}

	@Test
	public void singleSelectionKeepsOnePageExpandedWithTheSpareHeight() throws Exception {
		onEdt(() -> {
			// The selection mode is set before any item is added, so the first item added is
			// expanded at once.
			sideBar.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			sideBar.getModel().add(first);
			sideBar.getModel().add(second);
			frame.validate();
			assertTrue(page(first).isExpanded());
			// The collapsed second page is only its header, so its height serves as the header
			// height.
			int header = page(second).getHeight();
			// The expanded page takes what the other header leaves; with a side bar of height H
			// and a header of height h, it gets H - h.
			assertEquals(sideBar.getHeight() - header, page(first).getHeight());

			click(page(second), 5, 5);
			// The new heights only appear after the frame is laid out again.
			frame.validate();
			assertFalse(page(first).isExpanded());
			assertSame(page(second), sideBar.getSelectedPage());
			// The first page has now collapsed to header height, and the second page inherits the
			// spare height.
			assertEquals(header, page(first).getHeight());
			assertEquals(sideBar.getHeight() - header, page(second).getHeight());
		});
	}

	@Test
	public void aShortcutsPaneIsAsWideAsItsWidestShortcut() throws Exception {
		onEdt(() -> {
			// The pane is built over the children list while the list is still empty, so it must
			// follow items added later.
			ShortcutsSideBarPane pane = new ShortcutsSideBarPane(first.getChildren());
			first.getChildren().add(new Page("A wide shortcut"));
			// The width is measured while only the wide shortcut exists; the shorter shortcuts
			// added next must not change it.
			int width = pane.getPreferredSize().width;
			first.getChildren().add(new Page("A"));
			first.getChildren().add(new Page("B"));
			assertEquals(width, pane.getPreferredSize().width);
		});
	}

	@Test
	public void aDraggedShortcutCarriesOnlyTextWhichNoPaneTakes() throws Exception {
		onEdt(() -> {
			first.getChildren().add(second);
			ShortcutsSideBarPane pane = new ShortcutsSideBarPane(first.getChildren());
			pane.setDropEnabled(true);
			// the item a drag gesture picks; the shortcut flavour has a blank class name
			ShortcutsSideBarPane.setDraggedItem(pane, second);
			Clipboard clipboard = new Clipboard("drag");
			pane.getTransferHandler().exportToClipboard(pane, clipboard, TransferHandler.COPY);
			// The exported drag offers the string flavour with an empty text.
			assertEquals("", clipboard.getData(DataFlavor.stringFlavor));
			// The pane refuses the flavours the drag offers, so a dragged shortcut cannot be
			// dropped onto a shortcuts pane.
			assertFalse(pane.getTransferHandler().canImport(pane, clipboard.getAvailableDataFlavors()));
		});
	}

	/**
	 * The timeout bounds waitFor, which polls until the page reports that it is expanded.
	 */
	@Test(timeout = 20000)
	public void draggingOverACollapsedHeaderExpandsItsPage() throws Exception {
		// A one-element array lets the lambda hand the page out to the waitFor call after onEdt.
		final SideBarPage[] page = new SideBarPage[1];
		onEdt(() -> {
			sideBar.getModel().add(first);
			frame.validate();
			page[0] = page(first);
			DropTargetDragEvent drag = new DropTargetDragEvent(page[0].getDropTarget().getDropTargetContext(),
					new Point(5, 5), DnDConstants.ACTION_MOVE, DnDConstants.ACTION_MOVE);
			// The page's drop-target listener is called directly with a synthetic event, without a
			// real drag gesture.
			page[0].fDropTargetListener.dragEnter(drag);
			page[0].fDropTargetListener.dragOver(drag);
		});
		// Polling happens outside onEdt, so the expansion may complete after the drag calls
		// return.
		waitFor(() -> page[0].isExpanded());
	}
}
