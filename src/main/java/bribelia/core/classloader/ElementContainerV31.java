package bribelia.core.classloader;

import bribelia.msElementV4.msElementV4;

import com.inceptium.util.INConsole;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * The plug-in element classes (type 14) found in the jars of the plug-in folder.
 */
public class ElementContainerV31 {

    private final List<ClassSingleController> classes = new ArrayList<>();

    public void LoadJarsFromCardPlungin() throws URISyntaxException, FileNotFoundException, IOException, ClassNotFoundException {
        classes.clear();
        // Unlike controllers, elements are not built here: a failing constructor shows only later,
        // as null from getNewIstanceFromElementName.
        for (Class<?> classe : ControllerContainer.ClassiDeiPlugin(msElementV4.class)) {
            // The simple class name is used as the description.
            classes.add(new ClassSingleController(classe.getName(), classe.getSimpleName(), classe));
            INConsole.println("BribeLia: plug-in element -> " + classe.getName());
        }
    }

    public List<ClassSingleController> getClasses() {
        return classes;
    }

    /**
     * A new element of the plug-in class with this name; null when no plug-in has it.
     */
    public msElementV4 getNewIstanceFromElementName(String nome) {
        Object nuovo = ControllerContainer.NuovaIstanza(classes, nome);
        return nuovo instanceof msElementV4 ? (msElementV4) nuovo : null;
    }
}
