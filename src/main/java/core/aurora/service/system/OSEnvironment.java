package core.aurora.service.system;

/**
 * Access to the environment variables of the operating system the program runs on.
 */
public class OSEnvironment {

    /**
     * One shared instance, created when the class loads.
     */
    private static final OSEnvironment INSTANCE = new OSEnvironment();

    private OSEnvironment() {
    }

    public static OSEnvironment getInstance() {
        return INSTANCE;
    }

    /**
     * @return the value of the environment variable, or null when it is not set
     */
    public String getVariable(String name) {
        // A null name throws NullPointerException.
        return System.getenv(name);
    }
}
