/*
 * A hold-type button that shows its up image at rest and its down image while touched;
 * ToggleListener swaps the two and sets the flag that isPressed reads.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class PushButton extends Group {
	Image upImage;
	Image downImage;
	boolean pressed;

	public PushButton(Image upImage, Image downImage, float heightPx) {
		this.upImage = upImage;
		this.downImage = downImage;

		// Images shorter than heightPx become heightPx squares, and taller ones keep their size.
		if (upImage.getHeight() < heightPx) {
			upImage.setSize(heightPx, heightPx);
			downImage.setSize(heightPx, heightPx);;
		}

		addActor(downImage);
		addActor(upImage);

		setSize(downImage.getWidth(), downImage.getHeight());

		this.upImage.setVisible(true);
		downImage.setVisible(false);

		addListener(new ToggleListener(this));
	}

	public boolean isPressed() {
		return pressed;
	}
}
