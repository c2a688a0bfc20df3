/*
 * Side-bar entry for one AppScreen within an AppFrame. At construction it copies the screen's
 * name, its description and, when present, its icons. When activated it asks the frame's screen
 * manager to make the screen active. It follows the screen's enabled state through property change
 * events.
 */
package dev.kit.appshell;

import dev.kit.appshell.comp.sidebar.DefaultSideBarItem;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class ShortcutsSideBarScreenSelector$ScreenSelectorSideBarItem extends DefaultSideBarItem implements PropertyChangeListener {
        protected AppFrame fAppFrame;
        protected AppScreen fAppScreen;

 
        public ShortcutsSideBarScreenSelector$ScreenSelectorSideBarItem(AppFrame appFrame, AppScreen appScreen) {
            this.fAppFrame = appFrame;
            this.fAppScreen = appScreen;
            // Registering here lets later changes to the screen reach propertyChange, which keeps
            // the item's enabled state current.
            this.fAppScreen.addPropertyChangeListener(this);
            setName(this.fAppScreen.getName());
            setShortDescription(this.fAppScreen.getShortDescription());
            
            AppScreenIcons icons = this.fAppScreen.getIcons(); 
            // A screen without icons leaves all four icon properties of the item at their
            // defaults.
            if( icons != null ) {
                setIcon(icons.getIcon());
                setRolloverIcon(icons.getRolloverIcon());
                setLargeIcon(icons.getLargeIcon());
                setLargeRolloverIcon(icons.getLargeRolloverIcon());
            }
            
        }
 
        public void actionPerformed(ActionEvent ae) {
            // Selection goes through the screen manager, whose activation events in turn drive the
            // side bar's selected shortcut.
            fAppFrame.getAppScreenManager().setActiveAppScreen(fAppScreen);
        }
 
        public AppScreen getAppScreen() { return fAppScreen; }
 
        public String getDisabledDescription() { return fAppScreen.getDisabledDescription(); }
 
        public void propertyChange(PropertyChangeEvent pce) {
            // Events from other sources or for other properties are ignored; only the property
            // named by screenPropertyName causes isEnabled to be read again.
            if( pce.getSource() == fAppScreen && pce.getPropertyName().equals(screenPropertyName) )
                setEnabled(fAppScreen.isEnabled());
        }
 
        /**
         * Assigned once by the static initializer below and compared with equals in
         * propertyChange.
         */
        private static String screenPropertyName;
        static {
            char[] chars = "".toCharArray();
            for (int i = 0; i < chars.length; ++i) {
                int key;
                switch (i % 5) {
                    case 0: key = 76; break;
                    case 1: key = 10; break;
                    case 2: key = 18; break;
                    case 3: key = 84; break;
                    default: key = 103; break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            screenPropertyName = new String(chars).intern();
        }

}
