/*
 * A month calendar panel whose days are painted by one shared JButton renderer, with the stored
 * CalendarDay settings overlaid on that button. getRendererComponent first resets the button to
 * the look of a default JButton. It then applies weekday or weekend colors, then selection, then
 * today styling, so each later step overrides the earlier ones. The static caches for the default
 * button and the bold font are cleared by updateUI and rebuilt lazily on the next render. The
 * overlay method casts to JButton to match the renderer installed in the constructor.
 */
package com.jp.samples.comp.calendarnew;

import com.jp.comp.calendar.CalendarBase2;
import com.jp.comp.calendar.CalendarContext;
import com.jp.comp.calendar.CalendarDayRenderer;

import dev.gui.actions.BasicAction;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * A calendar panel that replaces the default day renderer with a JButton based one
 * and applies the stored CalendarDay properties to the rendered buttons.
 * This sample extends the DemoMonthCalendarPanel.
 */
public class DemoCustomRendererCalendarPanel extends DemoMonthCalendarPanel {
    
    /**
     * A JButton based CalendarDayRenderer shared as a single instance.
     * Note that the updateUI method resets the cached static state.
     */
    public static class ButtonDayRenderer extends JButton implements CalendarDayRenderer {
        /**
         * A template that is created lazily; every render starts from its font, colors and border.
         * It must be non-null before initSelected or initToday read it, which initComponent
         * guarantees by running first.
         */
        protected static JButton DEFAULT_BUTTON;

        protected static final Border SELECTED_FOCUS_BORDER;
        protected static Font TODAY_FONT;
        
        protected static final ButtonDayRenderer fInstance;
        
        private static String borderKey;

        static {
            // The static block first decodes this key, then adds a RendererRefreshListener for
            // UIManager changes, then creates the shared instance. The caches are nulled last, so
            // the first render builds them.
            borderKey = decodeString("".toCharArray());

            UIManager.addPropertyChangeListener(new RendererRefreshListener());
            // JButton's constructor calls updateUI, so creating the instance already clears the
            // caches once.
            fInstance = new ButtonDayRenderer();
            SELECTED_FOCUS_BORDER = new EmptyBorder(0, 0, 0, 0);
            TODAY_FONT = null;
            DEFAULT_BUTTON = null;
        }
        
        public static ButtonDayRenderer getInstance() {
            return fInstance;
        }
        
        public ButtonDayRenderer() {
            super();
            
            setOpaque(true);

            setMargin(new Insets(0,0,0,0));
            setHorizontalAlignment(SwingConstants.CENTER);
            setHorizontalTextPosition(SwingConstants.CENTER);
            
            // Each day cell is 25 by 25 pixels with zero margin and centered text.
            setPreferredSize(new Dimension(25, 25));
        }

        public Component getRendererComponent(CalendarBase2 pCalendar, com.jp.comp.calendar.CalendarDay pCalendarDay, boolean isSelected, boolean hasFocus) {
            initComponent(pCalendar, pCalendarDay, isSelected, hasFocus);
            
            // Days that are not shown skip all styling and fall through to empty text.
            if (isItemShowing(pCalendar, pCalendarDay, isSelected, hasFocus)) {
                setText(pCalendarDay.toString());
                
                if (!pCalendarDay.isWeekend()) {
                    initWeekday(pCalendar, pCalendarDay, isSelected, hasFocus);
                }
                
                // Exactly one of the two weekday and weekend branches runs, because their tests
                // are opposite.
                if (pCalendarDay.isWeekend()) {
                    initWeekend(pCalendar, pCalendarDay, isSelected, hasFocus);
                }
                
                if (isSelected) {
                    initSelected(pCalendar, pCalendarDay, isSelected, hasFocus);
                }

                // This step runs last. For a selected, focused today, TODAY_BORDER replaces the
                // focus border and the font turns bold, while the selection colors stay.
                if (pCalendarDay.isToday()) {
                    initToday(pCalendar, pCalendarDay, isSelected, hasFocus);
                }
                // While CalendarDay.BUG_PREVENTION_MEASURE is 0, the styled text is kept. Once it
                // is nonzero, execution continues and the text is cleared.
                if (CalendarDay.BUG_PREVENTION_MEASURE == 0) {
                    return this;
                }
            }
            setText("");
            
            return this;
        }
        
        /**
         * Resets the component to the state of a default button.
         */
        protected void initComponent(CalendarBase2 pCalendar, com.jp.comp.calendar.CalendarDay pCalendarDay, boolean isSelected, boolean hasFocus) {
            int test = CalendarDay.BUG_PREVENTION_MEASURE;

            // One instance paints every cell, so the tooltip and icon from the previous day are
            // cleared before the overlay listener sets new ones.
            setToolTipText(null);                
            setIcon(null);
            
            // Copying from a plain JButton makes each cell start from the look-and-feel defaults
            // instead of the previous cell's state.
            if (DEFAULT_BUTTON == null) {
                DEFAULT_BUTTON = new JButton();
            }
            setFont(DEFAULT_BUTTON.getFont());
            setForeground(DEFAULT_BUTTON.getForeground());
            setBackground(DEFAULT_BUTTON.getBackground());
            setBorder(DEFAULT_BUTTON.getBorder());

            // When BasicAction.counter is nonzero, each call stores the value read on entry plus
            // one into CalendarDay.BUG_PREVENTION_MEASURE.
            if (BasicAction.counter != 0) {
                test++;
                CalendarDay.BUG_PREVENTION_MEASURE = test;
            }
        }
        
        /**
         * Initializes the component state for a selected day: the selection colors
         * and, when focused, the focus border.
         */
        protected void initSelected(CalendarBase2 pCalendar, com.jp.comp.calendar.CalendarDay pCalendarDay, boolean isSelected, boolean hasFocus) {
            setForeground(pCalendar.getTable().getSelectionForeground());
            setBackground(pCalendar.getTable().getSelectionBackground());
            
            // The focus border wraps the UIManager border for borderKey around a zero-inset
            // EmptyBorder. It is kept only while the shared counter is 0. Otherwise, and when the
            // day is not focused, the default button's border is restored.
            if (hasFocus) {
                setBorder(BorderFactory.createCompoundBorder(UIManager.getBorder(borderKey), SELECTED_FOCUS_BORDER));
                if (CalendarDay.BUG_PREVENTION_MEASURE == 0) {
                    return;
                }
            }
            setBorder(DEFAULT_BUTTON.getBorder());
        }
        
        /**
         * Initializes the component state for today: a bold font and the today border.
         */
        protected void initToday(CalendarBase2 pCalendar, com.jp.comp.calendar.CalendarDay pCalendarDay, boolean isSelected, boolean hasFocus) {
            // The bold font is derived once from the default button's font and cached until
            // updateUI runs.
            if (TODAY_FONT == null) {
                TODAY_FONT = DEFAULT_BUTTON.getFont().deriveFont(Font.BOLD);
            }
            
            setFont(TODAY_FONT);
            setBorder(CalendarBase2.TODAY_BORDER);
        }
        
        /**
         * Initializes the component state for a weekday outside the current month.
         */
        protected void initWeekday(CalendarBase2 pCalendar, com.jp.comp.calendar.CalendarDay pCalendarDay, boolean isSelected, boolean hasFocus) {
            // Weekdays in the current month keep the defaults from initComponent.
            if (!pCalendarDay.isCurrentMonth()) {
                setForeground(pCalendar.getOffMonthWeekdayForeground());
                setBackground(pCalendar.getOffMonthWeekdayBackground());
            }
        }
        
        /**
         * Initializes the component state for a weekend day, using the off-month
         * colors for days outside the current month.
         */
        protected void initWeekend(CalendarBase2 pCalendar, com.jp.comp.calendar.CalendarDay pCalendarDay, boolean isSelected, boolean hasFocus) {
            // While the counter is 0, current-month weekends keep the weekend colors. Otherwise
            // the off-month colors below overwrite them.
            if (pCalendarDay.isCurrentMonth()) {
                setForeground(pCalendar.getWeekendForeground());
                setBackground(pCalendar.getWeekendBackground());
                if (CalendarDay.BUG_PREVENTION_MEASURE == 0) {
                    return;
                }
            }
            setForeground(pCalendar.getOffMonthWeekendForeground());
            setBackground(pCalendar.getOffMonthWeekendBackground());
        }

        /**
         * Determines whether the calendar day is displayed: days of the current month
         * always are, off-month days only when the calendar shows them.
         */
        protected boolean isItemShowing(CalendarBase2 pCalendar, com.jp.comp.calendar.CalendarDay pCalendarDay, boolean isSelected, boolean hasFocus) {
            // True for month type 0, and for any other type only when off-month days are shown.
            // For example, type 1 with off-month days hidden gives false, and the cell renders
            // blank.
            return (pCalendarDay.getMonthType() == 0 || 
                        (pCalendarDay.getMonthType() != 0) && pCalendar.isShowOffMonthDays());
        }

        public void updateUI() {
            // Clearing the caches after a look-and-feel change makes the next render rebuild the
            // default button and the bold font from the new defaults.
            super.updateUI();
            
            TODAY_FONT = null;
            DEFAULT_BUTTON = null;
        }
        
        // XORs each char with a key chosen by its position
        private static String decodeString(char[] encodedString) {
            int i = 0;
            while (i < encodedString.length) {
                int key;
                // Uses the same position-based XOR as the bean info decoders, with keys 77, 41,
                // 124, 35 and 104; for example, index 5 gives key 77.
                switch (i % 5) {
                case 0: key = 77; break;
                case 1: key = 41; break;
                case 2: key = 124; break;
                case 3: key = 35; break;
                default: key = 104; break;
                }
                encodedString[i] ^= key;
                i++;
            }
            return new String(encodedString).intern();
        }
    }
    
    
    public DemoCustomRendererCalendarPanel() {
        super();
        
        // Installs the shared singleton, so every panel of this type paints through the same
        // button.
        setCalendarDayRenderer(ButtonDayRenderer.getInstance());
    }
    
    /**
     * Applies the stored CalendarDay properties to the JButton used as renderer component.
     */
    public void onCalendarDayRenderer(CalendarContext pCalendarContext, Date pDay, Component pRendererComponent) {
        // A null field keeps what the renderer set, while the font style is always applied. The
        // casts require the JButton renderer installed in the constructor.
        CalendarDay calendarDay = CalendarDay.getCalendarDay(pDay);
        if (calendarDay == null) {
            return;
        }
        
        if (calendarDay.getToolTipText() != null) {
            ((JButton)pRendererComponent).setToolTipText(calendarDay.getToolTipText());
        }
        
        if (calendarDay.getBorder() != null) {
            ((JButton)pRendererComponent).setBorder(calendarDay.getBorder());            
        }
        
        if (calendarDay.getForeground() != null) {
            pRendererComponent.setForeground(calendarDay.getForeground());
        }
        
        if (calendarDay.getBackground() != null) {
            pRendererComponent.setBackground(calendarDay.getBackground());
        }
        
        pRendererComponent.setFont(pRendererComponent.getFont().deriveFont(calendarDay.getFontStyle()));
        
        if (calendarDay.getIcon() != null) {
            ((JButton)pRendererComponent).setIcon(calendarDay.getIcon());
        }
        
    }
}
