/*
 * Bean context services support whose resource setup and release hooks are both handed to the
 * owning EntityEditorKit, so the kit decides what is acquired and freed.
 */
package dev.kit.appshell;

import dev.beans.beancontext.CustomBeanContextServicesSupport;

class EditorKitBeanContext extends CustomBeanContextServicesSupport 
{

private final EntityEditorKit editorKit;

EditorKitBeanContext( EntityEditorKit editorKit )
{
    this.editorKit = editorKit;
}

protected void initializeBeanContextResources() { editorKit.initializeBeanContextResources(); }

protected void releaseBeanContextResources() { editorKit.releaseBeanContextResources(); }

}
