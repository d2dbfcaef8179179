/*
 * Concrete ImageFactory with no members of its own, created by ImageFactory.create().
 */
package app.markdown.image;

class DefaultImageFactory extends ImageFactory {

}
