/*
 * Runnable that makes the shell's splash visible when run, through the shell's fSplash field.
 */
package dev.kit.appshell;

class SplashShowTask implements Runnable
{
    private final AppShell appShell;

    SplashShowTask( AppShell appShell )
    {
	    this.appShell = appShell;
	}

	public void run() {
        this.appShell.fSplash.setVisible(true);
    }
}
