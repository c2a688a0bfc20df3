/*
 * Builds a sidebar page that lists an item's children in a scrolling ShortcutsSideBarPane and
 * gives it a right-click popup menu made of nested action groups. The constructor creates every
 * action first, then fills the groups: the edit group only when the page is editable, the
 * icon-size group always. It then hands the root group to one ActionPopupMenu, which two
 * PopupMenuInvoker instances open from the pane and from the page itself. Selection events from
 * the pane arrive through valueChanged and are passed on to listeners registered on the page.
 */
package dev.kit.appshell.comp.sidebar;

import dev.gui.PopupMenuInvoker;
import dev.gui.PopupMenuInvokerStrategy;
import dev.gui.actions.BasicAction;
import dev.kit.appshell.actions.ActionGroup;
import dev.kit.appshell.actions.StateAction;
import dev.kit.appshell.comp.menu.ActionPopupMenu;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ShortcutsSideBarPage extends SideBarPage
  implements ListSelectionListener
{
  /**
   * Cached results of the class lookups in the static block; each stays null when its class cannot
   * be loaded, and then no strategy is registered for it.
   */
  static Class firstInvokerClass;
  static Class secondInvokerClass;
  protected Action fDeleteAction;
  protected Action fEditAction;
  protected ActionGroup fEditActionGroup;
  protected ActionGroup fIconsActionGroup;
  /**
   * Null until the first listener is added; every add or remove installs a modified copy instead
   * of editing the current Vector in place.
   */
  private transient Vector listeners;
  protected ActionGroup fNewActionGroup;
  protected Action fNewPageAction;
  protected Action fNewShortcutAction;
  /**
   * Set only through the package-private setPopupClickPoint and null until then.
   */
  protected Point fPopupClickPoint;
  protected ActionPopupMenu fPopupMenu = new ActionPopupMenu();
  protected ActionGroup fPopupMenuActionGroup;
  protected static final PopupMenuInvokerStrategy fPopupMenuInvokerStrategy;
  protected ShortcutsSideBarPane fShortcutsSideBarPane;
  protected StateAction fShowBigIconsAction;
  protected StateAction fShowSmallIconsAction;
  /**
   * Each entry is passed through toXorChars and then fromXorChars at class load. The constructor
   * uses index 3 as the New group's name, index 1 as the scroll pane's BorderLayout constraint,
   * and indexes 0 and 2 as icon resource paths.
   */
  private static String[] strings = {
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")),
    fromXorChars(toXorChars(""))
  };


  static
  {
    // The strategy is created before the lookups so that both registrations share this one
    // instance.
    fPopupMenuInvokerStrategy = new ShortcutsPagePopupStrategy();
    if ((firstInvokerClass == null ? (firstInvokerClass = ShortcutsSideBarPage.classForName(fromXorChars(toXorChars("")))) : firstInvokerClass) != null)
      PopupMenuInvoker.addStrategy(firstInvokerClass.getName(), fPopupMenuInvokerStrategy);
    if ((secondInvokerClass == null ? (secondInvokerClass = ShortcutsSideBarPage.classForName(fromXorChars(toXorChars("")))) : secondInvokerClass) != null)
      PopupMenuInvoker.addStrategy(secondInvokerClass.getName(), fPopupMenuInvokerStrategy);
  }

  public ShortcutsSideBarPage(SideBarItem sideBarItem)
  {
    this(sideBarItem, false);
  }

  /**
   * The order matters: all actions exist before any group is filled, and the popup menu gets the
   * root group only after its children are complete. With editable false, the popup holds only the
   * big/small icon actions.
   */
  public ShortcutsSideBarPage(SideBarItem sideBarItem, boolean editable)
  {
    super(sideBarItem);
    boolean opaqueFlag = SideBarPage.opaqueFlag;
    this.fPopupClickPoint = null;
    this.fPopupMenuActionGroup = new ActionGroup();
    this.fEditActionGroup = new ActionGroup();
    this.fNewActionGroup = new ActionGroup(strings[3], KeyEvent.VK_N);
    this.fIconsActionGroup = new ActionGroup();
    this.fNewPageAction = new NewPageAction(this);
    this.fNewShortcutAction = new NewShortcutAction(this);
    this.fDeleteAction = new DeleteShortcutAction(this);
    this.fEditAction = new SideBarPopupAction(this);
    this.fShowBigIconsAction = new ShowBigIconsAction(this);
    this.fShowSmallIconsAction = new ShowSmallIconsAction(this);

    setLayout(new BorderLayout());

    JScrollPane scrollPane = new SideBarScrollPane();
    // A zero preferred size keeps the shortcut list from inflating the page's preferred height, so
    // the sidebar layout decides the page's height through its leftover-space rule.
    scrollPane.setPreferredSize(new Dimension(0, 0));
    add(scrollPane, strings[1]);

    this.fShortcutsSideBarPane = new ShortcutsSideBarPane(sideBarItem.getChildren());
    this.fShortcutsSideBarPane.getSelectionModel().addListSelectionListener(this);
    scrollPane.getViewport().add(this.fShortcutsSideBarPane);

    // The New group is marked as a popup so that new page and new shortcut appear as a submenu.
    // The edit group is added to the root before the icons group, so its entries are listed first.
    if (editable)
    {
      this.fNewActionGroup.setPopup(true);
      this.fNewActionGroup.setIcon(new ImageIcon(getClass().getResource(strings[0])));
      this.fNewActionGroup.setRolloverIcon(new ImageIcon(getClass().getResource(strings[2])));
      this.fNewActionGroup.add(this.fNewPageAction);
      this.fNewActionGroup.add(this.fNewShortcutAction);
      this.fEditActionGroup.add(this.fNewActionGroup);
      this.fEditActionGroup.add(this.fEditAction);
      this.fEditActionGroup.add(this.fDeleteAction);
      this.fPopupMenuActionGroup.add(this.fEditActionGroup);
    }

    this.fIconsActionGroup.add(this.fShowBigIconsAction);
    this.fIconsActionGroup.add(this.fShowSmallIconsAction);
    this.fPopupMenuActionGroup.add(this.fIconsActionGroup);

    this.fPopupMenu.setAction(this.fPopupMenuActionGroup);

    // One invoker per component, so the same menu opens over the shortcut pane and over the rest
    // of the page.
    new PopupMenuInvoker(this.fShortcutsSideBarPane, this.fPopupMenu, null, true);
    new PopupMenuInvoker(this, this.fPopupMenu, null, false);

    if (opaqueFlag)
      BasicAction.counter += 1;
  }

  /**
   * Works on a clone and swaps it in only when the listener is new, so a duplicate add leaves the
   * current Vector untouched.
   */
  public synchronized void addListSelectionListener(ListSelectionListener listener)
  {
    Vector copy;
    if (this.listeners == null)
      copy = new Vector(2);
    else
      copy = (Vector)this.listeners.clone();

    if (!copy.contains(listener))
    {
      copy.addElement(listener);
      this.listeners = copy;
    }
  }

  /**
   * Turns a missing class into a null return, which the static block treats as "skip this
   * registration".
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      return null; // no such class: its strategy is not registered
    }
  }

  public Point getPopupClickPoint()
  {
    return this.fPopupClickPoint;
  }

  public ActionPopupMenu getPopupMenu()
  {
    return this.fPopupMenu;
  }

  public ActionGroup getPopupMenuActionGroup()
  {
    return this.fPopupMenuActionGroup;
  }

  public ShortcutsSideBarPane getShortcutsSideBarPane()
  {
    return this.fShortcutsSideBarPane;
  }

  /**
   * Falls back to the shortcut pane when the superclass finds no item, converting the point from
   * page coordinates to pane coordinates first.
   */
  public SideBarItem getSideBarItemForLocation(Point point)
  {
    SideBarItem item = super.getSideBarItemForLocation(point);
    if (item == null)
      item = this.fShortcutsSideBarPane.getSideBarItemForLocation(SwingUtilities.convertPoint(this, point, this.fShortcutsSideBarPane));
    return item;
  }

  /**
   * Does nothing when no listeners exist or the listener is not registered; otherwise it removes
   * the listener from a clone and installs that clone.
   */
  public synchronized void removeListSelectionListener(ListSelectionListener listener)
  {
    if ((this.listeners == null) || (!this.listeners.contains(listener)))
      return;
    Vector copy = (Vector)this.listeners.clone();
    copy.removeElement(listener);
    this.listeners = copy;
  }

  void setPopupClickPoint(Point point)
  {
    this.fPopupClickPoint = point;
  }

  /**
   * The popup menu is not a child of this page, so updating the page's component tree would not
   * reach it and it is refreshed here. The null check covers a call made before the field
   * initializer has run.
   */
  public void updateUI()
  {
    super.updateUI();

    if (this.fPopupMenu == null)
      return;
    SwingUtilities.updateComponentTreeUI(this.fPopupMenu);
  }

  /**
   * Passes the pane's event on unchanged to each registered listener, in the order they were
   * added.
   */
  public void valueChanged(ListSelectionEvent event)
  {
    int i = 0;

    // when the flag is set, the first listener is notified without the bounds check
    boolean skipCheck = SideBarPage.opaqueFlag;

    while (skipCheck || ((this.listeners != null) && (i < this.listeners.size())))
    {
      ((ListSelectionListener)this.listeners.get(i)).valueChanged(event);

      i++;
      skipCheck = false;
    }
  }

  // first stage of the string decoding: single-character strings get their character xored
  private static char[] toXorChars(String paramString) {
    char[] arrayOfChar = paramString.toCharArray();
    int j;
    do {
      j = arrayOfChar.length;
      if (j != 1)
        return arrayOfChar;
    } while (j == 0);

    arrayOfChar[0] ^= 0x32;
    return arrayOfChar;
  }


  // second stage of the string decoding: xors every character with a rotating key
  private static String fromXorChars(char[] paramArrayOfChar)
  {
    int j = paramArrayOfChar.length;
    int k = 0;
    boolean checkEnd = true;

    while (true)
    {
      if (checkEnd && (j <= k))
        return new String(paramArrayOfChar).intern();

      int key;
      // The key repeats every five characters: for example, index 7 gives 7 % 5 = 2 and takes the
      // third key.
      switch (k % 5)
      {
      case 0:
        key = 118;
        break;
      case 1:
        key = 58;
        break;
      case 2:
        key = 21;
        break;
      case 3:
        key = 92;
        break;
      default:
        key = 50;
      }
      paramArrayOfChar[k] = ((char)(paramArrayOfChar[k] ^ key));
      k += 1;
      checkEnd = true;
    }
  }



}
