/*
 * Holds a reduced width:height pair: of() divides both sides by their greatest common divisor, and
 * matches() reduces a camera size the same way before comparing. Equal ratios from different sizes
 * therefore compare and hash alike.
 */
package com.elsaria.common.camera;

import androidx.annotation.NonNull;

/**
 * A width:height ratio in lowest terms (1920x1080 and 1280x720 are both 16:9).
 */
public class AspectRatio {

    private final int x;
    private final int y;

    private AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static AspectRatio of(int x, int y) {
        int gcd = gcd(x, y);
        // The gcd is 0 only when both sides are 0; the pair is then kept as 0:0 rather than
        // divided by zero.
        if (gcd == 0) {
            return new AspectRatio(x, y);
        }
        // For example, 640x480 has gcd 160, giving 4:3.
        return new AspectRatio(x / gcd, y / gcd);
    }

    /**
     * Euclid's algorithm on absolute values; gcd(0, n) is n, so a zero side reduces the other to
     * 1.
     */
    private static int gcd(int a, int b) {
        a = Math.abs(a);
        b = Math.abs(b);
        while (b != 0) {
            int c = b;
            b = a % b;
            a = c;
        }
        return a;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /** True when the size has exactly this ratio. */
    public boolean matches(CameraSize size) {
        int gcd = gcd(size.getWidth(), size.getHeight());
        if (gcd == 0) {
            // A 0x0 size never matches any ratio.
            return false;
        }
        return x == size.getWidth() / gcd && y == size.getHeight() / gcd;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AspectRatio)) {
            return false;
        }
        AspectRatio other = (AspectRatio) o;
        return x == other.x && y == other.y;
    }

    @Override
    public int hashCode() {
        // x and y are small once reduced, so this spreads them well
        return y ^ ((x << (Integer.SIZE / 2)) | (x >>> (Integer.SIZE / 2)));
    }

    @NonNull
    @Override
    public String toString() {
        return x + ":" + y;
    }
}
