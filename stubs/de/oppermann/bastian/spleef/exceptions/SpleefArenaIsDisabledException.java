package de.oppermann.bastian.spleef.exceptions;

// Stand-in for the Spleef plug-in's refusal to join an arena that is disabled.
public class SpleefArenaIsDisabledException extends Exception
{
	public SpleefArenaIsDisabledException(String message) { super(message); }
}
