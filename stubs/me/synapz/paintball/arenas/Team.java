// Stand-in for a Paintball team; the stand-in arena does not split players into teams.
package me.synapz.paintball.arenas;

public class Team
{
}
