package bribelia.core.classloader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import lccontrollerv30.LCControllerInterface;

/**
 * The card-controller plug-ins found in the plug-in folder.
 */
public class ControllerContainer {

    private final List<ClassSingleController> classes = new ArrayList<>();

    public void LoadJarsFromCardPlungin() throws URISyntaxException, FileNotFoundException, IOException, ClassNotFoundException {
    }

    public List<ClassSingleController> getClasses() {
        return classes;
    }

    public LCControllerInterface getNewIstanceFromCardName(String nome) {
        return null;
    }
}
