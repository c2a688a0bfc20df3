/*
 * Application module that shows one SideBarPage per item of a SideBarModel, stacked by
 * SideBar$Layout. fPagesMap links each item to its page, and the component order follows the
 * model's item order so that selection indexes, model indexes and layout positions agree.
 * Selection changes expand the selected pages, collapse the others and revalidate, which lets the
 * layout give the spare height to the expanded page. install places the sidebar in the frame's
 * content pane under SmartSplitPane.EAST_RESIZABLE, and uninstall takes it out again.
 */
package dev.kit.appshell.comp.sidebar;

import dev.kit.appshell.AbstractAppModule;
import dev.kit.appshell.AppFrame;
import dev.kit.appshell.comp.SmartSplitPane;

import java.awt.Point;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SideBar extends AbstractAppModule
  implements ListSelectionListener
{
  public static final String ID;
  protected SideBarModel fModel;
  protected ActionListener fPageActionListener = new SideBarPageActionListener(this);
  protected boolean fPageSingleSelection = false;
  /**
   * Maps each SideBarItem to the page created for it; every item lookup in this class goes through
   * it.
   */
  protected HashMap fPagesMap = new HashMap();
  protected ListSelectionModel fSelectionModel;
  protected SideBarModelListener fSideBarModelListener = new SideBarModelHandler(this);

  // decodes the module id by xoring every character with a rotating key
  static
  {
    char[] chars = "".toCharArray();
    int length = chars.length;
    int k = 0;
    boolean checkEnd = true;

    while (true)
    {
      if (checkEnd && (length <= k))
        break;

      int key;
      switch (k % 5)
      {
      case 0:
        key = 88;
        break;
      case 1:
        key = 35;
        break;
      case 2:
        key = 94;
        break;
      case 3:
        key = 105;
        break;
      default:
        key = 7;
      }
      chars[k] = ((char)(chars[k] ^ key));
      k++;
      checkEnd = true;
    }
    ID = new String(chars).intern();
  }

  public SideBar()
  {
    // The selection model must be set before setModel, which calls clearSelection on it.
    setLayout(new SideBar$Layout(this));
    setSelectionModel(new SideBarSelectionModel(this));
    setModel(new DefaultSideBarModel());
  }

  /**
   * Reuses a page the item already carries, otherwise creates a plain SideBarPage; subclasses can
   * override this to supply other page types.
   */
  protected SideBarPage createSideBarPage(SideBarItem sideBarItem)
  {
    return sideBarItem.getSideBarPage() != null ? sideBarItem.getSideBarPage() : new SideBarPage(sideBarItem);
  }

  /**
   * The page is inserted at the item's index in the model to keep component order equal to model
   * order. In single-selection mode with nothing selected, the new item becomes selected, so the
   * first page added is expanded.
   */
  protected void doAddItem(SideBarItem item, SideBarModel model)
  {
    SideBarPage page = createSideBarPage(item);
    page.addActionListener(this.fPageActionListener);
    this.fPagesMap.put(item, page);
    int i = model.getItems().indexOf(item);
    add(page, i);
    if ((this.fSelectionModel.getSelectionMode() == ListSelectionModel.SINGLE_SELECTION) && (this.fSelectionModel.isSelectionEmpty()))
    {
      this.fSelectionModel.setSelectionInterval(i, i);
    }
  }

  /**
   * The item must have a page in fPagesMap. In single-selection mode, selection is restored when
   * it is empty or the anchor now points one past the end. Example: with 3 items and anchor 2,
   * removing item 2 leaves size 2, so i steps back to 1 and item 1 is selected. An empty model
   * gives i = -1, and nothing is selected.
   */
  protected void doRemoveItem(SideBarItem item, SideBarModel model)
  {
    SideBarPage page = (SideBarPage)this.fPagesMap.remove(item);
    page.removeActionListener(this.fPageActionListener);
    remove(page);

    if ((this.fSelectionModel.getSelectionMode() == ListSelectionModel.SINGLE_SELECTION) && ((this.fSelectionModel.isSelectionEmpty()) || (this.fSelectionModel.getAnchorSelectionIndex() == model.getItems().size())))
    {
      int i = this.fSelectionModel.getAnchorSelectionIndex();
      if (i >= model.getItems().size())
        i--;
      if (i > -1)
        this.fSelectionModel.setSelectionInterval(i, i);
    }
  }

  public String getId()
  {
    return ID;
  }

  public SideBarModel getModel()
  {
    return this.fModel;
  }

  public SideBarPage getPage(SideBarItem item)
  {
    return (SideBarPage)this.fPagesMap.get(item);
  }

  /**
   * Returns null when nothing is selected or when the anchor lies beyond the model, which it can
   * after items are removed.
   */
  public SideBarPage getSelectedPage()
  {
    return (this.fSelectionModel.getAnchorSelectionIndex() >= this.fModel.getSize()) || (this.fSelectionModel.isSelectionEmpty()) ? null : getPage(this.fModel.get(this.fSelectionModel.getAnchorSelectionIndex()));
  }

  public ListSelectionModel getSelectionModel()
  {
    return this.fSelectionModel;
  }

  /**
   * Only the selected page is searched, with the point converted from sidebar coordinates to that
   * page's coordinates.
   */
  public SideBarItem getSideBarItemForLocation(Point point)
  {
    SideBarPage page = getSelectedPage();
    return page == null ? null : page.getSideBarItemForLocation(SwingUtilities.convertPoint(this, point, page));
  }

  public void install(AppFrame appFrame)
  {
    super.install(appFrame);
    this.fAppFrame.getContentPane().add(this, SmartSplitPane.EAST_RESIZABLE);
  }

  public boolean isOpaque()
  {
    return false;
  }

  /**
   * Detaches the listener from the previous model, then reports all items of the new model as
   * added so that their pages are built, and finally clears the selection.
   */
  public void setModel(SideBarModel model)
  {
    if (this.fModel != null)
      this.fModel.removeSideBarModelListener(this.fSideBarModelListener);
    this.fModel = model;
    if (this.fModel != null)
    {
      this.fModel.addSideBarModelListener(this.fSideBarModelListener);
      this.fSideBarModelListener.itemsAdded(this.fModel, this.fModel.getItems());
      this.fSelectionModel.clearSelection();
    }
  }

  /**
   * Pages are matched by identity; if no page matches, the selection is left as it was.
   */
  public void setSelectedPage(SideBarPage page)
  {
    boolean opaqueFlag = SideBarPage.opaqueFlag;
    // when the flag is set, the first page is compared without the bounds check
    boolean skipCheck = opaqueFlag;
    for (int j = 0; skipCheck || (j < this.fModel.getSize()); j++)
    {
      if (getPage(this.fModel.get(j)) == page)
      {
        this.fSelectionModel.setSelectionInterval(j, j);
        if (!opaqueFlag)
          return;
      }
      skipCheck = false;
    }
  }

  /**
   * Moves this sidebar's listener from the old selection model to the new one and, in
   * single-selection mode, selects the first item when the model has any.
   */
  protected void setSelectionModel(ListSelectionModel selectionModel)
  {
    if (this.fSelectionModel != null)
      this.fSelectionModel.removeListSelectionListener(this);
    this.fSelectionModel = selectionModel;
    if (this.fSelectionModel != null)
    {
      this.fSelectionModel.addListSelectionListener(this);
      if ((this.fSelectionModel.getSelectionMode() == ListSelectionModel.SINGLE_SELECTION) && (!this.fModel.getItems().isEmpty()))
        this.fSelectionModel.setSelectionInterval(0, 0);
    }
  }

  /**
   * Requires an earlier install, because it removes the sidebar through fAppFrame and then drops
   * that reference.
   */
  public void uninstall()
  {
    super.uninstall();
    this.fAppFrame.getContentPane().remove(this);
    this.fAppFrame = null;
  }

  /**
   * Only indexes from the event's first index to its last index, capped at the model size, are
   * updated; each page is expanded exactly when its index is selected, and revalidate then
   * triggers a new layout.
   */
  public void valueChanged(ListSelectionEvent event)
  {
    ListSelectionModel selectionModel = (ListSelectionModel)event.getSource();
    int i = event.getFirstIndex();

    // when the flag is set, the first page is updated without the bounds check
    boolean skipCheck = SideBarPage.opaqueFlag;

    while (skipCheck || ((i <= event.getLastIndex()) && (i < this.fModel.getSize())))
    {
      getPage(this.fModel.get(i)).setExpanded(selectionModel.isSelectedIndex(i));

      i++;

      skipCheck = false;
    }
    revalidate();
  }

}
