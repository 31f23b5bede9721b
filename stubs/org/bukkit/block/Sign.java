// Stand-in for the state of a sign: its four lines of text.
package org.bukkit.block;

public class Sign implements BlockState
{
	private final String[] lines = {"", "", "", ""};

	public String[] getLines() { return lines; }
	public void setLine(int index, String line) { lines[index] = line; }
}
