package dev.kit.appshell.comp.menu;

import dev.beans.beancontext.CustomBeanContextServicesSupport;
import dev.kit.appshell.AppFrame;
import dev.kit.appshell.AppModule;
import dev.kit.appshell.actions.ActionGroup;
import dev.kit.appshell.actions.ActionGroupListener;
import dev.kit.appshell.actions.UpdatableAction;

import java.awt.Component;
import java.beans.beancontext.BeanContext;
import java.beans.beancontext.BeanContextChild;
import java.beans.beancontext.BeanContextServiceRevokedEvent;
import java.beans.beancontext.BeanContextServiceRevokedListener;
import java.beans.beancontext.BeanContextServices;
import java.net.URL;
import java.util.TooManyListenersException;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JMenuBar;

/**
 * A menubar which can be built on an ActionGroup.
 * @see dev.kit.appshell.actions.ActionGroup
 */
public class ActionMenuBar extends JMenuBar implements AppModule, BeanContextServiceRevokedListener {

    /**
     * To identify this type of module
     */
    public static final String ID;

    protected Action fAction;

    protected ActionGroupListener fActionGroupListener = new ActionMenuBarListener(this);

    protected AppFrame fAppFrame;

    protected BeanContextServices fBeanContextChild = new CustomBeanContextServicesSupport();

    protected Preferences fSystemPreferences;

    protected Preferences fUserPreferences;

    /**
     * <code>ActionMenuBar</code> constructor.
     */
    public ActionMenuBar() {
        super();
    }

    /**
     * <code>ActionMenuBar</code> constructor.
     */
    public ActionMenuBar(Action action) {
        this();
        setAction(action);
    }

    /**
     * (Re)builds the menubar to reflect the current contents of our
     * ActionGroup, starting from scratch with the root ActionGroup.
     */
    protected void buildMenuBar() {
        // Construct the menubar as a sequence of menu buttons for each toplevel
        // ActionGroup.

        boolean guard = ActionMenuSupport.loopGuard;

        removeAll();

        if (fAction != null) {

            if (fAction instanceof ActionGroup) { // Build the menubar

                ActionGroup ag = (ActionGroup) fAction;

                for (int i = 0; (i == 0 && guard) || i < ag.getActions().size(); i++) {

                    Action a = (Action) ag.getActions().get(i);

                    if (a instanceof ActionGroup) {
                        ActionMenu menu = new ActionMenu(a);
                        add(menu);
                        if (!guard) {
                            continue;
                        }
                    }

                    ActionMenuItem ami = new ActionMenuItem(a);
                    add(ami);
                }

                if (!guard) {
                    revalidate();
                    return;
                }
            }

            // Build a menubar around a single menu item.
            ActionMenuItem ami = new ActionMenuItem(fAction);
            add(ami);
        }

        revalidate();
        return;
    }

    /**
     * <code>ActionMenuBar</code> can install in any <code>AppFrame</code>.
     */
    public boolean canInstall(AppFrame af) {
        return true;
    }

    /**
     * Subclasses may override this if they have special needs which
     * prevent them from being uninstalled from an AppFrame.
     */
    public boolean canUninstall() {
        return true;
    }

    public Action getAction() {
        return fAction;
    }

    /**
     * Returns the <code>AppFrame</code> which this module has installed into.
     */
    public AppFrame getAppFrame() {
        return fAppFrame;
    }

    /**
     * Returns the specialized <code>BeanContextChild</code> used by instances of <code>AppModule</code>
     * to manage their interaction with the <code>AppFrame</code> on whose <code>BeanContext</code>
     * it was added.
     */
    public BeanContextChild getBeanContextProxy() {
        return fBeanContextChild;
    }

    /**
     * Returns a string identifier which is unique for modules of this submodule type.
     */
    public String getId() {
        return ID;
    }

    /**
     * Returns the service object for the given service class.
     */
    public Object getService(Class serviceClass) {
        return getService(serviceClass, null);
    }

    /**
     * Returns the service object for the given service class and service selector.
     */
    public Object getService(Class serviceClass, Object serviceSelector) {
        Object o = null;
        try {
            o = fBeanContextChild.getService(fBeanContextChild, this, serviceClass, serviceSelector, this);
        }

        catch (TooManyListenersException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * Returns the <code>Preferences</code> object for system-wide preferences
     * (shared by all users) associated with this module.
     */
    public Preferences getSystemPreferences() {
        if (fSystemPreferences == null) {
            fSystemPreferences = fAppFrame.getSystemPreferences().node(ID);
        }
        return fSystemPreferences;
    }

    /**
     * Returns the <code>Preferences</code> object for user-specific
     * preferences associated with this module.
     */
    public Preferences getUserPreferences() {
        if (fUserPreferences == null) {
            fUserPreferences = fAppFrame.getUserPreferences().node(ID);
        }
        return fUserPreferences;
    }

    /**
     * <code>ActionMenuBar</code> is not interested in servicing events
     * targeted for its appshell.
     */
    public boolean handleShellURL(URL appshellURL) {
        return false;
    }

    /**
     * Install this module into the given <code>AppFrame</code>.
     */
    public void install(AppFrame appFrame) {
        fAppFrame = appFrame;
        ((BeanContext) fAppFrame.getBeanContextProxy()).add(fBeanContextChild);
        fAppFrame.setJMenuBar(this);
    }

    /**
     * Release a service back to the context
     * @param moduleservice The service that the module is releasing back to the context.
     */
    public void releaseService(Object moduleservice) {
        fBeanContextChild.releaseService(fBeanContextChild, this, moduleservice);
    }

    /**
     * Nulls the action of the menu item at the given index before removing it.
     */
    @Override
    public void remove(int index) {
        Component component = getComponent(index);
        if (component instanceof AbstractButton) {
            AbstractButton b = (AbstractButton) component;
            b.setAction(null);
        }

        super.remove(index);
    }

    /**
     * Nulls the actions of every menu item and subcomponent.
     * @see #remove(int)
     */
    @Override
    public void removeAll() {
        // While the guard is set, the first component is visited before the bounds check.
        for (int i = 0; (i == 0 && ActionMenuSupport.loopGuard) || i < getComponentCount(); i++) {
            Component component = getComponent(i);
            if (component instanceof AbstractButton) {
                AbstractButton b = (AbstractButton) component;
                b.setAction(null);
            }
        }
        super.removeAll();
    }

    private static String revokedPrefix;
    static {
        revokedPrefix = unmask("");
        ID = unmask("");
    }

    /**
     * Undoes the character masking of this class's string constants.
     */
    private static String unmask(String obf) {
        char[] obfca = obf.toCharArray();
        for (int i = 0; i < obfca.length; i++) {
            obfca[i] = (char) (obfca[i] ^ (i % 5 == 0 ? 0x06 : (i % 5 == 1 ? 0x68 : (i % 5 == 2 ? 0x58 : (i % 5 == 3 ? 0x41 : 0x19)))));
        }
        return new String(obfca).intern();
    }

    /**
     * Invoked by the <code>AppFrame</code> when the shell is being dismissed and a service which has been
     * used by this module is being revoked.  The service being revoked is indicated by the service class
     * getServiceClass method on the event.  At the time this method is called, the service has already been
     * revoked.
     * @param bcsre A <code>BeanContextServiceRevokedEvent</code> indicating which service has been revoked.
     */
    public void serviceRevoked(BeanContextServiceRevokedEvent bcsre) {
        System.err.println(revokedPrefix + bcsre.getServiceClass());
    }

    /**
     * Builds the menu bar based on the specified <code>Action</code>
     * configuration.
     */
    public void setAction(Action action) {

        if (fAction != null && fAction instanceof ActionGroup) {
            ((ActionGroup) fAction).removeActionGroupListener(fActionGroupListener);
        }

        fAction = action;

        if (fAction != null && fAction instanceof ActionGroup) {
            ((ActionGroup) fAction).addActionGroupListener(fActionGroupListener);
        }

        buildMenuBar();

        return;
    }

    /**
     * Uninstall the module from its <code>AppFrame</code>.
     */
    public void uninstall() {
        ((BeanContext) fAppFrame.getBeanContextProxy()).remove(fBeanContextChild);

        fAppFrame.setJMenuBar(null);
        fAppFrame = null;
    }

    public void update() {
        update(fAppFrame);
    }

    public void update(Object argument) {
        if (fAction instanceof ActionGroup) {
            ActionGroup ag = (ActionGroup) fAction;
            ag.update(argument, 1);
            if (!ActionMenuSupport.loopGuard) {
                return;
            }
        }

        if (fAction instanceof UpdatableAction) {
            UpdatableAction ua = (UpdatableAction) fAction;
            ua.update(argument);
        }
    }

}
