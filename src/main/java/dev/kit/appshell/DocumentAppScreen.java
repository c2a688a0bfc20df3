package dev.kit.appshell;

/**
 * An Application Screen that works on a document.
 */

public interface DocumentAppScreen extends AppScreen, DocumentState {
	boolean canLoad();
	boolean canRevert();
	boolean canSave();
	boolean canSaveAs();
	/**
	 * is the active document valid?
	 */
	public boolean isValidDocument();
	/**
	 * Load the active document into the screen, replacing any document contents.
	 */
	public boolean load();
	/**
	 * Revert the screen to the active document, replacing any document modifications.
	 */
	public boolean revert();
	/**
	 * Save the screen contents to the active document.
	 */
	public boolean save();
	/**
	 * Save the screen contents to a new document.
	 */
	public boolean saveAs();
}
