// Stand-in for the Spleef plug-in's refusal to join an arena that is misconfigured.
package de.oppermann.bastian.spleef.exceptions;

public class SpleefArenaMisconfiguredException extends Exception
{
	public SpleefArenaMisconfiguredException(String message) { super(message); }
}
