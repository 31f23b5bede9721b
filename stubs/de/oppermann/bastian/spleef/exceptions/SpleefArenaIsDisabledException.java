// Stand-in for the Spleef plug-in's refusal to join an arena that is disabled.
package de.oppermann.bastian.spleef.exceptions;

public class SpleefArenaIsDisabledException extends Exception
{
	public SpleefArenaIsDisabledException(String message) { super(message); }
}
