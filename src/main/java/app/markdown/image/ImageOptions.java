/*
 * Declares three typed Markwon Prop keys, each built from a fixed string name.
 */
package app.markdown.image;

import io.noties.markwon.Prop;

/**
 * Property keys attached to rendered image nodes.
 */
public abstract class ImageOptions {

    public final static Prop<String> DESTINATION = Prop.of("image-destination");

    public final static Prop<Boolean> REPLACEMENT_TEXT_IS_LINK = Prop.of("image-replacement-text-is-link");

    /**
     * The stored ImageSize may hold a null width or height.
     */
    public final static Prop<ImageSize> IMAGE_SIZE = Prop.of("image-size");
}
