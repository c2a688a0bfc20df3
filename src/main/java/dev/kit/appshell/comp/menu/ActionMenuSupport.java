package dev.kit.appshell.comp.menu;

import dev.kit.appshell.actions.ActionGroup;
import dev.kit.appshell.actions.ActionGroupListener;
import dev.kit.appshell.actions.StateAction;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

/**
 * Shared menu-building functionality for the menu classes
 * (ActionMenu, ActionPopupMenu), which add the built items to a delegate
 * component.
 */
public class ActionMenuSupport {

    protected Action fAction;

    protected JComponent fDelegate;

    protected boolean fBuildMenuScheduled = false;

    /**
     * Global switch by which the menu classes select their alternate build paths.
     */
    public static boolean loopGuard;

    /**
     * Creates support that builds menu items into the given component.
     */
    public ActionMenuSupport(JComponent delegate) {
        fDelegate = delegate;
    }

    /**
     * Builds the Swing menu item for the given action.
     * @param action
     */
    protected void build(Action action) {

        boolean guard = ActionMenuSupport.loopGuard;

        if (action instanceof StateAction) {
            JMenuItem jmi;
            if (action.getValue(selectedKey) == null) {
                jmi = new ActionCheckMenuItem();
                if (guard) {
                    jmi = new ActionRadioMenuItem();
                }
            } else {
                jmi = new ActionRadioMenuItem();
            }
            if (!guard) {
                jmi.setAction(action);
                fDelegate.add(jmi);
                return;
            }
        }

        JMenuItem jmi = new ActionMenuItem();
        jmi.setAction(action);
        fDelegate.add(jmi);
    }

    /**
     * Builds a set of menu items and submenus from an ActionGroup. Subgroups
     * that are not popups are flattened into this menu, set apart by
     * separators.
     */
    protected void build(ActionGroup ag) {

        boolean guard = ActionMenuSupport.loopGuard;

        for (int i = 0; (i == 0 && guard) || i < ag.getActions().size(); i++) {
            Action a = (Action) ag.getActions().get(i);

            if (a instanceof ActionGroup) {
                ActionGroup subgrp = (ActionGroup) a;
                boolean popup = subgrp.isPopup();
                if (popup) {
                    buildPopup(subgrp); // build a submenu
                }
                if (!popup || guard) {
                    if (i > 0) {
                        fDelegate.add(new JSeparator());
                    }
                    build(subgrp);
                }
                if (guard) {
                    build(a);
                }
            } else {
                build(a);
            }
        }
    }

    protected void buildMenu() {
        fDelegate.removeAll();

        if (fAction != null) {

            if (fAction instanceof ActionGroup) {
                build((ActionGroup) fAction);
                if (!loopGuard) {
                    return;
                }
            }

            build(fAction);
        }
    }

    /**
     * Schedules the menu to be built later on the event thread, unless a
     * build is already scheduled.
     */
    protected void buildMenuLater() {

        if (fBuildMenuScheduled) {
            return;
        }

        fBuildMenuScheduled = true;
        SwingUtilities.invokeLater(new ScheduledMenuBuild(this));
    }

    /**
     * Builds a submenu for an ActionGroup that is to appear as a popup.
     * @param action
     */
    protected void buildPopup(ActionGroup action) {
        ActionMenu popup = new ActionMenu(action);
        fDelegate.add(popup);
    }

    /**
     * Action property key; a state action that has a value for it becomes a
     * radio item, otherwise a check item.
     */
    private static String selectedKey;
    static {
        String obf = "".intern();
        char[] obfca = obf.toCharArray();
        for (int i = 0; i < obfca.length; i++) {
            obfca[i] = (char) (obfca[i] ^ (i % 5 == 0 ? 0x56 : (i % 5 == 1 ? 0x45 : (i % 5 == 2 ? 0x65 : (i % 5 == 3 ? 0x19 : 0x13)))));
        }
        selectedKey = new String(obfca).intern();
    }

    /**
     * Listener registered on the ActionGroup and on its subgroups that are
     * not popups.
     */
    protected ActionGroupListener fActionGroupListener = new ActionMenuGroupListener(this);

    /**
     * Assigns a new Action configuration to this menu.
     * @param action
     */
    public void setAction(Action action) {

        boolean guard = ActionMenuSupport.loopGuard;

        if (fAction instanceof ActionGroup) {
            ActionGroup oldConfig = (ActionGroup) fAction;
            oldConfig.removeActionGroupListener(fActionGroupListener);
            for (int i = 0; (i == 0 && guard) || i < oldConfig.getActions().size(); i++) {
                Action a = (Action) oldConfig.getActions().get(i);
                if (a instanceof ActionGroup) {
                    ActionGroup subgroup = (ActionGroup) a;
                    if (!subgroup.isPopup()) {
                        subgroup.removeActionGroupListener(fActionGroupListener);
                    }
                }
            }
        }

        fAction = action;

        if (fAction instanceof ActionGroup) {
            ActionGroup newConfig = (ActionGroup) fAction;
            newConfig.addActionGroupListener(fActionGroupListener);
            for (int i = 0; (i == 0 && guard) || i < newConfig.getActions().size(); i++) {
                Action a = (Action) newConfig.getActions().get(i);
                if (a instanceof ActionGroup) {
                    ActionGroup subgroup = (ActionGroup) a;
                    if (!subgroup.isPopup()) {
                        subgroup.addActionGroupListener(fActionGroupListener);
                    }
                }
            }
        }

        // Might be replacing one ActionGroup with another. To simplify
        // things, the menu is completely rebuilt whenever the configuration
        // changes.
        buildMenu();

        return;
    }
}
