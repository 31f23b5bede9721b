// Stand-in for an Essentials user: god mode and vanish.
package com.earth2me.essentials;

public class User
{
	private boolean godMode, vanished;

	public boolean isGodModeEnabled() { return godMode; }
	public void setGodModeEnabled(boolean godMode) { this.godMode = godMode; }
	public boolean isVanished() { return vanished; }
	public void setVanished(boolean vanished) { this.vanished = vanished; }
}
