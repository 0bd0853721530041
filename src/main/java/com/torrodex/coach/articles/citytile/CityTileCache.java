/*
 * Serves tile bytes by key for one fixed tile coordinate through the CityTileCallback interface,
 * delegating to a TileSource; the stored coordinates let get rebuild that source if the field is
 * null.
 */
package com.torrodex.coach.articles.citytile;

import com.torrodex.coach.articles.tiles.TileSource;
import com.huawei.riemann.common.api.location.CityTileCallback;

public class CityTileCache implements CityTileCallback {

    private int tileX, tileY;
    private TileSource tileSource;

    public CityTileCache(int x, int y) {
        tileX = x;
        tileY = y;
        tileSource = new TileSource(tileX, tileY);
    }

    @Override
    public byte[] get(long key) {
        // Recreate the tile source if it has been released
        if (tileSource == null) {
            tileSource = new TileSource(tileX, tileY);
        }
        return tileSource.getTile(key);
    }
}
