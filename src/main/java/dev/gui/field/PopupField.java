package dev.gui.field;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

/*
 * An edit field with a button that shows a panel (a calendar, a calculator) in a popup under the field.
 * A plain JComponent without UI delegate: its constructor calls no colour or locale getter, which
 * subclasses override with members their own constructors set.
 */
public class PopupField extends JComponent
{
	protected JComponent fField;
	protected JComponent fPopupPanel;
	protected JButton fPopupButton;
	protected JPopupMenu fPopup;

	public PopupField()
	{
		setLayout(new BorderLayout());
		fPopup = new JPopupMenu();
		fPopupButton = new BasicArrowButton(SwingConstants.SOUTH);
		fPopupButton.addActionListener(new PopupButtonListener(this));
		// a press on the button leaves the popup open, as on a combo box arrow, so that the button can close it
		fPopupButton.putClientProperty("doNotCancelPopup", new JComboBox().getClientProperty("doNotCancelPopup"));
		add(fPopupButton, BorderLayout.EAST);
	}

	/*
	 * called before the popup shows: subclasses bring the panel up to date
	 */
	protected void beforeShowPopup()
	{
	}

	/*
	 * shows the popup panel under the field, or hides it when it shows
	 */
	protected void btnPopup_actionPerformed(ActionEvent e)
	{
		if (fPopup.isVisible())
		{
			fPopup.setVisible(false);
			return;
		}
		if (fPopupPanel == null)
			return;
		beforeShowPopup();
		fPopup.show(this, 0, getHeight());
	}

	public JComponent getField()
	{
		return fField;
	}

	public void setField(JComponent field)
	{
		if (fField != null)
			remove(fField);
		fField = field;
		if (field != null)
			add(field, BorderLayout.CENTER);
		revalidate();
	}

	public JComponent getPopupPanel()
	{
		return fPopupPanel;
	}

	public void setPopupPanel(JComponent popupPanel)
	{
		if (fPopupPanel != null)
			fPopup.remove(fPopupPanel);
		fPopupPanel = popupPanel;
		if (popupPanel != null)
			fPopup.add(popupPanel);
	}

	public void setPopupButtonToolTipText(String text)
	{
		fPopupButton.setToolTipText(text);
	}
}
