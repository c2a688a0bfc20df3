package dev.kit.appshell;

/**
 * An unchecked exception used to veto some type of action.
 */
public class VetoException extends RuntimeException {
    public VetoException(Throwable cause) {
		super(cause);
	}
	public VetoException(String message, Throwable cause) {
		super(message, cause);
	}
	public VetoException(String message) {
		super(message);
	}

	public VetoException() { }
}
