/*
 * Maps the type strings "2" to "6" onto tiles 2 to 6 in a static field that the engine draws; "1"
 * or any other string selects tile1.
 */
package app.wallpaper;

import k2.b_2;

public class SpeedSelector {

	public static b_2 selectedBrush;
	
	public static void applyType(String type, ShakeWallpaperTextures textures)
	{
		
		if (type.equals("2"))
			selectedBrush = textures.tile2;
		
		else if (type.equals("3")) 
			selectedBrush = textures.tile3;
		
		else if (type.equals("4")) 
			selectedBrush = textures.tile4;
		
		else if (type.equals("5")) 
			selectedBrush = textures.tile5;
		
		else if (type.equals("6")) 
			selectedBrush = textures.tile6;
		
		else
			selectedBrush = textures.tile1;
	}
}
