/*
 * Serializable pair of an action string and a class name, with string constants giving the values
 * used for actions and results. Only getters are public, and both setters are private, so outside
 * code cannot change the pair after construction.
 */
package core.aurora.service;

import java.io.Serializable;

public class Command implements Serializable {

	/**
	 * Several constant values differ from their names: GET holds "select", GET_LIST holds
	 * "selectList", and IMPORT holds "importBO". Compare against the constants, not the names.
	 */
	public static final String GET = "select";//аналог GET
	public static final String GET_ARCHIVE = "select_archive";//аналог GET
	public static final String GET_HISTORY = "select_history";//аналог GET
	public static final String DELETE = "delete";//аналог DELETE
	public static final String THIS_IS = "this_is";//аналог GET
	public static final String CREATE = "create";//аналог PUT
	public static final String SAVE = "save";//аналог POST
	public static final String SEND = "send";//аналог POST
	public static final String CHECK = "check";//аналог GET
	public static final String AUTHORIZE = "authorize";//аналог GET
	public static final String AUTHORIZE_ARCHIVE = "authorize_archive";//аналог GET
	public static final String UNLOCK = "unlock";//аналог POST
	public static final String POST = "post";
	public static final String PRINT = "print";
	/**
	 * Unlike the verbs above, these three hold phrases that contain spaces.
	 */
	public static final String STATUS_OK = "status ok";
    public static final String STATUS_FAILED = "status failed";
    public static final String UNKNOWN_CLASS_NAME = "unknown class name";
    public static final String EXPORT = "export";
    public static final String IMPORT = "importBO";
    public static final String CONFIRM = "confirm";
    public static final String GET_FROM_QUEUE = "getFromQueue";
    public static final String CLOSE = "close";
    public static final String GET_LIST = "selectList";
    public static final String UPDATE = "update";
    public static final String SAVE_USER_ENVIRONMENT = "saveUserEnvironment";
    public static final String GET_SEARCH_KEYS = "getSearchKeys";
    public static final String SAVE_AND_GET_ERRORS = "saveAndGetErrors";
    public static final String MASS_CHANGE = "massChange";
    public static final String MASS_COPY = "massCopy";
    public static final String VALIDATE = "validate";

    private String action;
	private String className;

	/**
	 * No check is made on either argument, so any string, null included, is accepted as action or
	 * class name.
	 */
	public Command(String action, String className){
		this.action = action;
		this.className = className;
	}

	public final String getAction() {
		return action;
	}

    private final void setAction(String action) {
		this.action = action;
	}

	public final String getClassName() {
		return className;
	}

    private final void setClassName(String className) {
		this.className = className;
	}

}
