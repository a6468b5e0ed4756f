package bribelia.msElementV4;

import javax.swing.ImageIcon;

/**
 * The images of a plug-in element: A when off, B when on.
 */
public class msElementV4Panel {

    private final ImageIcon ImageA;
    private final ImageIcon ImageB;

    /**
     * Both icons are kept as given, null included; nothing here checks them.
     */
    public msElementV4Panel(ImageIcon ImageA, ImageIcon ImageB) {
        this.ImageA = ImageA;
        this.ImageB = ImageB;
    }

    public ImageIcon getImageA() {
        return ImageA;
    }

    public ImageIcon getImageB() {
        return ImageB;
    }
}
