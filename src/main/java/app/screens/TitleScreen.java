/*
 * Builds the animated title menu: a sky image, two tile pairs that scroll left at different
 * speeds, the title, a running Hero and four buttons. Each button's listener plays a click and
 * passes a screen number to changeScreen. update moves both tile pairs each frame before the base
 * update, and Escape or back passes 3.
 */
package app.screens;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import krk.app.game.BaseScreen;
import game.level.Hero;
import game.level.MainGame;

public class TitleScreen extends BaseScreen {

    Image skyBackground = new Image(MainGame.atlas.findRegion("bgb1"));     
    /**
     * Each scrolling layer uses two copies of one region placed side by side, so one covers the
     * gap the other leaves while they scroll.
     */
    Image farTile1 = new Image(MainGame.atlas.findRegion("bgf1"));
    Image farTile2 = new Image(MainGame.atlas.findRegion("bgf1"));
    Image midTile1 = new Image(MainGame.atlas.findRegion("bgm1"));
    Image midTile2 = new Image(MainGame.atlas.findRegion("bgm1"));

    /**
     * Far tiles move this many pixels per second, and mid tiles move at half that, 25.
     */
    private int scrollSpeed = 50;

    public TitleScreen() {

        //place background images
        midTile1.setPosition(0, 0);
        midTile2.setPosition(midTile2.getWidth(), 0);
        // Pins the sky's top edge to the top of the view.
        skyBackground.setPosition(0, getViewHeight() - skyBackground.getHeight());
        farTile1.setPosition(0, 0);
        farTile2.setPosition(farTile1.getWidth(),0);




        // Actors added later draw on top, so the sky is drawn first, then the mid tiles, then the
        // far tiles in front.
        this.addActor(skyBackground);
        this.addActor(midTile1);
        this.addActor(midTile2);
        this.addActor(farTile1);
        this.addActor(farTile2);



        Image title = new Image(MainGame.atlas.findRegion("title"));
        center(title, true, false);
        title.setY(getViewHeight() * 0.9f - title.getHeight());
        this.addActor(title);


        ImageButton ratingButton = new ImageButton(
                new TextureRegionDrawable(MainGame.atlas.findRegion("s1_rating2")),
                new TextureRegionDrawable(MainGame.atlas.findRegion("level_icon"))
        );
        
        // x is 0.4 of the view width plus 0.4 of the button width. For example, an 800 px view and
        // a 60 px button give 320 + 24 = 344.
        ratingButton.setX(getViewWidth()/2.5f  + ratingButton.getWidth() * 1/2.5f);
        ratingButton.setY(30);
        this.addActor(ratingButton);
        
        
        ImageButton playButton = new ImageButton(
                new TextureRegionDrawable(MainGame.atlas.findRegion("play_btn")),
                new TextureRegionDrawable(MainGame.atlas.findRegion("play_btn_down"))
        );
        center(playButton, true, false);
        // The button row starts at y 30, so the play button sits 30 px above the top of the rating
        // button.
        playButton.setY(ratingButton.getHeight() + 30 + 30);
        this.addActor(playButton);

        Hero hero = new Hero();
        this.addActor(hero);
        // The hero is centred both ways, but its y is then overwritten, so only the horizontal
        // centring stays. Its bottom ends up 50 px above the play button's top.
        this.center(hero, true, true);
        hero.setY(playButton.getY() + playButton.getHeight() * 1 + 50);
        hero.run();

        
        ImageButton highscoresButton = new ImageButton(
                new TextureRegionDrawable(MainGame.atlas.findRegion("s1_highscores")),
                new TextureRegionDrawable(MainGame.atlas.findRegion("level_icon"))
        );

        highscoresButton.setY(30);

        // Two button widths left of the rating button, on the same 30 px row.
        highscoresButton.setX(ratingButton.getX() - ratingButton.getWidth() * 2 );
        
        this.addActor(highscoresButton);
        
        
        
        ImageButton moreGamesButton = new ImageButton(
                new TextureRegionDrawable(MainGame.atlas.findRegion("s1_moregame2")),
                new TextureRegionDrawable(MainGame.atlas.findRegion("level_icon"))
        );
        
        moreGamesButton.setY(30);
        
        // Two button widths right of the rating button, mirroring highscoresButton.
        moreGamesButton.setX(ratingButton.getX() + ratingButton.getWidth() * 2);
        
        this.addActor(moreGamesButton);
        
        
        
        
        
        // Play, highscores, rating and more-games pass 1, 4, 2 and 5 to changeScreen.
        playButton.addListener(new PlayListener(this));
        highscoresButton.addListener(new HighscoresListener(this));
        ratingButton.addListener(new RatingListener(this));
        moreGamesButton.addListener(new MoreGamesListener(this));

    }
    
    
    @Override
    protected void update(float delta) {
        // Mid tiles move by delta × 25 and far tiles by delta × 50, which is about 0.42 and 0.83
        // px at 60 frames per second. When a pair's second tile would reach x 0, that pair resets
        // to its starting places.
        if (midTile2.getX() - delta * scrollSpeed / 2 <= 0) {
            midTile1.setPosition(0,0);
            midTile2.setPosition(midTile2.getWidth(),0);
        } else {
            midTile1.setX(midTile1.getX() + (-delta * scrollSpeed / 2));
            midTile2.setX(midTile2.getX() + (-delta * scrollSpeed / 2));
        }
        
        if (farTile2.getX() - delta * scrollSpeed <= 0 ) {
            farTile1.setPosition(0,0);
            farTile2.setPosition(farTile2.getWidth(),0);
        } else {
            farTile1.setX(farTile1.getX() + (-delta * scrollSpeed ));
            farTile2.setX(farTile2.getX() + (-delta * scrollSpeed ));
        }
        // The base update runs after both tile pairs have moved.
        super.update(delta);
    }
    
    @Override
    public boolean keyDown(int keyCode) {
        // Escape or the Android back key plays the click, passes 3 to changeScreen and consumes
        // the key. Other keys go to the base class.
        if (keyCode == Keys.ESCAPE || keyCode == Keys.BACK) {
            MainGame.musicManager.playSound("click");
            changeScreen(3);
            return true;
        }
        return super.keyDown(keyCode);
    }
    

}
