/*
 * A JLabel that behaves as a hyperlink. On entry it switches to a hand cursor and hyperlinkColor,
 * and on exit it restores the saved cursor and colour. Each change fires a HyperlinkEvent to
 * registered listeners. A click clears the hover state, opens hyperlinkURL in a browser when
 * allowed, and fires ACTIVATED. The mouseIn flag guards onMouseEntered and onMouseExited, so
 * repeated calls do nothing. Disabling or hiding the label forces an exit, and mouse movement
 * works the rolloverTimer.
 */
package dev.gui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class HyperlinkLabel extends JLabel implements MouseListener, MouseMotionListener
{
	protected boolean fCallBrowser = true;
	protected boolean fExpireRollover;
	private DelayedInvoker rolloverTimer;
	private static HyperlinkLabelUI uiDelegate;
	/**
	 * Copy-on-write: add and remove swap in a cloned Vector under the lock. fireHyperlinkUpdate
	 * can then loop over the current snapshot without locking, and duplicate listeners are
	 * ignored.
	 */
	private transient Vector listeners;
	private String hyperlinkURL = null;
	private Color hyperlinkColor = null;
	private boolean mouseIn = false;
	private Cursor savedCursor = null;
	private Color savedForeground = null;
	private static String defaultUrl;
		
	public HyperlinkLabel()
	{
		super();
		fExpireRollover = true;
		// Each constructor repeats this setup after super(). HIDE_TIMEOUT is read here, so
		// changing it affects only labels created later.
		rolloverTimer = new DelayedInvoker(HIDE_TIMEOUT, new RolloverExpiry(this));
		addListeners();
	}
	
	public HyperlinkLabel(Icon image)
	{
		super(image);
		fExpireRollover = true;
		rolloverTimer = new DelayedInvoker(HIDE_TIMEOUT, new RolloverExpiry(this));
		addListeners();
	}

	public HyperlinkLabel(Icon image, int horizontalAlignment)
	{
		super(image, horizontalAlignment);
		fExpireRollover = true;
		rolloverTimer = new DelayedInvoker(HIDE_TIMEOUT, new RolloverExpiry(this));
		addListeners();
	}

	public HyperlinkLabel(String text)
	{
		super(text);
		fExpireRollover = true;
		rolloverTimer = new DelayedInvoker(HIDE_TIMEOUT, new RolloverExpiry(this));
		addListeners();
	}

	public HyperlinkLabel(String text, int horizontalAlignment)
	{
		super(text, horizontalAlignment);
		fExpireRollover = true;
		rolloverTimer = new DelayedInvoker(HIDE_TIMEOUT, new RolloverExpiry(this));
		addListeners();
	}

	public HyperlinkLabel(String text, Icon image, int horizontalAlignment)
	{
		super(text, image, horizontalAlignment);
		fExpireRollover = true;
		rolloverTimer = new DelayedInvoker(HIDE_TIMEOUT, new RolloverExpiry(this));
		addListeners();
	}
	
	public synchronized void addHyperlinkListener(HyperlinkListener listener)
	{
		Vector v = (listeners == null) ? new Vector(2) : (Vector) listeners.clone();
		if (!v.contains(listener))
		{
			v.addElement(listener);
			listeners = v;
		}
	}

	protected void fireHyperlinkUpdate(HyperlinkEvent.EventType type)
	{
		try
		{
			URL url = null;
			try
			{
				// With no hyperlinkURL set, defaultUrl is used instead. If a URL cannot be built
				// from the string, the event carries a null URL rather than failing.
				url = new URL((hyperlinkURL == null) ? defaultUrl : hyperlinkURL);
			}
			catch (MalformedURLException ex)
			{
				// no URL can be made of it: the event carries none
			}
			HyperlinkEvent e = new HyperlinkEvent(this, type, url, getToolTipText());
			if (listeners != null)
			{
				Vector listenerList = listeners;
				int n = listenerList.size();
				// An exception from any listener ends the loop, so later listeners miss this
				// event. The exception is printed rather than thrown.
				for (int i = 0; i < n; i++)
				{
					((HyperlinkListener) listenerList.elementAt(i)).hyperlinkUpdate(e);
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public Color getHyperlinkColor()
	{
		return (hyperlinkColor != null) ? hyperlinkColor : getForeground();
	}

	public String getHyperlinkURL()
	{
		return hyperlinkURL;
	}

	private void addListeners()
	{
		addMouseListener(this);
		addMouseMotionListener(this);
	}
	
	public boolean isCallBrowser()
	{
		return fCallBrowser;
	}

	public boolean isExpireRollover()
	{
		return fExpireRollover;
	}
	
	public boolean isMouseIn()
	{
		return mouseIn;
	}

	public void mouseClicked(MouseEvent event)
	{
		if (!isEnabled())
		{
			return;
		}
		// The hover state is reset before acting, so the next mouseMoved re-enters through
		// onMouseEntered and fires ENTERED again.
		onMouseExited();
		
		if (hyperlinkURL != null && fCallBrowser)
		{
			ExternalBrowser.callBrowser(hyperlinkURL);
		}
		fireHyperlinkUpdate(HyperlinkEvent.EventType.ACTIVATED);
	}

	public void mouseDragged(MouseEvent event)
	{
	}
	
	public void mouseEntered(MouseEvent event)
	{
		if (isEnabled())
		{
			onMouseEntered();
		}
	}

	public void mouseExited(MouseEvent event)
	{
		if (isEnabled())
		{
			onMouseExited();
		}
	}
				
	public void mouseMoved(MouseEvent event)
	{
		if (!isEnabled())
		{
			return;
		}
		
		// Movement after the hover state was cleared, for example after a click, counts as a fresh
		// entry.
		if (!mouseIn)
		{
			onMouseEntered();
			return;
		}
		
		if (isExpireRollover()) rolloverTimer.takeUp();
	}

	public void mousePressed(MouseEvent event)
	{
	}

	public void mouseReleased(MouseEvent event)
	{
	}

	public void onMouseEntered()
	{
		if (!mouseIn)
		{
			// The cursor and foreground are saved before they change so that onMouseExited can
			// restore them. The foreground is saved only when hyperlinkColor is set.
			if (isExpireRollover()) rolloverTimer.takeUp();
			mouseIn = true;
			savedCursor = getCursor();
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			if (hyperlinkColor != null)
			{
				savedForeground = getForeground();
				setForeground(hyperlinkColor);
			}
			repaint();
			fireHyperlinkUpdate(HyperlinkEvent.EventType.ENTERED);
		}
	}

	public void onMouseExited()
	{
		if (mouseIn)
		{
			if (isExpireRollover()) rolloverTimer.stop();
			mouseIn = false;
			setCursor(savedCursor);
			if (hyperlinkColor != null)
			{
				setForeground(savedForeground);
			}
			repaint();
			fireHyperlinkUpdate(HyperlinkEvent.EventType.EXITED);
		}
	}
	
	public synchronized void removeHyperlinkListener(HyperlinkListener listener)
	{
		Vector v = listeners;
		if (v != null && v.contains(listener))
		{
			v = (Vector) listeners.clone();
			v.removeElement(listener);
			listeners = v;
		}
	}

	public void setCallBrowser(boolean callBrowser)
	{
		fCallBrowser = callBrowser;
	}

	public void setEnabled(boolean e)
	{
		super.setEnabled(e);
		// Drops any hover look, since a disabled label ignores the mouse events that would
		// otherwise clear it.
		onMouseExited();
	}

	public void setExpireRollover(boolean expireRollover)
	{
		fExpireRollover = expireRollover;
	}

	public void setHyperlinkColor(Color newColor)
	{
		hyperlinkColor = newColor;
	}

	public void setHyperlinkURL(String newUrl)
	{
		hyperlinkURL = newUrl;
	}

	public void setMouseIn(boolean inside)
	{
		// Changes only the flag and the colour: the cursor, the timer and the listeners are left
		// untouched.
		if (mouseIn != inside)
		{
			mouseIn = inside;
			if (hyperlinkColor != null)
			{
				if (mouseIn)
				{
					savedForeground = getForeground();
					setForeground(hyperlinkColor);
				}
				else
				{
					setForeground(savedForeground);
				}
			}
		}
	}

	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
		onMouseExited();
	}

	public void updateUI()
	{
		// Every instance shares one static HyperlinkLabelUI whatever the look and feel. It already
		// exists when JLabel's constructor calls this method, because the static block runs first.
		setUI(uiDelegate);
	}

	static {
		defaultUrl = "".intern();

		HIDE_TIMEOUT = 7000;
		uiDelegate = new HyperlinkLabelUI();
	}

	public static int HIDE_TIMEOUT;
	
}
