/* Stand-in for the AndEngine engine (not served by any registry here): only what the game calls; it draws nothing. */
package org.andengine.entity.scene.menu;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.CameraScene;

public class MenuScene extends CameraScene {
	public MenuScene(final Camera pCamera) {
		super(pCamera);
	}
}
