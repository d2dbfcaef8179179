/*
 * Abstract base whose static create() returns a new DefaultImageFactory on every call.
 */
package app.markdown.image;

import androidx.annotation.NonNull;

abstract public class ImageFactory {

    @NonNull
    public static ImageFactory create() {
        return new DefaultImageFactory();
    }

}
