package bribelia.core;

import java.awt.Image;

/**
 * The two images of an element type: A when off, B when on.
 */
public class imgElementi {

    private final Image ImmagineA;
    private final Image ImmagineB;

    /**
     * Nothing is checked here: the getters return exactly the images given, null included.
     */
    public imgElementi(Image ImmagineA, Image ImmagineB) {
        this.ImmagineA = ImmagineA;
        this.ImmagineB = ImmagineB;
    }

    public Image getImmagineA() {
        return ImmagineA;
    }

    public Image getImmagineB() {
        return ImmagineB;
    }
}
