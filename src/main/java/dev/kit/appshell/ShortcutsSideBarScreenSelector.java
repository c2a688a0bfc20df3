/*
 * Application module that shows the screens of an AppFrame's screen manager as shortcuts in the
 * frame's shortcuts side bar. install hooks a screen manager listener and a bean context child
 * into the frame. Each installed screen that asks for side-bar tracking gets a
 * ScreenSelectorSideBarItem under a page; pages are created on demand and kept in fPageMap by page
 * ID, and an uninstalled screen loses its shortcut. Activating a screen moves the side bar's
 * selection to its shortcut, unless fNeedUpdateSelection defers that to update, which UpdateThread
 * calls periodically. uninstall reverses install and removes the recorded pages.
 */
package dev.kit.appshell;

import dev.beans.beancontext.CustomBeanContextServicesSupport;
import dev.kit.appshell.comp.sidebar.DefaultSideBarItem;
import dev.kit.appshell.comp.sidebar.ShortcutsSideBar;
import dev.kit.appshell.comp.sidebar.SideBarItem;
import dev.kit.appshell.comp.sidebar.SideBarModel;

import java.beans.beancontext.BeanContext;
import java.beans.beancontext.BeanContextChild;
import java.beans.beancontext.BeanContextServiceRevokedEvent;
import java.beans.beancontext.BeanContextServiceRevokedListener;
import java.beans.beancontext.BeanContextServices;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TooManyListenersException;
import java.util.prefs.Preferences;

import javax.swing.SwingUtilities;

/**
 * Application module to manage an shortcuts side bar that is used to select between several application screens.
 */
public class ShortcutsSideBarScreenSelector implements AppModule, BeanContextServiceRevokedListener {
    /**
     * Set by install and cleared by uninstall; many methods here dereference it, so they require
     * the module to be installed.
     */
    protected AppFrame fAppFrame;
    protected AppScreenManagerListener fAppScreenManagerListener;
    protected BeanContextServices fBeanContextChild;
    /**
     * While true, screen activations do not move the selection; the next update syncs it once to
     * the active screen and resets the flag.
     */
    protected boolean fNeedUpdateSelection;
    /** Mapping of page IDs to corresponding pages in the shortcuts side bar. */
    protected HashMap fPageMap;
    /**
     * Display name for the default page, which holds screens that do not implement
     * AppScreenShortcutInfo.
     */
    protected String fPageName;
    protected Preferences fSystemPreferences;
    protected Preferences fUserPreferences;
    
    public static final String DEFAULT_PAGE_NAME = decode("");
    public static final String DEFAULT_PAGE_ID = decode("");
    
    public ShortcutsSideBarScreenSelector() {
        fPageName = DEFAULT_PAGE_NAME;
        fPageMap = new HashMap();
        fNeedUpdateSelection = false;
        // Only installation, uninstallation and completed activation affect the side bar; the
        // activating and passivation callbacks do nothing.
        fAppScreenManagerListener = new AppScreenManagerListener() {
            public void screenActivated(AppScreenManager manager, AppScreen screen) {
                if( !fNeedUpdateSelection ) {
                    updateSelection(screen);
                }
            }
            public void screenActivating(AppScreenManager manager, AppScreen screen) { }
            public void screenInstalled(AppScreenManager manager, AppScreen screen) { addShortcut(screen); }
            public void screenPassivated(AppScreenManager manager, AppScreen screen) { }
            public void screenPassivating(AppScreenManager manager, AppScreen screen) { }
            public void screenUninstalled(AppScreenManager manager, AppScreen screen) { removeShortcut(screen); }
        };
        // This module's own services support, which acts as its child in the frame's bean context;
        // service lookups and releases go through it.
        fBeanContextChild = new CustomBeanContextServicesSupport();
    }
    
    public ShortcutsSideBarScreenSelector(String pageName) {
        this();
        fPageName = pageName;
    }
    
    /**
     * Adds a shortcut to the screen to the page that getPage names; a missing
     * page is created and added to the side bar.
     */
    protected void addShortcut(AppScreen appScreen) {
        // A screen whose tracking options lack the side-bar bit returns here before any page is
        // looked up or created, so it never gets a shortcut.
        if( (appScreen.getTrackingOptions() & AppScreen.TRACKING_OPTION_SHORTCUTS_SIDE_BAR) == 0 )
            return;
        SideBarItem page = getPage(appScreen);
        // A page is created only when getPage finds none for this screen's page ID.
        boolean newPage = page == null;
        if( newPage ) {
            AppScreenShortcutInfo info = appScreen instanceof AppScreenShortcutInfo ? (AppScreenShortcutInfo) appScreen : null;
            page = new DefaultSideBarItem();
            ((DefaultSideBarItem) page).setName(info != null ? info.getShortcutPageName() : fPageName);
            // The page must be stored under the same ID that getPage(AppScreen) looks up: the
            // screen's shortcut page ID, or DEFAULT_PAGE_ID for screens without shortcut info.
            fPageMap.put(info != null ? info.getShortcutPageID() : DEFAULT_PAGE_ID, page);
        }
        page.getChildren().add(new ShortcutsSideBarScreenSelector$ScreenSelectorSideBarItem(fAppFrame, appScreen));
        // A page already in the model is not added again; only a newly created page is appended,
        // after its first shortcut is attached.
        if( newPage )
            fAppFrame.getShortcutsSideBar().getModel().add(page);
    }
    
    public boolean canInstall(AppFrame appFrame) {
        // install uses the screen manager and addShortcut uses the side bar without null checks,
        // so installation requires both to exist.
        return appFrame.getShortcutsSideBar() != null && appFrame.getAppScreenManager() != null;
    }
    
    public boolean canUninstall() { return true; }
    
    public AppFrame getAppFrame() { return fAppFrame; }
    
    public BeanContextChild getBeanContextProxy() { return fBeanContextChild; }
    
    public String getId() { return ID; }
    
    public String getName() { return ID; }
    
    protected SideBarItem getPage(AppScreen appScreen) {
        return getPage(appScreen instanceof AppScreenShortcutInfo ? ((AppScreenShortcutInfo) appScreen).getShortcutPageID() : DEFAULT_PAGE_ID);
    }
    
    protected SideBarItem getPage(String pageID) { return (SideBarItem) fPageMap.get(pageID); }
    
    public Object getService(Class serviceClass) { return getService(serviceClass, null); }
    
    public Object getService(Class serviceClass, Object requestor) {
        // The requestor argument is passed in the service selector position, and this module acts
        // as both requestor and revocation listener; a TooManyListenersException is printed and
        // turned into null.
        try { return fBeanContextChild.getService(fBeanContextChild, this, serviceClass, requestor, this); }
        catch( TooManyListenersException tmle ) { tmle.printStackTrace(); return null; }
    }
    
    /**
     * Searches every page and each of its children, matching by identity on the screen, so cost
     * grows with pages times shortcuts; returns null when the screen has no shortcut.
     */
    public SideBarItem getShortcut(AppScreen appScreen) {
        SideBarModel model = fAppFrame.getShortcutsSideBar().getModel();
        for( int i = 0; i < model.getSize(); i++ ) {
            SideBarItem page = model.get(i);
            for( int j = 0; j < page.getChildren().getSize(); j++ ) {
                SideBarItem shortcut = page.getChildren().get(j);
                if( shortcut instanceof ShortcutsSideBarScreenSelector$ScreenSelectorSideBarItem && ((ShortcutsSideBarScreenSelector$ScreenSelectorSideBarItem) shortcut).getAppScreen() == appScreen )
                    return shortcut;
            }
        }

        return null;
    }
    
    public Preferences getSystemPreferences() {
        // Created on first use as a child node named ID under the frame's system preferences, then
        // cached; the user preferences below follow the same pattern.
        if( fSystemPreferences == null )
            fSystemPreferences = fAppFrame.getSystemPreferences().node(ID);
        
        return fSystemPreferences;
    }
    
    public Preferences getUserPreferences() {
        if( fUserPreferences == null )
            fUserPreferences = fAppFrame.getUserPreferences().node(ID);
        
        return fUserPreferences;
    }
    
    public boolean handleShellURL(URL shellURL) { return false; }
    
    public void install(AppFrame appFrame) {
        fAppFrame = appFrame;
        ((BeanContext) fAppFrame.getBeanContextProxy()).add(fBeanContextChild);
        fAppFrame.getAppScreenManager().addAppScreenManagerListener(fAppScreenManagerListener);
    }
    
    public boolean isNeedUpdateSelection() { return fNeedUpdateSelection; }
    
    public void releaseService(Object service) { fBeanContextChild.releaseService(fBeanContextChild, this, service); }
    
    /** Removes the screen's shortcut from its page. */
    protected void removeShortcut(AppScreen appScreen) {
        // A screen without a shortcut, such as one lacking the tracking bit, is ignored; the page
        // stays in the side bar and in fPageMap even when it becomes empty.
        SideBarItem shortcut = getShortcut(appScreen);
        if( shortcut != null )
            shortcut.getParent().getChildren().remove(shortcut);
    }
    
    /**
     * Revocations are only reported on standard error, after serviceRevokedPrefix, and are
     * otherwise ignored.
     */
    public void serviceRevoked(BeanContextServiceRevokedEvent bcsre) { System.err.println(serviceRevokedPrefix+bcsre.getServiceClass()); }
    
    public void setNeedUpdateSelection(boolean needUpdateSelection) {
        fNeedUpdateSelection = needUpdateSelection;
    }

    public void uninstall() {
        ((BeanContext) fAppFrame.getBeanContextProxy()).remove(fBeanContextChild);
        fAppFrame.getAppScreenManager().removeAppScreenManagerListener(fAppScreenManagerListener);
        ShortcutsSideBar shortcutsSideBar = fAppFrame.getShortcutsSideBar();
        
        // Pages are removed from the side-bar model by walking the ones recorded in fPageMap.
        if( shortcutsSideBar != null ) {
            for( Iterator i = fPageMap.values().iterator(); i.hasNext(); )
                shortcutsSideBar.getModel().remove((SideBarItem) i.next());
        }
        
        // The frame is cleared last because the steps above still read it.
        fAppFrame = null;
    }
    
    /**
     * Acts only while deferral is on. For example, with fNeedUpdateSelection true, one call syncs
     * the selection to the current active screen and sets the flag false, after which activations
     * update the selection directly again.
     */
    public void update() { if( fNeedUpdateSelection ) { updateSelection(); fNeedUpdateSelection = false; } }
    
    public void updateSelection(AppScreen appScreen) {
        final SideBarItem sourceShortcut = getShortcut(appScreen);
        final ShortcutsSideBar shortcutsSideBar = fAppFrame.getShortcutsSideBar();
        if( sourceShortcut != null ) {
            // The selection changes later on the event thread, and only when it differs from the
            // current one, so an unchanged selection is not set again.
            if( shortcutsSideBar != null && shortcutsSideBar.getSelectedShortcut() != sourceShortcut )
                SwingUtilities.invokeLater(new Runnable() { public void run() { shortcutsSideBar.setSelectedShortcut(sourceShortcut); } });
            return;
        }
        
        // A screen without a shortcut, a null screen included, clears the selection at once rather
        // than later.
        if( shortcutsSideBar != null )
            shortcutsSideBar.setSelectedShortcut(null);
    }
    
    public void updateSelection() { updateSelection(fAppFrame.getAppScreenManager().getActiveAppScreen()); }
    
    /**
     * Used as the module id, the display name and the preferences node name.
     */
    public static final String ID;
    private static String serviceRevokedPrefix = decode("");
    static {
        ID = decode("");
    }

    /** Decodes an XOR-encoded string constant. */
    private static String decode(String encoded) {
        // Each character is XORed with a key chosen by its position modulo five, and the resulting
        // string is interned.
        char[] chars = encoded.toCharArray();
        for( int i = 0; i < chars.length; i++ ) {
            int key;
            switch( i % 5 ) {
                case 0: key = 51; break;
                case 1: key = 22; break;
                case 2: key = 127; break;
                case 3: key = 55; break;
                default: key = 51; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
