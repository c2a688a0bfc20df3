/*
 * Calls the toolbar's build() and then clears its fBuildScheduled flag; the finally block clears
 * the flag even when build() throws.
 */
package dev.kit.appshell.comp.toolbar;

/**
 * A Runnable wrapper around the ActionToolbar.build() method.
 */
class BuildRunnable implements Runnable {
  private final ActionToolbar toolBar;
  
  BuildRunnable(ActionToolbar toolbar) {
    this.toolBar = toolbar;
  }
  
  public void run() {
    try {
      toolBar.build();
    } finally {
      toolBar.fBuildScheduled = false;
    }
  }
}
