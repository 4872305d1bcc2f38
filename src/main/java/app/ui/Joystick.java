/*
 * A two-way touch pad made of three stacked images of equal size. setDirection shows the image for
 * the chosen direction, JoystickListener feeds touches in, and isRight and isLeft report the last
 * direction set.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.level.MainGame;

public class Joystick extends Group {
	private int direction;
	private Image baseImage = new Image(MainGame.atlas.findRegion("joystick"));
	private Image rightImage;
	private Image leftImage;

	public Joystick(float heightPx) {

		addActor(baseImage);

		float scale = 1;
		// The pad is only ever enlarged: an 80 px tall base with heightPx 120 gets scale 1.5,
		// while a base already taller than heightPx keeps scale 1.
		if (baseImage.getHeight() < heightPx) {
			scale = heightPx / baseImage.getHeight();
		}

		baseImage.setHeight(baseImage.getHeight() * scale);
		baseImage.setWidth(baseImage.getWidth() * scale);

		setSize(baseImage.getWidth(), baseImage.getHeight());

		rightImage = new Image(MainGame.atlas.findRegion("joystick_right"));
		// The arrow images take the scaled base size, so all three overlap exactly.
		rightImage.setSize(getWidth(), getHeight());
		addActor(rightImage);

		leftImage = new Image(MainGame.atlas.findRegion("joystick_left"));
		leftImage.setSize(getWidth(), getHeight());
		addActor(leftImage);

		setDirection(0);

		addListener(new JoystickListener(this));
	}

	// Right half of the pad means right, everything else left
	final void updateFromTouch(float x, float y) {
		// x is in the pad's local coordinates, and a touch exactly on the midline counts as left.
		if (x > getWidth() / 2) {
			setDirection(1);
		} else {
			setDirection(2);
		}
	}

	// 0 = neutral, 1 = right, 2 = left
	final void setDirection(int d) {
		baseImage.setVisible(false);
		rightImage.setVisible(false);
		leftImage.setVisible(false);

		if (d == 0) {
			baseImage.setVisible(true);
		}

		if (d == 1) {
			rightImage.setVisible(true);
		}

		if (d == 2) {
			leftImage.setVisible(true);
		}

		direction = d;
	}

	public boolean isRight() {
		return direction == 1;
	}

	public boolean isLeft() {
		return direction == 2;
	}
}
