/* Stand-in for the AndEngine engine (not served by any registry here): only what the game calls; it draws nothing. */
package org.andengine.opengl.vbo;

/** Nothing is uploaded to a GPU here; shapes only take this as their engine's manager. */
public class VertexBufferObjectManager {
}
