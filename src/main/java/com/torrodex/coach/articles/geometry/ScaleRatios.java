/*
 * Tracks the change between successive target sizes on each axis, since every target setter moves
 * the old target into the base.
 */
package com.torrodex.coach.articles.geometry;

import java.io.Serializable;

public class ScaleRatios implements Serializable {

    private float baseX = 0;
    private float baseY = 0;
    private float targetX = 0;
    private float targetY = 0;


    public float getXRatio() {
        return targetX != 0 && baseX != 0 ? targetX / baseX : 1;
    }

    public void setBaseX(float baseX) {
        this.baseX = baseX;
    }

    public float getYRatio() {
        return targetY != 0 && baseY != 0 ? targetY / baseY : 1;
    }

    /**
     * Example: setTargetX(200) then setTargetX(300) gives base 200 and target 300, so getXRatio
     * returns 1.5; after the first call alone the base is 0 and the ratio is 1.
     */
    public void setTargetX(float targetX) {
        setBaseX(this.targetX);
        this.targetX = targetX;
    }

    public void setTargetY(float targetY) {
        setBaseY(this.targetY);
        this.targetY = targetY;
    }


    public void setBaseY(float baseY) {
        this.baseY = baseY;
    }
}
