/*
 * Finds the card-controller plug-ins in the jars of the plug-in folder and creates a new
 * controller when given a plug-in's class name. ClassiDeiPlugin loads all jars through one shared
 * URLClassLoader and keeps the public concrete classes that implement LCControllerInterface and
 * have a public no-argument constructor. LoadJarsFromCardPlungin creates one instance of each
 * class, only to read its description, and records the name, description and class.
 * LoadJarsFromCardPlungin must run first. Until it does, the list is empty and every lookup
 * returns null.
 */
package bribelia.core.classloader;

import com.inceptium.util.INConsole;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.logging.Logger;

import lccontrollerv30.LCControllerInterface;

import myshelterbridge.msBridge;

/**
 * The card-controller plug-ins found in the jars of the plug-in folder
 * (applicationPath + pathCustomLib).
 */
public class ControllerContainer {

    /**
     * getClasses hands out this same list, so callers see every reload.
     */
    private final List<ClassSingleController> classes = new ArrayList<>();

    public void LoadJarsFromCardPlungin() throws URISyntaxException, FileNotFoundException, IOException, ClassNotFoundException {
        // Clearing the list first means a reload replaces the entries instead of adding them a
        // second time.
        classes.clear();
        for (Class<?> classe : ClassiDeiPlugin(LCControllerInterface.class)) {
            try {
                // If a class's constructor throws or fails to link, the class is logged and left
                // out, and the other plug-ins still load.
                LCControllerInterface controller = (LCControllerInterface) classe.getDeclaredConstructor().newInstance();
                classes.add(new ClassSingleController(classe.getName(), controller.getControllerDescription(), classe));
                INConsole.println("BribeLia: card controller -> " + classe.getName() + " - " + controller.getControllerDescription());
            } catch (ReflectiveOperationException | RuntimeException | LinkageError ex) {
                Logger.getLogger(ControllerContainer.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    public List<ClassSingleController> getClasses() {
        return classes;
    }

    /**
     * A new controller of the plug-in class with this name; null when no plug-in has it (the
     * generic card "card.lchw_old" included).
     */
    public LCControllerInterface getNewIstanceFromCardName(String nome) {
        // The instanceof test also turns a null from NuovaIstanza into null.
        Object nuovo = NuovaIstanza(classes, nome);
        return nuovo instanceof LCControllerInterface ? (LCControllerInterface) nuovo : null;
    }

    static Object NuovaIstanza(List<ClassSingleController> classi, String nome) {
        for (ClassSingleController classe : classi) {
            // The first entry whose name matches exactly, with case counting, is used. If its
            // constructor fails, null is returned and later entries are not tried.
            if (classe.getPathSingleClass().equals(nome)) {
                try {
                    return classe.getClassOfCardController().getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException | RuntimeException | LinkageError ex) {
                    Logger.getLogger(ControllerContainer.class.getName()).log(Level.SEVERE, null, ex);
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * The public, concrete classes of the jars of the plug-in folder that extend or implement
     * base and have a constructor without arguments, each jar in name order.
     */
    static List<Class<?>> ClassiDeiPlugin(Class<?> base) throws IOException {
        List<Class<?>> trovate = new ArrayList<>();
        // The two parts are joined with no separator added, so one of them must supply it.
        File cartella = new File(msBridge.applicationPath + msBridge.pathCustomLib);
        // The extension is matched without regard to case, so "Plugin.JAR" is kept. listFiles
        // returns null when the folder is missing or cannot be read.
        File[] jars = cartella.listFiles((dir, nome) -> nome.toLowerCase().endsWith(".jar"));
        if (jars == null) {
            INConsole.println("BribeLia: no plug-in folder " + cartella.getPath());
            return trovate;
        }
        java.util.Arrays.sort(jars);
        URL[] urls = new URL[jars.length];
        for (int i = 0; i < jars.length; i++) {
            urls[i] = jars[i].toURI().toURL();
        }
        // The loader stays open: the plug-in classes load their own classes and images later.
        URLClassLoader loader = new URLClassLoader(urls, ControllerContainer.class.getClassLoader());
        for (File jar : jars) {
            // An IOException while opening any jar ends the whole scan, and every class found so
            // far is lost.
            try (JarFile file = new JarFile(jar)) {
                Enumeration<JarEntry> voci = file.entries();
                while (voci.hasMoreElements()) {
                    String voce = voci.nextElement().getName();
                    // Nested and anonymous classes, whose names contain "$", and module
                    // descriptors are skipped.
                    if (!voce.endsWith(".class") || voce.contains("$") || voce.endsWith("module-info.class")) {
                        continue;
                    }
                    // Cutting off the six characters of ".class" and swapping the slashes turns
                    // "card/rele/Scheda.class" into "card.rele.Scheda".
                    String nome = voce.substring(0, voce.length() - 6).replace('/', '.');
                    try {
                        // Passing false for initialisation means static initialisers do not run
                        // during the scan.
                        Class<?> classe = Class.forName(nome, false, loader);
                        if (base.isAssignableFrom(classe) && Modifier.isPublic(classe.getModifiers())
                                && !Modifier.isAbstract(classe.getModifiers()) && !classe.isInterface()) {
                            // This throws NoSuchMethodException when there is no public
                            // constructor without arguments, and the class is then skipped.
                            classe.getConstructor();
                            trovate.add(classe);
                        }
                    } catch (ClassNotFoundException | NoSuchMethodException | LinkageError ex) {
                        // A skipped class is only printed to the console, and the scan goes on
                        // with the next entry.
                        INConsole.println("BribeLia: plug-in class skipped -> " + nome + " (" + ex + ")");
                    }
                }
            }
        }
        return trovate;
    }
}
