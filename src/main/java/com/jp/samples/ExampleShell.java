/*
 * Starts a demo application. main builds the user interface on the event dispatch thread and
 * starts an UpdateThread. start installs a menu bar, a card-layout screen manager, a status bar
 * and five screens into one AppFrame. The status bar shows dates picked in either calendar and
 * final calculator results, and the inspector screen lists the calendar's bean properties.
 */
package com.jp.samples;

import com.jp.comp.calculator.CalcResultEvent;
import com.jp.comp.calculator.CalcResultListener;
import com.jp.comp.calculator.CalculatorField;
import com.jp.comp.calendar.CalendarComponent;
import com.jp.comp.calendar.CalendarPopupField;
import com.jp.comp.combo.ColorComboBox;
import com.jp.comp.combo.CountryComboBox;
import com.jp.comp.combo.LocaleComboBox;
import com.jp.comp.combo.MonthComboBox;
import com.jp.comp.combo.StateComboBox;
import com.jp.comp.field.FileChooserField;
import com.jp.comp.inspector.BeanPropertyTableModel;
import com.jp.comp.inspector.InspectorTable;
import dev.gui.actions.BasicAction;
import dev.kit.appshell.AbstractAppScreen;
import dev.kit.appshell.AppFrame;
import dev.kit.appshell.AppScreen;
import dev.kit.appshell.AppScreenIcons;
import dev.kit.appshell.AppShell;
import dev.kit.appshell.BasicAppScreenManager;
import dev.kit.appshell.UpdateThread;
import dev.kit.appshell.actions.ActionGroup;
import dev.kit.appshell.comp.StatusBar;
import dev.kit.appshell.comp.menu.ActionMenuBar;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/*
 * Example program: an application shell frame with a menu bar, a status bar
 * and a screen for each group of the library's components.
 */
public class ExampleShell
{
	/*
	 * shows one screen at a time
	 */
	static class Screens extends BasicAppScreenManager
	{
		/**
		 * Screens are cards named by their ids, so only the active screen is visible.
		 */
		Screens()
		{
			setLayout(new CardLayout());
		}

		protected void addAppScreen(AppScreen screen)
		{
			// The card name must equal the id that activateAppScreen shows; a Screen's id is its
			// lower-cased title, e.g. "Combo boxes" becomes "combo boxes".
			add((Component)screen, screen.getId());
		}

		protected void removeAppScreen(AppScreen screen)
		{
			remove((Component)screen);
		}

		protected void activateAppScreen(AppScreen screen)
		{
			((CardLayout)getLayout()).show(this, screen.getId());
		}
	}

	/*
	 * a screen holding the given components
	 */
	static class Screen extends AbstractAppScreen
	{
		/**
		 * The single title serves as the component name, the id source, the title and both
		 * descriptions.
		 */
		private final String fTitle;

		Screen(String title, JComponent[] components)
		{
			fTitle = title;
			setName(title);
			for(int i = 0; i < components.length; i++)
				add(components[i]);
		}

		public String getId()
		{
			// Titles that differ only in case would give the same card name.
			return fTitle.toLowerCase();
		}

		public AppScreenIcons getIcons()
		{
			return null;
		}

		public String getLongDescription()
		{
			return fTitle;
		}

		public String getShortDescription()
		{
			return fTitle;
		}

		public String getTitle()
		{
			return fTitle;
		}
	}

	public static void main(String[] args)
	{
		// The components are built on the event dispatch thread, while the update thread starts at
		// once from the main thread without waiting for the frame.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				start();
			}
		});
		new UpdateThread().start();
	}

	static void start()
	{
		AppShell shell = new AppShell();
		// Registered as the shared instance before any action runs, because the Exit action
		// reaches it through AppShell.getInstance().
		AppShell.setInstance(shell);
		AppFrame frame = new AppFrame("Components");
		Screens screens = new Screens();

		BasicAction exit = new BasicAction()
		{
			public void actionPerformed(ActionEvent e)
			{
				AppShell.getInstance().exit();
			}
		};
		exit.setName("Exit");
		exit.setMnemonicKey(KeyEvent.VK_X);
		ActionGroup file = new ActionGroup("File", KeyEvent.VK_F);
		file.add(exit);
		// The menus appear in the order added: File, then frame activation, then screen
		// activation.
		ActionGroup menus = new ActionGroup();
		menus.add(file);
		menus.add(shell.getActivateAppFrameActionGroup());
		menus.add(screens.getScreenActivationActionGroup());
		frame.installAppModule(new ActionMenuBar(menus));
		frame.installAppModule(screens);
		final StatusBar status = new StatusBar();
		frame.installAppModule(status);

		// a picked date arrives as the command of the calendars' action events
		ActionListener datePicked = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				status.setStatus(e.getActionCommand());
			}
		};
		CalendarComponent calendar = new CalendarComponent();
		calendar.addActionListener(datePicked);
		CalendarPopupField dateField = new CalendarPopupField();
		dateField.addActionListener(datePicked);

		CalculatorField calculator = new CalculatorField();
		calculator.addCalcResultListener(new CalcResultListener()
		{
			public void resultChanged(CalcResultEvent event)
			{
				// Only final results reach the status bar; intermediate values are ignored.
				if(event.isFinalResult())
					status.setStatus(String.valueOf(event.getResult()));
			}

			// Changes in the number of fraction digits are ignored.
			public void fractionDigitsChanged(CalcResultEvent event)
			{
			}
		});

		// the InspectorPanel never shows its table (README, hidden strings): the table is shown itself
		InspectorTable inspector = new InspectorTable();
		inspector.setShowType(BeanPropertyTableModel.SHOW_TYPE_NORMAL);
		// The inspector edits the same calendar object that the first screen shows.
		inspector.setBean(calendar);

		Screen first = new Screen("Calendar", new JComponent[] { calendar, dateField });
		frame.installAppModule(first);
		frame.installAppModule(new Screen("Calculator", new JComponent[] { calculator }));
		frame.installAppModule(new Screen("Combo boxes", new JComponent[] { new ColorComboBox(), new CountryComboBox(),
			new LocaleComboBox(), new MonthComboBox(), new StateComboBox() }));
		FileChooserField fileField = new FileChooserField();
		// Gives the file field a preferred size of 300 by 24 pixels.
		fileField.setPreferredSize(new Dimension(300, 24));
		frame.installAppModule(new Screen("File", new JComponent[] { fileField }));
		// The scroll pane also shows the table's column header.
		frame.installAppModule(new Screen("Inspector", new JComponent[] { new JScrollPane(inspector) }));
		// The calendar screen is the one shown at start.
		screens.setActiveAppScreen(first);

		// The frame opens at 640 by 480 pixels.
		frame.setSize(640, 480);
		frame.setVisible(true);
	}
}
