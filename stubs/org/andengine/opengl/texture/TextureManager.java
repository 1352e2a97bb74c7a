/* Stand-in for the AndEngine engine (not served by any registry here): only what the game calls; it draws nothing. */
package org.andengine.opengl.texture;

/** No texture memory to manage here; textures only name it as their engine's manager. */
public class TextureManager {
}
