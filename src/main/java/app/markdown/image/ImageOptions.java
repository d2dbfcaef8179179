package app.markdown.image;

import markdown.RenderProp;

/**
 * Property keys attached to rendered image nodes.
 */
public abstract class ImageOptions {

    /**
     * Keys are matched by these names, so each must stay unique among render props.
     */
    public final static RenderProp<String> DESTINATION = RenderProp.of("image-destination");

    public final static RenderProp<Boolean> REPLACEMENT_TEXT_IS_LINK = RenderProp.of("image-replacement-text-is-link");

    public final static RenderProp<ImageSize> IMAGE_SIZE = RenderProp.of("image-size");
}
