/*
 * Pairs a bitmap with a rotation in degrees and reports the size and drawing matrix of the rotated
 * image; a rotation by an odd multiple of 90 swaps width and height.
 */
package com.elsaria.common.corp;

import android.graphics.Bitmap;
import android.graphics.Matrix;

class RotatedBitmap {

    private Bitmap bitmap;
    private int rotation;

    public RotatedBitmap(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        // Keeps the sign but drops whole turns: 450 becomes 90, and -90 stays -90.
        this.rotation = rotation % 360;
    }

    public Bitmap getBitmap() {
		return bitmap;
	}
	
	public int getHeight() {
		if( bitmap == null ) {
			return 0;
		}
		return isSideways() ? bitmap.getWidth() : bitmap.getHeight();
	}

    /**
     * Builds the matrix that rotates the bitmap about its center.
     *
     * @return Matrix that draws the bitmap rotated into the rotated bounds.
     */
    public Matrix getMatrix() {
        final Matrix matrix = new Matrix();

        if (bitmap != null && rotation != 0) {
            // Example: a 400x300 bitmap at 90 degrees is first moved so its center sits at the
            // origin (-200,-150), then turned, then shifted by the swapped half-size (150,200)
            // into the 300x400 bounds.
            matrix.preTranslate(-(bitmap.getWidth() / 2), -(bitmap.getHeight() / 2));
            matrix.postRotate(rotation);
            matrix.postTranslate(getWidth() / 2, getHeight() / 2);
        }

        return matrix;
    }

    public int getRotation() {
		return rotation;
	}
	
	public int getWidth() {
		if( bitmap == null ) {
			return 0;
		}
		return isSideways() ? bitmap.getHeight() : bitmap.getWidth();
	}
	
    public boolean isSideways() {
        return ((rotation / 90) % 2) != 0;
    }

    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
	}
}
