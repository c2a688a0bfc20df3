package dev.gui;

import javax.swing.JTextField;

/*
 * The text field of the file chooser field.
 */
public class JTextFieldEx extends JTextField
{
	public JTextFieldEx()
	{
		super();
	}
}
