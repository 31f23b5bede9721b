package multiworld.api;

// Stand-in for MultiWorld's API object; the plug-in keeps it and calls nothing on it.
public class MultiWorldAPI
{
}
