/*
 * Holds what is needed to draw one sticker: its image path, a loaded Bitmap, a Matrix and two
 * float arrays.
 */
package com.torbevo.max.model;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class ImageStickerInfo {

    private String stickImagePath;
    /**
     * The bitmap is held by reference. This class never copies or recycles it, so its memory stays
     * in use as long as this object or another holder keeps it.
     */
    private Bitmap stickerBitmap;
    /**
     * The Matrix is mutable and shared by reference, so changes made after setting it show through
     * getMatrix.
     */
    private Matrix matrix;
    /**
     * Both point arrays are stored as given, with no length check. Changing the matrix does not
     * update them.
     */
    private float[] mapPointsSrc;
    private float[] mapPointsDst;

    public String getStickImagePath() {
        return stickImagePath;
    }

    public void setStickImagePath(String stickImagePath) {
        this.stickImagePath = stickImagePath;
    }

    public Bitmap getStickerBitmap() {
        return stickerBitmap;
    }

    public void setStickerBitmap(Bitmap stickerBitmap) {
        this.stickerBitmap = stickerBitmap;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    public float[] getMapPointsSrc() {
        return mapPointsSrc;
    }

    public void setMapPointsSrc(float[] mapPointsSrc) {
        this.mapPointsSrc = mapPointsSrc;
    }

    public float[] getMapPointsDst() {
        return mapPointsDst;
    }

    public void setMapPointsDst(float[] mapPointsDst) {
        this.mapPointsDst = mapPointsDst;
    }
}
