/*
 * A scroll pane with no scroll bars that scrolls its view vertically by fScrollIncrement pixels
 * (16 by default), using an up and a down button. Viewport change events show or hide each button
 * depending on whether content lies above or below the visible area. Button model change events
 * start fAutoScrollInvoker while a button is armed and stop it otherwise. Clicks reach
 * actionPerformed, which scrolls one increment.
 */
package dev.kit.appshell.comp.sidebar;

import dev.gui.DelayedInvoker;

import java.awt.Component;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SideBarScrollPane extends JScrollPane implements ChangeListener, ActionListener
  {
  public static final int AUTOSCROLL_REPEAT_DELAY = 200;
  public static final int AUTOSCROLL_START_DELAY = 1000;
  protected JButton btnScrollDown;
  protected JButton btnScrollUp;
  protected DelayedInvoker fAutoScrollInvoker;
  protected int fScrollIncrement;
  
  public SideBarScrollPane()
    {
    this.fScrollIncrement = 16;
    this.btnScrollUp = new JButton(new HyperlinkLabelUI(true));
    this.btnScrollDown = new JButton(new HyperlinkLabelUI(false));
    this.fAutoScrollInvoker = new DelayedInvoker(AUTOSCROLL_START_DELAY, new AutoScrollListener(this));
    setLayout(new SideBarScrollPaneLayout(this));
    setHorizontalScrollBarPolicy(HORIZONTAL_SCROLLBAR_NEVER);
    setVerticalScrollBarPolicy(VERTICAL_SCROLLBAR_NEVER);
    setupScrollButton(this.btnScrollUp);
    // tooltipTexts[1] belongs to the up button and tooltipTexts[0] to the down button.
    this.btnScrollUp.setToolTipText(tooltipTexts[1]);
    add(this.btnScrollUp, 0);
    setupScrollButton(this.btnScrollDown);
    this.btnScrollDown.setToolTipText(tooltipTexts[0]);
    add(this.btnScrollDown, 1);
    }

  public void actionPerformed(ActionEvent event)
    {
    if (event.getSource() == this.btnScrollUp)
      {
      scroll(true);
      if (!SideBarPage.opaqueFlag)
        return;
      }
    if (event.getSource() == this.btnScrollDown)
      scroll(false);
    }

  public int getScrollIncrement()
    {
    return this.fScrollIncrement;
    }

  public void removeNotify()
    {
    super.removeNotify();
    // Stops the auto-scroll invoker once the pane leaves its hierarchy, so no scroll step is
    // triggered on a removed component.
    this.fAutoScrollInvoker.stop();
    }

  protected void scroll(boolean up)
    {
    // getViewPosition returns a new Point; changing it has no effect until it is passed to
    // setViewPosition.
    Point position = getViewport().getViewPosition();
    if (up)
      {
      position.y -= this.fScrollIncrement;
      // Clamped at the top: at y = 10 with increment 16, scrolling up gives -6, which becomes 0.
      if (position.y < 0)
        position.y = 0;
      if (!SideBarPage.opaqueFlag)
        {
        getViewport().setViewPosition(position);
        repaint();
        return;
        }
      }
    position.y += this.fScrollIncrement;
    // The largest y is the view height minus the viewport height; for example, a 500-pixel view in
    // a 300-pixel viewport stops at 200.
    int i = getViewport().getViewSize().height - getViewport().getHeight();
    if (position.y > i)
      position.y = i;
    getViewport().setViewPosition(position);
    repaint();
    }

  public void setScrollIncrement(int scrollIncrement)
    {
    this.fScrollIncrement = scrollIncrement;
    }

  public void setViewport(JViewport viewport)
    {
    // JScrollPane's constructor installs the first viewport through this method, when there is no
    // previous one yet, hence the null checks. The listener moves to whichever viewport is
    // current, so button visibility keeps tracking it.
    JViewport current = getViewport();
    if (current != null)
      current.removeChangeListener(this);
    super.setViewport(viewport);
    current = getViewport();
    if (current != null)
      current.addChangeListener(this);
    }

  protected void setupScrollButton(JButton button)
    {
    // Not default-capable and not focusable, so pressing a scroll button neither takes keyboard
    // focus nor makes it the root pane's default button.
    button.setDefaultCapable(false);
    button.setFocusable(false);
    button.setFocusPainted(false);
    button.setMargin(new Insets(0, 0, 0, 0));
    button.addActionListener(this);
    // Listening to the button model as well as to actions lets the pane see armed changes on press
    // and release, which drive auto-scroll.
    button.getModel().addChangeListener(this);
    }

  public void stateChanged(ChangeEvent event)
    {
    boolean flag = SideBarPage.opaqueFlag;
    if (event.getSource() == getViewport())
      {
      updateScrollButtons();
      if (!flag)
        return;
      }
    if (event.getSource() == this.btnScrollUp.getModel() || event.getSource() == this.btnScrollDown.getModel())
      {
      ButtonModel model = (ButtonModel)event.getSource();
      // A model is armed while the mouse is pressed over its button; releasing or dragging off
      // disarms it and stops the invoker.
      if (model.isArmed())
        {
        // keep scrolling while the button is held down
        this.fAutoScrollInvoker.takeUp(model, AUTOSCROLL_START_DELAY);
        if (!flag)
          return;
        }
      this.fAutoScrollInvoker.stop();
      }
    }

  protected void updateScrollButtons()
    {
    Component view = getViewport().getView();
    // The view is a child of the viewport, so a negative y means content is hidden above. Example:
    // a view at y = -40 with height 500 in a 300-pixel viewport shows both buttons, since -40 < 0
    // and 300 < 460.
    this.btnScrollUp.setVisible(view.getY() < 0);
    this.btnScrollDown.setVisible(getViewport().getHeight() < view.getY() + view.getHeight());
    }

  public void updateUI()
    {
    super.updateUI();
    // Cleared after super.updateUI, so a look and feel change does not restore the default scroll
    // pane border.
    setBorder(null);
    }

  private static String[] tooltipTexts;

  /**
   * Runs when the class loads, so tooltipTexts is filled before any constructor reads it, even
   * though it is declared after the constructor.
   */
  static
    {
    String[] texts = new String[2];
    texts[0] = decode("");
    texts[1] = decode("");
    tooltipTexts = texts;
    }

  // Reverses the XOR scrambling of the embedded strings.
  private static String decode(String encoded)
    {
    // Same position-based XOR with a different five-key cycle; for example, position 6 uses 72
    // because 6 % 5 = 1. The results are interned.
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++)
      {
      int key;
      switch (i % 5)
        {
        case 0:
          key = 113;
          break;
        case 1:
          key = 72;
          break;
        case 2:
          key = 24;
          break;
        case 3:
          key = 76;
          break;
        default:
          key = 118;
          break;
        }
      chars[i] = (char)(chars[i] ^ key);
      }
    return new String(chars).intern();
    }
  }
