/*
 * Default settings: twelve zero slots, empty history, music and sound on.
 */
package com.zenlavex.asianfolkdressup;

public class Saved
{
	public long id = 0;
	public String saved = "0,0,0,0,0,0,0,0,0,0,0,0";
	public String history = "";
	public boolean musicEnabled = true;
	public boolean soundEnabled = true;
}
