/* Stand-in for the AndEngine engine (not served by any registry here): only what the game calls; it draws nothing. */
package org.andengine.opengl.texture;

public interface ITexture {
	void load();
}
