// Stand-in of Bukkit's Color.
package org.bukkit;

public final class Color {
    private final int rgb;

    private Color(int rgb) {
        if (rgb >>> 24 != 0) throw new IllegalArgumentException("RGB out of range");
        this.rgb = rgb;
    }

    public static Color fromRGB(int rgb) { return new Color(rgb); }

    public static Color fromRGB(int red, int green, int blue) {
        if ((red | green | blue) >>> 8 != 0) throw new IllegalArgumentException("RGB out of range");
        return new Color(red << 16 | green << 8 | blue);
    }

    /**
     * Prints #RRGGBB, not Bukkit's own text form.
     */
    @Override
    public String toString() { return String.format("#%06X", rgb); }
}
