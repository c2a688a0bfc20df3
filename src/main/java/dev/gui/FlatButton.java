/*
 * Draws a flat Swing button with no background or outline until it is hovered, pressed or
 * selected. Then paintComponent paints a state fill and RolloverButtonBorder draws a thin 3D
 * frame. Focus and content-area filling are turned off, and updateUI puts the border back after
 * each look-and-feel change. Mouse enter, exit and click call the empty buttonSelectionChanged
 * hook with true or false.
 */
package dev.gui;

import dev.gui.actions.BasicActionSupport;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicBorders.ButtonBorder;

public class FlatButton extends JButton implements MouseListener
{
	protected BasicActionSupport fActionSupport;
	protected Border fBorder;
	/**
	 * A value of -1 leaves that axis to the look and feel, so by default only the height is
	 * pinned.
	 */
	protected int fFixedHeight = FIXED_HEIGHT;
	protected int fFixedWidth = -1;
	protected class RolloverButtonBorder extends ButtonBorder
	{
		public RolloverButtonBorder(Color s, Color ds, Color h, Color lh)
		{
			super(s, ds, h, lh);
		}
		
		/**
		 * Gives a fixed 2-pixel margin on every side by filling in the caller's Insets object and
		 * returning it.
		 */
		public Insets getBorderInsets(Component c, Insets insets)
		{
			insets.bottom = 2;
			insets.left = 2;
			insets.right = 2;
			insets.top = 2;
			
			return insets;
		}
	
		/**
		 * Paint the border.
		 */
		public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
		{
			AbstractButton b = (AbstractButton) c;
			ButtonModel model = b.getModel();
			
			// If the parent's background equals the shadow colour, the frame would blend into it,
			// so darkShadow is used instead.
			Color shade = shadow;
			Container cc = b.getParent();
			if (cc != null)
			{
				final Color backColor = cc.getBackground();
				if (backColor.equals(shadow) )
					shade = darkShadow;
			}
	
			// A rollover frame is skipped only while the mouse is pressed here but dragged off,
			// which is pressed but not armed. A live press or a selected state draws shade on the
			// top and left with light on the bottom and right, which looks sunken. Any other
			// rollover swaps these colours so the button looks raised.
			if ((model.isRollover()) && !(model.isPressed() && !model.isArmed()))
			{
				Color oldColor = g.getColor();
				g.translate(x,y);

				if ((model.isPressed() && model.isArmed()) || model.isSelected())
				{
					g.setColor(shade);
					g.drawRect(0, 0, width -1, height - 1);

					g.setColor(lightHighlight);
					g.drawLine(width-1, 0, width-1, height-1);
					g.drawLine(0, height-1, width-1, height-1);					
				}
				else
				{
					g.setColor(lightHighlight);
					g.drawRect(0, 0, width-1, height-1);
	
					g.setColor(shade);
					g.drawLine(width-1, 0, width-1, height-1);
					g.drawLine(0, height-1, width-1, height-1);
				}
	
				g.translate(-x, -y);
				g.setColor(oldColor);
			} 
			else if (model.isSelected() ) 
			{
				g.setColor(shade);
				g.drawRect(0, 0, width -1, height - 1);

				g.setColor(lightHighlight);
				g.drawLine(width-1, 0, width-1, height-1);
				g.drawLine(0, height-1, width-1, height-1);					
			}	    
		}
	}

	private static String actionNameKey = "".intern();

	public FlatButton()
	{
		super();

		fActionSupport = new BasicActionSupport(this);
		fBorder = new RolloverButtonBorder(UIUtils.BUTTON_SHADOW, UIUtils.BUTTON_DARK_SHADOW, UIUtils.BUTTON_HIGHLIGHT, UIUtils.BUTTON_LIGHT_HIGHLIGHT);
		
		addMouseListener(this);
		init();
		// JButton's constructor already called updateUI before fBorder was set, so it is called
		// again here to install the border.
		updateUI();
	}

	public void buttonSelectionChanged(boolean selection)
	{
	}
	
	public int getFixedHeight()
	{
		return fFixedHeight;
	}

	public int getFixedWidth()
	{
		return fFixedWidth;
	}
		
	public Dimension getPreferredSize()
	{
		Dimension preferredSize = super.getPreferredSize();
		
		// For example, a natural size of 80x22 becomes 80x26 with the defaults.
		if (fFixedHeight > -1)
		{
			preferredSize.height = fFixedHeight;
		}
	
		if (fFixedWidth > -1)
		{
			preferredSize.width = fFixedWidth;
		}
	
		return preferredSize;
	}
		
	protected void init()
	{
		setContentAreaFilled(false);
		setDefaultCapable(false);
		setFocusPainted(false);
		setRequestFocusEnabled(false);
		setFocusable(false);
		setRolloverEnabled(true);
	}

	public void mouseClicked(MouseEvent e)
	{
		buttonSelectionChanged(false);
	}

	public void mouseEntered(MouseEvent e)
	{
		buttonSelectionChanged(true);
	}
	
	public void mouseExited(MouseEvent e)
	{
		buttonSelectionChanged(false);
	}

	public void mousePressed(MouseEvent e)
	{
	}
	
	public void mouseReleased(MouseEvent e)
	{
	}
	
	protected void paintComponent(Graphics g)
	{
		Graphics2D g2 = (Graphics2D) g;
		
		// The priority is pressed-and-armed, then rollover, then selected. Content-area filling is
		// off, so this fill is the only background, and JButton then draws only the icon and text.
		if (getModel().isPressed() && getModel().isArmed())
		{
			g2.setPaint(UIUtils.getButtonPaint(UIUtils.BUTTON_PRESSED_BG, getSize()));
			g.fillRect(0, 0, getWidth(), getHeight());
	
			super.paintComponent(g);
		
			return;
		}
		else if (getModel().isRollover())
		{
			g2.setPaint(UIUtils.getButtonPaint(UIUtils.BUTTON_ROLLOVER_BG, getSize()));
			g.fillRect(0, 0, getWidth(), getHeight());
	
			super.paintComponent(g);
	
			return;
		}
		else if (getModel().isSelected())
		{
			g2.setPaint(UIUtils.getButtonPaint(UIUtils.BUTTON_SELECTED_BG, getSize()));
			g.fillRect(0, 0, getWidth(), getHeight());
		}
	
		super.paintComponent(g);
	}
	
	public void removeNotify()
	{
		super.removeNotify();
		// Drops the hover state when the button leaves its hierarchy, so it does not reappear
		// rolled over. The hook receives false, and the null event is never read.
		mouseExited(null);
		getModel().setRollover(false);
	}
	
	public void setAction(Action a)
	{
		// This runs before super.setAction, so getAction still returns the previous action to pass
		// along.
		fActionSupport.actionChange(a, getAction());
		super.setAction(a);
	}

	public void setFixedHeight(int fixedHeight)
	{
		fFixedHeight = fixedHeight;
	}
	
	public void setFixedWidth(int fixedWidth)
	{
		fFixedWidth = fixedWidth;
	}
	
	public void setMnemonic(int mnemonic)
	{
		// The call is ignored when an action is attached that has no value for actionNameKey.
		if (getAction() == null || getAction().getValue(actionNameKey) != null)
		{
			super.setMnemonic(mnemonic);
		}
	}
	
	public void setText(String text)
	{
		if (getAction() == null || getAction().getValue(actionNameKey) != null)
		{
			super.setText(text);
		}
	}
	
	public void updateUI()
	{
		super.updateUI();
		setBorder(fBorder);
	}
	
	public static final int FIXED_HEIGHT = 26;
	public static final int FIXED_WIDTH = 26;
		
}
