package me.synapz.paintball.arenas;

// Stand-in for a Paintball team; the stand-in arena does not split players into teams.
public class Team
{
}
