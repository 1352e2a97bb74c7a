/* Stand-in for the AndEngine engine (not served by any registry here): only what the game calls; it draws nothing. */
package org.andengine.opengl.font;

/** No glyph pages to manage here; fonts only name it as their engine's manager. */
public class FontManager {
}
