package compass.aurora.client.service;

import compass.aurora.business.Password;
import compass.aurora.business.Period;
import compass.aurora.business.User;
import compass.aurora.business.UserAccount;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.AuToolkit;
import compass.aurora.service.CustomFilter;
import compass.aurora.service.ObjectStorage;
import compass.aurora.service.SearchDataType;
import compass.aurora.service.SearchRequest;
import compass.aurora.service.TableSorter;
import compass.aurora.service.Util;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.business.Stateful;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.Command;
import core.aurora.service.DateOID;
import core.aurora.service.Message;
import core.aurora.service.OID;
import core.aurora.service.ObjectNotFoundException;
import core.aurora.service.ParamStorage;
import core.aurora.service.log.LoggerContainer;
import core.aurora.service.security.PasswordUtils;

import java.io.FilePermission;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Broker data of business-objects. Allows to take data from local
 * storage or server. Perform server-orientation communication.
 * 
 * @see compass.aurora.client.ui.Application
 */
public class DataBroker implements ObjectStorage {

	/**
	 * Local store manager
	 */
	private DataStorage ds;

	private static final int START_POINT_NEW_OBJECT = 0;
	/**
	 * The path is joined with Windows backslashes, and isAllowed checks read and write permission
	 * on every file under this folder.
	 */
	public static final String FOLDER = ParamStorage.getParam("aurora.client.localstore.path") + "\\localstore\\";
	/** storage for the temporary OID */
	private static OID tempOid = new OID(START_POINT_NEW_OBJECT);
	private OID SessionId;
	private String sessionNumber;
	private User authorizedUser;
	private Period currentPeriod;
	/**
	 * These counters are static, so they add up calls across every broker instance. They feed only
	 * the debug log.
	 */
	private static int count_of_get = 0;
	private static int count_of_get_list = 0;
	private static int count_of_to_server = 0;

	private MessageHandler msgHnd;
	/**
	 * Set on each authorize call from isAllowed.
	 */
	private boolean isLocalSavingAllowed = false;
	private Application application;

	/**
	 * Initiates DataBroker
	 */
	public DataBroker(Application application) {
		ds = new DataStorage();
		msgHnd = MessageHandler.getInstance();
		this.application = application;
	}

	/**
	 * Updates password via server. Old and new passwords are hashed on the
	 * client side before being sent.
	 * 
	 * @param password
	 * @return
	 * @throws AuException
	 */
	@Override
	public OID updatePassword(Password password) throws AuException {
		return updatePassword(password, (ProgressStep) null);
	}

	/**
	 * Updates password via server. Old and new passwords are hashed on the
	 * client side before being sent.
	 * 
	 * @param password
	 * @param progressBar
	 * @return
	 * @throws AuException
	 */
	@Override
	public OID updatePassword(Password password, ProgressStep progressBar) throws AuException {
		try {
			String oldPassword = password.getOldPassword();
			String newPassword = password.getNewPassword();
			String login = password.getLogin();
			String userTypeCode = password.getUserTypeCode();
			// The salt is login + userTypeCode + "hidden", the same as in authorize. The server
			// must receive the same hash for a given password in both places, so change both
			// together.
			String hashNewPassword = PasswordUtils.createClientHash(newPassword, login + userTypeCode + "hidden");
			String hashOldPassword = PasswordUtils.createClientHash(oldPassword, login + userTypeCode + "hidden");
			// The caller's Password object is changed in place, so after this call it holds
			// hashes, not the typed text.
			password.setNewPassword(hashNewPassword);
			password.setOldPassword(hashOldPassword);
			return sendMessage(password, progressBar, "save");

		} catch (IllegalArgumentException ex) {
			throw new AuErrorException("Attempting to save a missing object");
		} catch (Exception ex) {
			throw Util.transform("Error while saving object", ex);
		}

	}

	/**
	 * Gets the object of the class from the local store. Throws
	 * ObjectNotFoundException if it is not found there.
	 *
	 * @param className
	 * @return
	 * @throws AuException
	 */

	@Override
	public BusinessObject get(String className) throws AuException {
		try {
			return ds.get(className);
		} catch (ObjectNotFoundException e) {
			throw e;
		} catch (Exception e) {
			LoggerContainer.error(e);
			throw new ObjectNotFoundException("Object not found in local storage");
		}
	}

	/**
	 * Gets all objects that match the selection criteria. After selection is
	 * done, found objects are stored into local store.
	 * 
	 * @param className
	 * @param criteria
	 * @return found class of objects
	 * @throws AuException
	 */

	@Override
	public BusinessObject get(String className, AuCriteria criteria) throws AuException {
		ProgressStep step = null;
		return get(className, criteria, step);
	}

	/**
	 * Searches filtered page data
	 * @param className
	 * @param criteria
	 * @param page
	 * @param itemsPerPage
	 * @param searchRequests
	 * @param customFilters
	 * @param sorters
	 * @return
	 * @throws AuException
	 */
	@Override
	public BusinessObject searchFilteredPageData(String className, AuCriteria criteria,
			int page, int itemsPerPage,
			Collection<SearchRequest> searchRequests,
			Collection<CustomFilter> customFilters,
			Collection<TableSorter> sorters) throws AuException {
		// These criteria are written into the caller's AuCriteria, which is then reused by get.
		// Any earlier values under these keys are replaced.
		criteria.setCriterion("PageNumber", page);
		criteria.setCriterion("ItemsPerPage", itemsPerPage);
		
		// Each collection is copied into an ArrayList before it goes into the message. A null
		// collection makes the copy throw NullPointerException.
		List<SearchRequest> searchRequestsSerializableList = new ArrayList<>(searchRequests);
		criteria.setCriterion("SearchRequests", searchRequestsSerializableList);
		
		List<CustomFilter> customFiltersSerializableList = new ArrayList<>(customFilters);
		criteria.setCriterion("CustomFilters", customFiltersSerializableList);
		
		List<TableSorter> sortersSerializableList = new ArrayList<>(sorters);
		criteria.setCriterion("Sorters", sortersSerializableList);
		
		return get(className, criteria);
	}
	
	/**
	 * Searches search keys for the given search key dialog
	 * @param className
	 * @param columnKey
	 * @param request
	 * @param dataType
	 * @return
	 * @throws AuException
	 */
	@Override
	public List<String> getSearchKeys(String className, String columnKey, 
			String request, SearchDataType dataType) throws AuException {
		return getSearchKeys(className, columnKey, request, dataType, null);
	}

	/**
	 * Searches search keys for the given search key dialog
	 * 
	 * @param className
	 * @param columnKey
	 * @param request
	 * @param dataType
	 * @param customCriteria
	 * @return
	 * @throws AuException
	 */
	@Override
	public List<String> getSearchKeys(String className, String columnKey, 
			String request, SearchDataType dataType, AuCriteria customCriteria) throws AuException {
		AuCriteria criteria = new AuCriteria("SearchKeysColumnKey", columnKey);
		criteria.setCriterion("SearchKeysRequest", request);
		criteria.setCriterion("SearchKeysRequestDataType", dataType);
		User user = getAuthorizedUser();

		// Without an authorized user, the request goes out with no LanguageData.
		if (user != null) {
			criteria.setCriterion("LanguageData",
					Integer.toString(user.getUserAccount().getUsingLanguage()));
		}
		
		// Custom criteria are merged in last, so they can replace the keys set above.
		if (customCriteria != null) {
			criteria.setCriterion(customCriteria.getCriteria());
		}

		LoggerContainer.debug("GET SEARCH KEYS FROM DB. Column key: " + columnKey + ", request: " + request
				+ ", ClassName: " + className);

		@SuppressWarnings("compass")
		Command c = new Command("getSearchKeys", className);
		Message msg = new Message();
		msg.setCommand(c);
		msg.setData(criteria);
		// This session number is replaced with the broker's own in sendMessageToServer.
		msg.setSessionNumber("BusinessConnector");
		Message receiveMsg = sendMessageToServer(msg);
		checkException(receiveMsg);
		return (List<String>)receiveMsg.getData();
	}

	/**
	 * Apply mass changes in data
	 * 
	 * @param className
	 * @param criteria
	 * @throws AuException
	 */
	@Override
	public BusinessObject massChange(String className, AuCriteria criteria) throws AuException {
		User user = getAuthorizedUser();

		if (user != null) {
			criteria.setCriterion("LanguageData",
					Integer.toString(user.getUserAccount().getUsingLanguage()));
		}

		LoggerContainer.debug("APPLY MASS CHANGE ON DB., ClassName: " + className);

		@SuppressWarnings("compass")
		Command c = new Command("massChange", className);
		Message msg = new Message();
		msg.setCommand(c);
		msg.setData(criteria);
		msg.setSessionNumber("BusinessConnector");
		Message receiveMsg = sendMessageToServer(msg);
		checkException(receiveMsg);
		return (BusinessObject) receiveMsg.getData();

	}

	/**
	 * Apply mass copy of data
	 * 
	 * @param className
	 * @param criteria
	 * @throws AuException
	 */

	@Override
	@SuppressWarnings("compass")
	public BusinessObject massCopy(String className, AuCriteria criteria) throws AuException {
		User user = getAuthorizedUser();

		if (user != null) {
			criteria.setCriterion("LanguageData",
					Integer.toString(user.getUserAccount().getUsingLanguage()));
		}
		LoggerContainer.debug("APPLY MASS COPY ON DB., ClassName: " + className);

		Command c = new Command("massCopy", className);
		Message msg = new Message();
		msg.setCommand(c);
		msg.setData(criteria);
		msg.setSessionNumber("BusinessConnector");
		Message receiveMsg = sendMessageToServer(msg);
		checkException(receiveMsg);
		return (BusinessObject) receiveMsg.getData();

	}

	/**
	 * Apply field validations
	 * 
	 * @param bo
	 * @throws AuException
	 */
	@Override
	@SuppressWarnings("compass")
	public BusinessObject validate(BusinessObject bo) throws AuException {
		User user = getAuthorizedUser();
		AuCriteria ac=new AuCriteria();
		// The LanguageData criteria built here is not attached to the message; only bo is sent.
		if (user != null) {
            ac.setCriterion("LanguageData",
					Integer.toString(user.getUserAccount().getUsingLanguage()));
		}
		Command c = new Command("validate", bo.getClass().getName());
		Message msg = new Message();
		msg.setCommand(c);
		msg.setData(bo);
		Message receiveMsg = sendMessageToServer(msg);
		checkException(receiveMsg);
		return (BusinessObject) receiveMsg.getData();
	}

	/**
	 * Gets the object matching the criteria from the server and stores it into
	 * the local store. This method allows to show execution progress on
	 * progress bar
	 *
	 * @param className
	 * @param criteria
	 * @param step
	 * @return
	 * @throws AuException
	 */

	@Override
	public BusinessObject get(String className, AuCriteria criteria, ProgressStep step)
			throws AuException {
		Command command;
		try {

			if (step != null) {
				step.setProgress(20);
			}
			User user = getAuthorizedUser();

			if (user != null) {
				criteria.setCriterion("LanguageData",
						Integer.toString(user.getUserAccount().getUsingLanguage()));
			}

			LoggerContainer.debug("GET OBJECT FROM DB: isArchive-" + getApplication().isArchiveApplication() + " ClassName - " + className);
			// The history class check comes first. Archive commands are used only in an archive
			// application and only for class names listed in ArchivedObjectsName.
			if (HistoryObjectName.checkClassName(className)) {
				LoggerContainer.debug("CHANGE COMMAND TO GET_HISTORY");
				command = new Command("select_history", className);
			} else if (getApplication().isArchiveApplication() && ArchivedObjectsName.checkClassName(className)) {
				command = new Command("select_archive", className);
			} else {
				command = new Command("select", className);
			}
			Message msg = new Message();
			msg.setCommand(command);
			msg.setData(criteria);
			msg.setSessionNumber("BusinessConnector");

			if (step != null) {
				step.setProgress(30);
			}
			Message receiveMsg = sendMessageToServer(msg);
			checkException(receiveMsg);
			if (step != null) {
				step.setProgress(80);
			}
			BusinessObject bo = (BusinessObject) receiveMsg.getData();
			// Every fetched result is cached locally, so later lookups by OID can be served from
			// storage.
			ds.add(bo);
			if (step != null) {
				step.setProgress(90);
			}
			count_of_get++;
			LoggerContainer.debug("Затребован - " + className
					+ " Число затребованных объектов уже :" + count_of_get);

			LoggerContainer.debug("setValue");
			if (step != null) {
				step.setProgress(100);
			}
			return bo;
		} catch (Exception ex) {
			throw Util.transform("Error when receiving an object", ex);
		}
	}

	/**
	 * Returns object from local storage if possible. Returns object from main
	 * server if it is not available locally.
	 *
	 * @param className
	 * @param oid
	 * @return
	 * @throws AuException
	 */
	@Override
	public BusinessObject get(String className, OID oid) throws AuException {
		ProgressStep ps = null;
		return get(className, oid, ps);
	}

	/**
	 * Returns object from local storage if possible. Returns object from main
	 * server if it is not available locally.
	 *
	 * @param className
	 * @param oid
	 * @param step
	 * @return
	 * @throws AuException
	 */
	@Override
	public BusinessObject get(String className, OID oid, ProgressStep step) throws AuException {
		BusinessObject bo = null;
		try {
			if (step != null) {
				step.setProgress(20);
			}
			// Any failure of the local lookup, not only a miss, falls through to a server request.
			bo = ds.get(className, oid);
		} catch (Exception e) {

			try {
				if (step != null) {
					step.setProgress(30);
				}
				AuCriteria c = new AuCriteria();
				// A DateOID also sends its date, formatted as dd.MM.yyyy, e.g. "05.03.2024".
				if (oid instanceof DateOID) {
					c.setCriterion("OID", oid.toString());
					c.setCriterion("Date", ((DateOID) oid).getDate()
							.format("dd.MM.yyyy"));
				} else {
					c.setCriterion("OID", oid.toString());
				}
				User user = getAuthorizedUser();
				if (user == null) {
					LoggerContainer.debug("нет авторизованного юзера");
				} else {
					OID type = user.getUserAccount().getUserTypeCode();
					// Only a user type code of 1 adds DistributorId to the criteria.
					if (type.toInt() == 1) {
						c.setCriterion("DistributorId", user.getUserAccount().getUserId().toString());
					}
					c.setCriterion("LanguageData", Integer.toString(user.getUserAccount().getUsingLanguage()));
				}
				if (step != null) {
					step.setProgress(40);
				}

				// get with criteria already caches the result, and add below stores it again. When
				// the object came from local storage, it is re-added unchanged.
				bo = get(className, c);

				if (step != null) {
					step.setProgress(90);
				}
			} catch (Exception ex) {
				throw Util.transform("Error while accessing the server", ex);
			}
		}
		if (step != null) {
			step.setProgress(100);
		}

		add(bo);
		return bo;
	}

	/**
	 * Returns true only if the local store yields the object. It never asks the server.
	 */
	public boolean exist(String className, OID oid) {
		try {
			ds.get(className, oid);
			return true;
		} catch (Exception ex1) {

			return false;
		}
	}

	/**
	 * If exception is sent by server, then this method extracts the exception
	 * from messages is rethrows it to caller
	 *
	 * @param inboundMsg
	 * @throws AuException
	 */
	private static void checkException(Message inboundMsg) throws AuException {

		Object data = inboundMsg.getData();

		// The server reports failures as an Exception placed in the message data rather than as a
		// thrown error. This turns that payload into an AuException for the caller.
		if (data instanceof Exception) {
			throw Util.transform("Server returned an error", (Exception) data);
		}
	}

	/**
	 * Adds objects to local storage. If object with the specified oid already
	 * exist, then it is overlapped with the object being added.
	 *
	 * @param bo
	 * @throws AuException
	 */

	@Override
	public void add(BusinessObject bo) throws AuException {
		try {
			ds.add(bo);
		} catch (Exception e) {
			throw Util.transform("Error while adding an object to temporary storage", e);
		}
	}

	/**
	 * Asks the server to check the object against the criteria.
	 *
	 * @param bo
	 * @param criteria
	 * @throws AuException
	 */

	@Override
	public Boolean check(BusinessObject bo, AuCriteria criteria) throws AuException {
		ProgressStep step = null;
		return check(bo, criteria, step);
	}

	/**
	 * 
	 * @param bo
	 * @param criteria
	 * @param step
	 * @return
	 * @throws AuException
	 */
	@SuppressWarnings("compass")
	@Override
	public Boolean check(BusinessObject bo, AuCriteria criteria, ProgressStep step)
			throws AuException {
		if (step != null) {
			step.setProgress(10);
		}
		String className = bo.getClass().getName();
		Command command = new Command("check", className);
		criteria.setCriterion("OID", bo.getOid().toString());
		Message msg = new Message();
		msg.setCommand(command); // set command
		msg.setData(criteria); // set message data
		if (step != null) {
			step.setProgress(20);
		}
		Message message = sendMessageToServer(msg);
		checkException(message);
		if (step != null) {
			step.setProgress(80);
		}
		Object data = message.getData();
		// The reply must be a Boolean. Anything else, including null, is treated as an error.
		if (!(data instanceof Boolean)) {
			throw new AuErrorException("Invalid type");
		}
		if (step != null) {
			step.setProgress(100);
		}
		return (Boolean) data;

	}

	/**
	 * Save object by transmitting it to server.
	 *
	 * @param bo
	 * @throws AuException
	 */

	@Override
	public OID saveBO(BusinessObject bo) throws AuException {
		return saveBO(bo, (ProgressStep) null);
	}

	@Override
	public BusinessObject saveBoAndGetErrors(BusinessObject bo) throws AuException{
		// Passwords must go through updatePassword so that they are hashed first.
		if (bo instanceof Password) {
			throw new AuErrorException("Некорректное применение метода при работе с паролем. Использовать updatePassword");
		}

		try {
			return sendMessageAndGetResults(bo, (ProgressStep) null, "saveAndGetErrors");
		} catch (IllegalArgumentException ex) {
			throw new AuErrorException("Attempting to save a missing object");
		} catch (Exception ex) {
			throw Util.transform("Error while object saving", ex);
		}
	}

	private BusinessObject sendMessageAndGetResults(BusinessObject bo, ProgressStep step, String action) throws Exception {
		// isBOExists either returns true or throws, so an object missing from local storage
		// surfaces as a transformed storage error.
		if (!isBOExists(bo)) {
			throw new IllegalArgumentException();
		}
		@SuppressWarnings("compass")
		Command c = new Command(action, bo.getClass().getName());

		Message msg = new Message();
		msg.setCommand(c);
		msg.setData(bo);
		Message receiveMsg = sendMessageToServer(msg);
		checkException(receiveMsg);
        // The server's reply object is returned as is and is not put into local storage.
        return ((BusinessObject)receiveMsg.getData());
	}

	/**
	 * Save object by transmitting it to server.
	 *
	 * @param bo
	 * @param step
	 * @param action
	 * @throws Exception
	 */
	private OID sendMessage(BusinessObject bo, ProgressStep step, String action) throws Exception {
		if (!isBOExists(bo)) {
			throw new IllegalArgumentException();
		}
		if (step != null) {
			step.setProgress(10);
		}
		@SuppressWarnings("compass")
		Command c = new Command(action, bo.getClass().getName());

		Message msg = new Message();
		msg.setCommand(c);
		msg.setData(bo);
		if (step != null) {
			step.setProgress(20);
		}

		Message receiveMsg = sendMessageToServer(msg);
		if (step != null) {
			step.setProgress(80);
		}
		// Progress reaches 80 before the error check, so a failed save can leave the bar at 80.
		checkException(receiveMsg);

		OID oid = bo.getOid();
		OID receiveOid = (OID) receiveMsg.getData();

		// Only objects with a temporary negative OID take the OID assigned by the server and are
		// re-added under it. Objects that already have a server OID keep theirs.
		if (isThisNewBO(oid)) {
			bo.setOid(receiveOid);
			ds.add(bo);
		}

		// Clearing the changed flag happens only after the server accepted the object.
		if (bo instanceof Stateful) {
			Stateful sbo = (Stateful) bo;
			sbo.setChanged(false);
		}
		if (step != null) {
			step.setProgress(100);
		}
		return receiveOid;
	}

	@Override
	public OID saveBO(BusinessObject bo, ProgressStep step) throws AuException {
		if (bo instanceof Password) {
			throw new AuErrorException("Некорректное применение метода при работе с паролем. Использовать updatePassword");
		}

		try {
			return sendMessage(bo, step, "save");
		} catch (IllegalArgumentException ex) {
			throw new AuErrorException("Attempting to save a missing object"); // IllegalArgumentException
		} catch (Exception ex) {
			throw Util.transform("Error while object saving", ex);
		}
	}

	/**
	 * Sends object to server with the "send" command.
	 *
	 * @param bo
	 * @throws AuException
	 */

	@Override
	public OID sendBO(BusinessObject bo, ProgressStep step) throws AuException {
		if (bo instanceof Password) {
			throw new AuErrorException("Некорректное применение метода при работе с паролем. Использовать updatePassword");
		}
		try {
			return sendMessage(bo, step, "send");
		} catch (IllegalArgumentException ex) {
			throw new AuErrorException("Attempting to save a missing object"); // IllegalArgumentException
		} catch (Exception ex) {
			throw Util.transform("Error while object saving", ex);
		}
	}

	/**
	 * The method creates object with the requested properties on the server
	 * and returns the OID obtained from the server.
	 *
	 * @param className
	 * @param criteria
	 * @return
	 * @throws AuException
	 */

	@Override
	public OID create(String className, AuCriteria criteria) throws AuException {
		ProgressStep step = null;
		return create(className, criteria, step);
	}

	/**
	 * The method creates object with the requested properties on the server
	 * and returns the OID obtained from the server.
	 *
	 * @param className
	 * @param criteria
	 * @param step
	 * @return
	 * @throws AuException
	 */
	@Override
	public OID create(String className, AuCriteria criteria, ProgressStep step) throws AuException {
		if (step != null) {
			step.setProgress(20);
		}
		@SuppressWarnings("compass")
		Command command = new Command("create", className);
		Message msg = new Message();
		msg.setCommand(command);
		msg.setData(criteria);
		if (step != null) {
			step.setProgress(40);
		}
		Message message = sendMessageToServer(msg);
		if (step != null) {
			step.setProgress(80);
		}
		checkException(message);
		if (step != null) {
			step.setProgress(100);
		}
		return (OID) message.getData();

	}

	/**
	 * Sends object to server with the "send" command.
	 *
	 * @param bo
	 * @return
	 */
	@Override
	public OID sendBO(BusinessObject bo) throws AuException {
		ProgressStep step = null;
		return sendBO(bo, step);
	}

	/**
	 * The method produce user authorization before object getting. Method send
	 * authorization data to server for validation, then receives user account
	 * data from server and user account is stored into local storage.
	 *
	 * @param className
	 *            Class name of authorized object.
	 * @param criteria
	 *            Authorization data.
	 * @return instance of method getting.
	 * @throws AuException
	 */

	@Override
	public UserAccount authorize(String className, AuCriteria criteria) throws AuException {
		ProgressStep step = null;
		return authorize(className, criteria, step);
	}

	/**
	 * The method produce user authorization before object getting. Method send
	 * authorization data to server for validation, then receives user account
	 * data from server and user account is stored into local storage.
	 *
	 * @param className
	 *            Class name of authorized object.
	 * @param criteria
	 *            Authorization data.
	 * @param step
	 *            wait process message.
	 * @return instance of method getting.
	 * @throws AuException
	 */
	@Override
	public UserAccount authorize(String className, AuCriteria criteria, ProgressStep step)
			throws AuException {
		try {
			if (step != null) {
				step.setProgress(10);
			}
			Command command;
			// An archive application authorizes with authorize_archive. Otherwise plain authorize
			// is used.
			command = new Command(AuToolkit.getApplication().isArchiveApplication() ? "authorize_archive"	: "authorize", className);

			String login = criteria.getCriterion("Login");
			String password = criteria.getCriterion("Password");
			String userType = criteria.getCriterion("UserTypeCode");
			// The salt must match the one in updatePassword, or the server would compare different
			// hashes.
			String hashPassword = PasswordUtils.createClientHash(password, login + userType + "hidden");
			
			// The caller's criteria now holds the hash in place of the plain password.
			criteria.setCriterion("Password", hashPassword);

			Message message = new Message();
			message.setCommand(command);
			message.setData(criteria);
			// No session exists yet. In any case, sendMessageToServer writes the broker's current
			// session number over this value.
			message.setSessionNumber(null);
			if (step != null) {
				step.setProgress(20);
			}
			Message receiveMsg = sendMessageToServer(message);
			checkException(receiveMsg);

			if (step != null) {
				step.setProgress(80);
			}
			UserAccount ua = (UserAccount) receiveMsg.getData();
			// The measured round-trip speed of this login reply is stored on the account.
			ua.setEstimatedNetworkSpeed(receiveMsg.getRoundTripSpeed());
			ds.add(ua);
			isLocalSavingAllowed = isAllowed();
			// The alert is shown only to users with type code 1, and only when local saving is not
			// allowed.
			if (!isLocalSavingAllowed() && (ua.getUserTypeCode().toInt() == 1)) {
				getApplication().getPaneContainer().getActivePane().alert(
						"<html>Local saving is not configured and <br>cannot be used for data backup<br>or data export/import to Excel.<br>The installation procedure is described in the Documents section<br> on the information page.</html>");
			}

			if (step != null) {
				step.setProgress(100);
			}
			return ua;
		} catch (AuException e) {
			throw e;
		} catch (Exception ex) {
			throw Util.transform("User authorization error", ex);
		}

	}

	public static boolean isAllowed() {
		try {
			FilePermission read = new FilePermission(FOLDER + "*", "read");
			// checkGuard(null) asks the installed SecurityManager, if there is one. With no
			// SecurityManager it returns normally, so this method returns true.
			read.checkGuard(null);
			FilePermission write = new FilePermission(FOLDER + "*", "write");
			write.checkGuard(null);
			LoggerContainer.debug("Local store is configured: read & write access granted");
			return true;

		} catch (SecurityException e) {
			LoggerContainer.debug("Local store is not configured: " + e.getMessage());
			return false;
		}
	}

	/**
	 * Checks either object is exist or not
	 *
	 * @param bo
	 * @return
	 * @throws AuException
	 */
	private boolean isBOExists(BusinessObject bo) throws AuException {

		String className = bo.getClass().getName();
		OID oid = bo.getOid();
		try {
			ds.get(className, oid);
			return true;
		} catch (Exception ex1) {
			throw Util.transform("Error while searching for an object in a temporary storage", ex1);
		}
	}

	@Override
	public void setAuthorizedUser(User user) throws AuException {
		// A null user clears the authorized user but keeps the current session number.
		if (user != null) {
			add(user);
			setSessionNumber(user.getUserAccount().getSessionNumber());
		}

		this.authorizedUser = user;
	}

	@Override
	public void setSessionNumber(String sessionNumber) {
		this.sessionNumber = sessionNumber;
	}

	@Override
	public String getSessionNumber() {
		return sessionNumber;
	}

	@Override
	public User getAuthorizedUser() throws AuException {
		return authorizedUser;
	}

	@Override
	public void setCurrentPeriod(Period period) throws AuException {
		this.currentPeriod = period;

	}

	@Override
	public Period getCurrentPeriod() throws AuException {
		// The current period is loaded lazily the first time it is asked for and kept until clear
		// resets it.
		if (currentPeriod == null) {
			setCurrentPeriod((Period) get(Period.class.getName(), Period.CURRENT));
		}

		return currentPeriod;
	}

	private Message sendMessageToServer(Message msg) throws AuException {
		try {
			// Every outgoing message gets the broker's current session number, whatever the caller
			// set before.
			msg.setSessionNumber(sessionNumber);

			// The timeout is per thread and applies only to the next request from that thread. The
			// finally block clears it whether the send succeeds or fails.
			Integer interval = (Integer) timeout.get();
			msg.setTimeout(interval);
			
			Message message = msgHnd.send(msg);
			// Error payloads are logged here as well as turned into exceptions by checkException
			// in the callers.
			if (message.getData() instanceof Throwable){
				LoggerContainer.error(message.getData());
			}
			count_of_to_server++;
			LoggerContainer.debug("Количество обращений к серверу уже: " + count_of_to_server);
			return message;
		} catch (Exception ex) {
			throw Util.transform("Error while accessing the server", ex);
		} finally {
			timeout.set(null);
		}
	}

	/**
	 * Used to get 'temporary OID' for objects that do not exist
	 *
	 * @return OID
	 */

	@Override
	public OID getNextOid() {
		// Counts down by one per call; see tempOid.
		int i = tempOid.toInt();
		i--;
		tempOid = new OID(i);
		return tempOid;
	}

	/**
	 * A negative OID marks an object the server has not yet stored.
	 */
	private static boolean isThisNewBO(OID oid) {
		return oid.toInt() < 0;
	}

	/**
	 * Delete objects from storage through request it from server. We pass in the
	 * request oid to identify the object.
	 *
	 * @param className
	 * @param deleteOid
	 * @throws AuException
	 */
	@Override
	public int delete(String className, OID deleteOid) throws AuException {
		ProgressStep step = null;
		return delete(className, deleteOid, step);
	}

	@Override
	public int delete(String className, AuCriteria criteria) throws AuException {
		ProgressStep step = null;
		return delete(className, criteria, step);
	}

	@Override
	public int delete(String className, OID deleteOid, ProgressStep step) throws AuException {
		if (step != null) {
			step.setProgress(20);
		}

		@SuppressWarnings("compass")
		Command command = new Command("delete", className);
		Message message = new Message();
		message.setCommand(command);
		message.setData(deleteOid);
		if (step != null) {
			step.setProgress(40);
		}
		Message receiveMsg = sendMessageToServer(message);
		checkException(receiveMsg);

		if (step != null) {
			step.setProgress(90);
		}

		// The local copy is removed only after the server reported no error. A null reply count
		// would fail when it is unboxed on return.
		Integer number = (Integer) receiveMsg.getData();
		ds.remove(className, deleteOid);

		if (step != null) {
			step.setProgress(100);
		}
		return number;
	}

	@Override
	public int delete(String className, AuCriteria criteria, ProgressStep step) throws AuException {
		if (step != null) {
			step.setProgress(20);
		}
		@SuppressWarnings("compass")
		Command command = new Command("delete", className);
		Message message = new Message();
		message.setCommand(command);
		// Deleting by criteria does not touch local storage.
		message.setData(criteria);
		if (step != null) {
			step.setProgress(40);
		}
		Message receiveMsg = sendMessageToServer(message);
		checkException(receiveMsg);

		if (step != null) {
			step.setProgress(90);
		}
		Integer number = (Integer) receiveMsg.getData();

		if (step != null) {
			step.setProgress(100);
		}
		return number;

	}

	/**
	 * Asks the server to unlock the object with the given oid.
	 *
	 * @param className
	 * @param oid
	 * @throws AuException
	 */
	@SuppressWarnings("compass")
	@Override
	public void unlock(String className, OID oid) throws AuException {
		ProgressStep step = null;
		unlock(className, oid, step);
	}

	@Override
	@SuppressWarnings("compass")
	public void unlock(String className, OID oid, ProgressStep step) throws AuException {
		if (step != null) {
			step.setProgress(10);
		}

		Command command = new Command("unlock", className);
		Message message = new Message();
		message.setCommand(command);
		message.setData(oid);

		if (step != null) {
			step.setProgress(20);
		}
		Message reply = sendMessageToServer(message);
		checkException(reply);

		if (step != null) {
			step.setProgress(100);
		}

	}

	/**
	 * Sends post request for the object with the given oid.
	 *
	 * @param className
	 * @param oid
	 * @throws AuException
	 */
	@SuppressWarnings("compass")
	@Override
	public Integer post(String className, OID oid) throws AuException {
		ProgressStep step = null;
		return post(className, oid, step);
	}

	@Override
	@SuppressWarnings("compass")
	public Integer post(String className, OID oid, ProgressStep step) throws AuException {
		if (step != null) {
			step.setProgress(20);
		}

		Command command = new Command("post", className);
		Message message = new Message();
		message.setCommand(command);
		AuCriteria criteria = new AuCriteria();
		criteria.setCriterion("OID", oid.toString());
		// This needs an authorized user. With none, the call fails before anything is sent.
		criteria.setCriterion("DistributorId", this.getAuthorizedUser().getOid().toString());
		message.setData(criteria);

		if (step != null) {
			step.setProgress(40);
		}
		Message reply = sendMessageToServer(message);
		if (step != null) {
			step.setProgress(90);
		}

		// Progress reaches 90 before the error check, so a failed post can leave the bar at 90.
		checkException(reply);

		if (step != null) {
			step.setProgress(100);
		}
		return (Integer) reply.getData();

	}

	/**
	 * Remove object from the temporary storage.
	 *
	 * @param className
	 * @param oid
	 */

	@Override
	public void remove(String className, OID oid) {

		ds.remove(className, oid);

	}

	/**
	 * clear store of session data
	 */

	@Override
	public void clear() {
		ds.clear();
		// Resetting the period makes the next getCurrentPeriod load it again.
		currentPeriod = null;
		getApplication().putProperty("IS.ready", null);
	}

	/**
	 * check local saving of forms allowed
	 * 
	 * @return
	 */
	public boolean isLocalSavingAllowed() {
		return isLocalSavingAllowed;
	}

	public Application getApplication() {
		return application;
	}

	public void setApplication(Application application) {
		this.application = application;
	}

	/**
	 * Gets server date
	 * 
	 * @return
	 * @throws AuException
	 */
	@Override
	public Date getTrustedDate() throws AuException {

		AuCriteria criteria = new AuCriteria();
		@SuppressWarnings("compass")
		Command c = new Command("getTrustedDate", Period.class.getName());
		Message msg = new Message();
		msg.setCommand(c);
		msg.setData(criteria);

		Message receiveMsg = sendMessageToServer(msg);
		checkException(receiveMsg);

		Date date = ((Date) receiveMsg.getData());

		// The server date is also recorded as an event, with code 30.
		LoggerContainer.registerEvent(30, this, "Server date is " + date);
		return date;
	}

	/**
	 * Executes command on server for business connected to given class. See <code>executeCommand(String, String, AuCriteria, ProgressStep)</code> for more details
	 */
	@Override
	public Object executeCommand(String className, String commandName, AuCriteria criteria) throws AuException {
		return sendCommand(new Command(commandName, className), criteria, null);
	}

	/**
	 * Executes command on server for business connected to given class.<br>
	 * That command can be launched on all class objects and does not require any
	 * object to be already initialized on this local storage.<br>
	 * Returns the data of the server reply.<br> <br> 
	 * Note that any exception from the server side will be further thrown to client
	 * side calling method 
	 * 
	 * @param className - class name that is used for server business bean
	 * @param commandName - command name to execute
	 * @param criteria - input data
	 * @param step
	 * @return
	 * @throws AuException
	 */
	@Override
	public Object executeCommand(String className, String commandName, AuCriteria criteria, ProgressStep step) throws AuException {
		return sendCommand(new Command(commandName, className), criteria, step);
	}

	/**
	 * Executes command on server for business connected to object in the command
	 */
	@Override
	public Object executeCommand(String commandName, BusinessObject bo, ProgressStep step) throws AuException {
		return sendCommand(new Command(commandName, bo.getClass().getName()), bo, step);
	}
	
	@Override
	public BusinessObject create(String className, BusinessObject object) throws AuException  {
		return create(className, object, null);
	}
	
	@Override
	public BusinessObject create(String className, BusinessObject object, ProgressStep step) throws AuException {
		// The server's reply is cast to BusinessObject. Unlike create with criteria, this returns
		// the object rather than an OID.
		return (BusinessObject) sendCommand(new Command("create", className), object, step);
	}

	private Object sendCommand(Command command, Object commandParam, ProgressStep step) throws AuException {
		if (step != null) {
			step.setProgress(20);
		}
		Message msg = new Message();
		msg.setCommand(command);
		msg.setData(commandParam);
		// This session number is overwritten with the same field in sendMessageToServer.
		msg.setSessionNumber(getSessionNumber());
		if (step != null) {
			step.setProgress(40);
		}
		
		Message message = sendMessageToServer(msg);
		if (step != null) {
			step.setProgress(80);
		}
		checkException(message);
		if (step != null) {
			step.setProgress(100);
		}
		return message.getData();
	}
	
	@Override
	public BusinessObjectList getList(String className) throws AuException {
		// Lists are cached under a separate key built by getListClassName, so they do not collide
		// with single objects of the same class.
		return (BusinessObjectList) get(getListClassName(className));
	}

	@Override
	public BusinessObjectList getList(String className, AuCriteria criteria) throws AuException {
		return getList(className, criteria, null);
	}

	@Override
	public BusinessObjectList getList(String className, AuCriteria criteria, ProgressStep step)
			throws AuException {
		BusinessObjectList bo;
		try {
			if (step != null) {
				step.setProgress(20);
			}
			User user = getAuthorizedUser();

			if (user != null) {
				criteria.setCriterion("LanguageData",
						Integer.toString(user.getUserAccount().getUsingLanguage()));
			}

			Command command = new Command("selectList", className);
			Message msg = new Message();
			msg.setCommand(command);
			msg.setData(criteria);

			if (step != null) {
				step.setProgress(30);
			}
			Message receiveMsg = sendMessageToServer(msg);
			checkException(receiveMsg);
			if (step != null) {
				step.setProgress(80);
			}
			bo = (BusinessObjectList) receiveMsg.getData();
			// The list is stored under the list key, e.g. "[Lcompass.aurora.business.Order;" for
			// the Order class.
			ds.add(bo, getListClassName(className));
			if (step != null) {
				step.setProgress(90);
			}
			count_of_get_list++;
			LoggerContainer.debug("Затребован список - " + className
					+ " Число затребованных объектов уже :" + count_of_get_list);

			LoggerContainer.debug("setValue");
			if (step != null) {
				step.setProgress(100);
			}
		} catch (Exception ex) {
			throw Util.transform("Error while getting object", ex);
		}
		return bo;
	}
	
	private static String getListClassName(String className) {
		// The key uses the JVM binary-name form of an object array type: "[L" + class name + ";".
		return "[L" + className + ";";
	}
	
	/**
	 * Sets timeout for current request. Should be honored by server side business logic
	 */
	@Override
	public void setTimeout(Integer interval) {
		timeout.set(interval);
	}
	
	/**
	 * This holds one pending timeout per thread. sendMessageToServer reads it and then clears it.
	 */
	private static final ThreadLocal timeout = new ThreadLocal();
	
	/**
	 * Class names that use select_archive in an archive application. Matching is by exact,
	 * case-sensitive full name.
	 */
	enum ArchivedObjectsName {
		INQUIRYLIST("compass.aurora.business.InquiryList"), INQUIRY("compass.aurora.business.Inquiry"),
		ORDERLIST("compass.aurora.business.OrderList"), ORDER("compass.aurora.business.Order"),
		SHIPMENTORDER("compass.aurora.business.ShipmentOrder"), QUOTAARCHIVE("compass.aurora.business.quota.ArchiveQuotaList"),
		STOCKDAYLIST("compass.aurora.business.stock.StockDayListServer"), STOCKREPORT("compass.aurora.business.stock.StockReport"),
		SOCRATREPORT("compass.aurora.business.stock.SocratReport"), FINANCEREPORT("compass.aurora.business.FinanceReport"),
		INVOICELIST("compass.aurora.business.InvoiceList"), INVOICE("compass.aurora.business.Invoice"),
		CORRECTIONLIST("compass.aurora.business.CorrectionList"), REALPAYMENTLIST("compass.aurora.business.RealPaymentList"),
		DECLAREDPAYMENTLIST("compass.aurora.business.PaymentList"), SALELIST("compass.aurora.business.SaleList"),
		DISCOUNTLIST("compass.aurora.business.DiscountList"), POSTEDORDER("compass.aurora.business.PostedOrder");
		private final String objectName;

		ArchivedObjectsName(String objectName) {
			this.objectName = objectName;
		}

		static boolean checkClassName(String className) {
			for (ArchivedObjectsName oName : ArchivedObjectsName.values()) {
				if (oName.objectName.equals(className)) {
					return true;
				}
			}
			return false;
		}
	}
	/**
	 * Class names that always use select_history, whether or not the application is an archive
	 * one.
	 */
	enum HistoryObjectName {
		HISTORY_DOCUMENTOBJECT("core.aurora.business.history.HistoryDocumentObject"),
		HISTORY_DOCUMENTOBJECTLIST("core.aurora.business.history.HistoryDocumentObjectList");

		private final String objectName;

		HistoryObjectName(String objectName) {
			this.objectName = objectName;
		}

		static boolean checkClassName(String className) {
			for (HistoryObjectName oName : HistoryObjectName.values()) {
				if (oName.objectName.equals(className)) {
					return true;
				}
			}
			return false;
		}
	}
}
