package dev.kit.appshell.comp.menu;

/**
 * Runnable that rebuilds the menu of the ActionMenuSupport and clears its
 * "build scheduled" flag afterwards, even if the rebuild fails.
 */
class ScheduledMenuBuild implements Runnable{
     private final ActionMenuSupport support;


	ScheduledMenuBuild(ActionMenuSupport support){
     this.support = support;
     }

     /**
      * The flag stays set while buildMenu runs and is reset only once it returns or throws.
      */
     public void run(){
       try{
         this.support.buildMenu();
         }
      finally{ this.support.fBuildMenuScheduled = false;}
      }}
