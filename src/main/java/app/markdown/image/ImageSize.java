/*
 * Immutable pair of optional width and height, each a float value with an optional unit string,
 * and toString methods that print both as readable text.
 */
package app.markdown.image;

import androidx.annotation.Nullable;

public class ImageSize {
    public final Dimension width;
    public final Dimension height;

    /**
     * Either dimension may be null, and toString then prints null in its place.
     */
    public ImageSize(@Nullable Dimension width, @Nullable Dimension height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "ImageSize{" +
                "width=" + width +
                ", height=" + height +
                '}';
    }

    public static class Dimension {
        public final float value;
        public final String unit;

        /**
         * The unit may be null, and the value is stored as given with no range check.
         */
        public Dimension(float value, @Nullable String unit) {
            this.value = value;
            this.unit = unit;
        }

        @Override
        public String toString() {
            return "Dimension{" +
                    "value=" + value +
                    ", unit='" + unit + '\'' +
                    '}';
        }
    }
}
