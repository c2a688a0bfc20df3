package dev.kit.appshell;

import dev.kit.appshell.actions.DelegateActionHander;

import java.beans.beancontext.BeanContextChild;
import java.beans.beancontext.BeanContextProxy;
import java.beans.beancontext.BeanContextServices;

import javax.swing.Action;

/**
 * The editor kit of an app screen's entity: it supplies the actions
 * to which the screen passes the application's delegate actions.
 *
 * The kit's bean context joins the context of the app screen it is
 * set on; subclasses get the services they need in
 * initializeBeanContextResources() and release them in
 * releaseBeanContextResources().
 */
public class EntityEditorKit implements DelegateActionHander, BeanContextProxy {

    /** Joins the app screen's BeanContext when the kit is set on the screen. */
    protected BeanContextServices fBeanContextChild = new EditorKitBeanContext(this);


    /** Returns this kit's BeanContext. */
    public BeanContextChild getBeanContextProxy() {
        return fBeanContextChild;
    }


    /** Returns the delegate for the supplied action; none by default. */
    public Action getDelegate(Action pDelegator) {
        return null;
    }


    /** Called when the kit's BeanContext joins a parent context. */
    protected void initializeBeanContextResources() {
        // N/A by default
    }


    /** Called when the kit's BeanContext leaves its parent context. */
    protected void releaseBeanContextResources() {
        // N/A by default
    }
}
