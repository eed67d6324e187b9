/*
 * Shows a centered panel of weapon buttons plus a cancel button, and turns a touch into the chosen
 * weapon. show() and hide() toggle a flag that draw() checks. touchDown() maps a hit on button i
 * to the weapon at index i of currentWeapons. applyCustomVLayout() positions the background and
 * buttons from the stage camera's viewport.
 */
package de.ixriza.piratesvszombies.gui;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import de.ixriza.piratesvszombies.enums.EWeapon;
import de.ixriza.piratesvszombies.enums.EWeaponClass;
import de.ixriza.piratesvszombies.game.GameTextures;
import de.ixriza.piratesvszombies.util.Touch;

public class WeaponSelectWindow extends Actor {

    private Sprite background;
    private Sprite[] buttons;
    private Sprite buttonCancel;

    private boolean visible = false;

    private EWeapon[] currentWeapons;
    private EWeaponClass currentWeaponClass;

    public WeaponSelectWindow() {
        buttons = new Sprite[3];
        background = new Sprite(GameTextures.gI().getWeaponSelectBackground());
    }

    public void show() {
        visible = true;
    }

    public void hide() {
        visible = false;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    /**
     * Converts the touch into stage camera coordinates, so the actor must be on a stage. The first
     * matching button wins, cancel yields MOVE, and a miss returns null.
     */
    public EWeapon touchDown(Touch t) {
        Vector2 touchpoint = t.calcPosition((OrthographicCamera) getStage().getCamera());

        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i].getBoundingRectangle().contains(touchpoint.x, touchpoint.y)) {
                return currentWeapons[i];
            }
        }

        if (buttonCancel.getBoundingRectangle().contains(touchpoint.x, touchpoint.y)) {
            return EWeapon.MOVE;
        }

        return null;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Nothing is drawn until show() sets the flag.
        if (visible) {
            background.draw(batch);

            for (int i = 0; i < buttons.length; i++)
                buttons[i].draw(batch);

            buttonCancel.draw(batch);
        }
    }

    private void applyCustomVLayout() {
        background.setX((getStage().getCamera().viewportWidth - background.getWidth()) / 2);
        background.setY((getStage().getCamera().viewportHeight - background.getHeight()) / 2);

        float padding = 50;

        // All buttons are assumed to share the first button's width; with three 100-wide buttons
        // this gives 2*50 + 3*100 = 400.
        float buttons_width = ((buttons.length - 1) * padding) + buttons.length * buttons[0].getWidth();

        for (int i = 0; i < buttons.length; i++) {
            // The row is centered inside the background, and each next button shifts by width plus
            // padding, e.g. 150.
            float x = background.getX() + (background.getWidth() - buttons_width) / 2 + i * (buttons[0].getWidth() + padding);
            float y = background.getY() + (background.getHeight() - buttons[i].getHeight()) / 2;

            buttons[i].setPosition(x, y);
        }

        // The cancel button sits on the background's left edge, 50 units below its top.
        buttonCancel.setPosition(background.getX(), background.getY() + (background.getHeight() - 50));
    }
}
