package bribelia.core.classloader;

import bribelia.msElementV4.msElementV4;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * The plug-in element classes (type 14) found in the plug-in folder.
 */
public class ElementContainerV31 {

    private final List<ClassSingleController> classes = new ArrayList<>();

    public void LoadJarsFromCardPlungin() throws URISyntaxException, FileNotFoundException, IOException, ClassNotFoundException {
    }

    public List<ClassSingleController> getClasses() {
        return classes;
    }

    public msElementV4 getNewIstanceFromElementName(String nome) {
        return null;
    }
}
