package bribelia.core.classloader;

/**
 * One plug-in class found in the plug-in jars: its class name, its description and the class.
 */
public class ClassSingleController {

    private final String PathSingleClass;
    private final String Description;
    private final Class<?> ClassOfCardController;

    /**
     * PathSingleClass is the fully qualified class name that NuovaIstanza matches exactly;
     * Description is the controller description or, for elements, the simple class name.
     */
    public ClassSingleController(String PathSingleClass, String Description, Class<?> ClassOfCardController) {
        this.PathSingleClass = PathSingleClass;
        this.Description = Description;
        this.ClassOfCardController = ClassOfCardController;
    }

    public String getPathSingleClass() {
        return PathSingleClass;
    }

    public String getDescription() {
        return Description;
    }

    public Class<?> getClassOfCardController() {
        return ClassOfCardController;
    }
}
