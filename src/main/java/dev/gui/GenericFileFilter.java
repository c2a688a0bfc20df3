package dev.gui;

import dev.util.StringUtils;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/*
 * A file chooser filter for a comma separated list of extensions: it accepts the folders
 * and the files whose names end with one of them.
 */
public class GenericFileFilter extends FileFilter
{
	protected String fDescription;
	protected String[] fExtensions;

	public GenericFileFilter(String description, String extensions)
	{
		fDescription = description;
		fExtensions = StringUtils.parseString(extensions, ',');
	}

	public boolean accept(File file)
	{
		if (file.isDirectory())
			return true;
		String name = file.getName().toLowerCase();
		for (int i = 0; fExtensions != null && i < fExtensions.length; i++)
		{
			if (name.endsWith(fExtensions[i].toLowerCase()))
				return true;
		}
		return false;
	}

	public String[] getAcceptableExtensions()
	{
		return fExtensions;
	}

	public String getDescription()
	{
		return fDescription;
	}
}
