package krk.engine.game.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;

import krk.engine.game.base.BaseStage;

/**
 * Draws one tile layer of a map, in world coordinates, as an actor of the world stage. A layer that
 * is missing or not a tile layer draws nothing.
 */
public class TileLayer extends Actor {
    private final TiledMapTileLayer layer;
    private final OrthogonalTiledMapRenderer renderer;

    /**
     * owner is the world whose stage the layer goes on; its camera (owner.cameraController.camera)
     * is that stage's camera, which draw reads through getStage(). batch is the stage's batch.
     */
    public TileLayer(BaseStage owner, TiledMap map, String layerName, Batch batch) {
        MapLayer found = map.getLayers().get(layerName);
        layer = found instanceof TiledMapTileLayer ? (TiledMapTileLayer) found : null;
        renderer = new OrthogonalTiledMapRenderer(map, batch);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (layer == null || !layer.isVisible() || getStage() == null) {
            return;
        }
        renderer.setView((OrthographicCamera) getStage().getCamera());
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        renderer.renderTileLayer(layer);
    }
}
