/*
 * Backs the admin form that creates or edits one user account. init loads an existing UserAccount
 * when the incoming criteria hold an OID, or builds a new one, and makeDatasource registers
 * datasources for the user-info descriptor, the editable account model and the language list.
 * refresh fills those datasources, converting userAccount into a UserAccountModel through the
 * wrapper. reload copies edits from that model back onto userAccount and the Password object, and
 * save validates the account, stores it and stores the password when an admin has reset it.
 * userAccount, password and userAccountModel are state shared by these methods, so init must run
 * before refresh, reload or save.
 */
package ceab.aurora.client.newui.admin.users.data.impl;

import ceab.aurora.business.Password;
import ceab.aurora.business.Template;
import ceab.aurora.business.TemplateList;
import ceab.aurora.business.User;
import ceab.aurora.business.UserAccount;
import ceab.aurora.client.newui.admin.users.data.EditUsersAccountBOWrapper;
import ceab.aurora.client.newui.admin.users.data.model.LanguageModel;
import ceab.aurora.client.newui.admin.users.data.model.LanguageModelList;
import ceab.aurora.client.newui.admin.users.data.model.UserAccountModel;
import ceab.aurora.client.newui.admin.users.data.model.UserModel;
import ceab.aurora.client.newui.admin.users.data.model.descriptors.EditableUserAccountModelDescriptor;
import ceab.aurora.client.newui.admin.users.data.model.descriptors.UserInfoDescriptorFactory;
import ceab.aurora.client.newui.admin.users.widget.commands.ParametersToEditUserAccountForm;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.AuthUtil;

import core.aurora.business.BObjectList;
import core.aurora.business.BusinessObject;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.DateUtil;
import core.aurora.service.OID;
import core.aurora.service.Rights;
import core.aurora.service.datatypes.AuDate;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.util.Collections;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditUserAccountFormTransformer extends AbstractTransformer {
	private UserAccount userAccount;
	private UserModel userModel;
	/**
	 * Pending password state for the account; refreshPassword rebuilds it after init and after
	 * each save, and reload compares the model's password against its new password.
	 */
	private Password password;
	private UserAccountModel userAccountModel;
	private EditUsersAccountBOWrapper wrapper;
	/**
	 * Set in makeDatasource only when the editable-account descriptor has this subclass;
	 * setupFields dereferences it.
	 */
	private EditableUserAccountModelDescriptor accountDescriptor;
	private String savedTemplateName;
	/*
	 * По умолчанию флаг стоит в значении true; сбрасывается при загрузке
	 * существующей учетной записи в init и после сохранения.
	 */
	private boolean isNewAccount = true;
	
	/**
	 * Set by reload and read once through needToRefresh(), which clears it.
	 */
	private boolean needToRefresh;
	
	private static final String REGEX ="[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}"; 
    /**
     * Both static fields are reassigned on every checkBeforeSaving call.
     */
    private static Pattern pattern;
    private static Matcher matcher;
    /**
     * Counts per character class handed to AuthUtil.generatePassword by generatePassword.
     */
    private static final Map<AuthUtil.CharacterClass, Integer> rules;
    
    /**
     * True only after init builds a new account, false after it loads an existing one; callers may
     * also set it.
     */
    private boolean isNewAccountWithoutRights;
    /**
     * Set by passwordChanged(), ORed into isDataChanged, and cleared by init and save.
     */
    private boolean passwordChanged;
    
    static {
    	
    	Map<AuthUtil.CharacterClass, Integer> rulez = new EnumMap<>(AuthUtil.CharacterClass.class);

    	rulez.put(AuthUtil.CharacterClass.InternationalLowerCase, 1);
    	rulez.put(AuthUtil.CharacterClass.InternationalUpperCase, 2);
    	rulez.put(AuthUtil.CharacterClass.Numeric, 2);

    	// Wrapped as unmodifiable because the map is one static value used by every instance.
    	rules = Collections.unmodifiableMap(rulez);
    }

	public EditUserAccountFormTransformer(Application application, Object param) {
		super(application, param);
		// userModel must be set here because makeDatasource and refresh use its type code to pick
		// the user-info descriptor name; param must be a ParametersToEditUserAccountForm or the
		// cast fails.
		setupUserTypeCodeByIncomingParameters(param);
		wrapper = new EditUsersAccountBOWrapper();
	}

	/**
	 * метод создает датасорс для запрашиваемого дескриптора, добавляет его в
	 * список датасорсов через метод putDatasource и возвращает его. Для
	 * неизвестного дескриптора возвращается null.
	 */
	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		if(descriptor.getDescriptorName().equalsIgnoreCase(UserInfoDescriptorFactory.getDescriptorName(userModel.getUserTypeCode().intValue()))) {
			GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
			putDatasource(datasource);
			return datasource;
		}
		// Only this datasource gets the wrapper, which carries the password and login history and
		// does the model conversion in refresh.
		if (descriptor.getDescriptorName().equalsIgnoreCase("EDITABLE_USER_ACCOUNT_MODEL_DS")) {
			// accountDescriptor is replaced only for this subclass, and setupFields relies on it
			// having been set.
			if(descriptor instanceof EditableUserAccountModelDescriptor) {
				accountDescriptor = (EditableUserAccountModelDescriptor) descriptor;
			}
			GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
			datasource.setWrapper(wrapper);
			putDatasource(datasource);
			return datasource;
		} if(descriptor.getDescriptorName().equalsIgnoreCase("LANGUAGES_LIST_MODEL_DS")) {
			GenericDatasource datasource = new GenericDatasource(null, descriptor, this);
			putDatasource(datasource);
			return datasource;
		}
		// Descriptor names are compared case-insensitively; any other name registers nothing.
		return null;
	}

	/**
	 * метод находит источник данных по имени и присваивает ему данные,
	 * соответствующие этому источнику.
	 */
	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {
		// A null param leaves every datasource unchanged, even for the user-info and language
		// cases whose data do not depend on param.
		if ( param == null ) return;
		
		Datasource datasource = getDatasource(dataSourceName);
		if(dataSourceName.equalsIgnoreCase(UserInfoDescriptorFactory.getDescriptorName(userModel.getUserTypeCode().intValue()))) {
			datasource.setData(userModel);
			
		} else if (dataSourceName.equalsIgnoreCase("EDITABLE_USER_ACCOUNT_MODEL_DS")) {
			// A LanguageModel is applied through reload first, so the language flag is on
			// userAccount before it is converted.
			if(param instanceof LanguageModel) {
				reload(dataSourceName, param);
			}
			// The wrapper gets the current new password before conversion, so the model shows
			// whatever reload last stored.
			wrapper.setPassword(password.getNewPassword());
			userAccountModel = (UserAccountModel) wrapper.convertToDataModel(
					userAccount, UserAccountModel.class.getName());
			// setupFields normalises flags and default dates and sets the descriptor's field
			// states before the model reaches the datasource.
			setupFields();
			datasource.setData(userAccountModel);
		} else if (dataSourceName.equalsIgnoreCase("LANGUAGES_LIST_MODEL_DS")) {
			// Two fixed entries; reload maps the "Национальный" name to using-language 0 and any
			// other name, such as "Латиница", to 1.
			LanguageModelList languages = new LanguageModelList(OID.POSITIVE.toInt());
			LanguageModel nationalLanguage = new LanguageModel(OID.POSITIVE.toInt());
			nationalLanguage.setName("Национальный");
			languages.add(nationalLanguage);
			LanguageModel internationalLanguage = new LanguageModel(OID.POSITIVE.toInt());
			internationalLanguage.setName("Латиница");
			languages.add(internationalLanguage);
			datasource.setData(languages);
		}
	}
	
	/**
	 * метод обновляет модель данных.
	 */
	@Override
	public void reload(String dataSourceName, Object param) throws Exception {
		if(param == null) {
			return;
		}
		if (dataSourceName.equalsIgnoreCase("EDITABLE_USER_ACCOUNT_MODEL_DS")) {
			if(param instanceof UserAccountModel) {
				userAccountModel = (UserAccountModel) param;
			} else if(param instanceof LanguageModel) {
				userAccount.setUsingLanguage(((LanguageModel)param).getName().equalsIgnoreCase("Национальный") ? 0 : 1);
			}
			// Computed before userAccount is overwritten, so it is true when any of the four
			// checkbox values differ from the stored account; null model flags fail on unboxing.
			setupRefreshFlag();
			userAccount.setLogin(userAccountModel.getLogin());
			boolean passwordChangedRightNow = false;
			// Reset branch, taken only for a non-empty model password that differs from the
			// current new password: both the account and the password expire 90 days from today
			// and the model is forced to must-change. The can-change and expire-alert values set
			// here are overwritten a few lines below from the model.
			if(!userAccountModel.getPassword().isEmpty() && 
					!userAccountModel.getPassword().equals(password.getNewPassword())) {
				passwordChangedRightNow = true;
				password.setNewPassword(userAccountModel.getPassword());
				userAccount.setUserCanChangePsw(true);
				userAccount.setExpireAlert(false);
				password.setUserMustChangePasswordWhenNextLogIn(false);
				userAccount.setPswExpires(true);
				password.setResetted(true);
				AuDate expireDate = AuDate.getCurrentDate().addDays(90);
				userAccount.setExpireDate(expireDate);
				password.setExpireDate(expireDate);
				needToRefresh = true;
				userAccountModel.setMustChangePassword(true);
				userAccountModel.setNextPasswordChangingDate(expireDate);
			}
			userAccount.setFullName(userAccountModel.getFullName());
			userAccount.setEmail(userAccountModel.getEmail());
			userAccount.setPhone(userAccountModel.getPhone());
			userAccount.setComment(userAccountModel.getComment());
			// Always overwritten with the model's value, even when empty, which
			// isPasswordChangedByAdmin then treats as no change.
			password.setNewPassword(userAccountModel.getPassword());
			userAccount.setUserCanChangePsw(userAccountModel.getCanChangePassword());
			userAccount.setExpireAlert(userAccountModel.getMustChangePasswordWhenNextTimeLogIn());
			Boolean changePassword = userAccountModel.getMustChangePassword();
			userAccount.setPswExpires(changePassword);
			AuDate nextChangingDate = userAccountModel.getNextPasswordChangingDate();
			// The stored expire date is kept unless must-change is on and the model holds a date.
			if(nextChangingDate != null && changePassword) {
				userAccount.setExpireDate(nextChangingDate);
			}
			Boolean isActive = userAccountModel.getActive();
			userAccount.setActive(isActive);
			AuDate deactivationDate = userAccountModel.getDeactivationDate();
			// The disable date is copied only for an inactive account; reactivating leaves the old
			// disable date on the account.
			if(deactivationDate != null && !isActive) {
				userAccount.setDisableDate(userAccountModel.getDeactivationDate());
			}
		} else if(dataSourceName.equalsIgnoreCase("USERS_RIGHTS_MODEL_DS") 
				&& param instanceof Rights) {
			// Rights from the rights datasource replace the account's rights as a whole.
			setUserRights((Rights)param);
		}
		
		// Clears the changed flag, but isDataChanged still reports true while passwordChanged is
		// set.
		setDataChanged(false);
	}

	private void setupRefreshFlag() {
		needToRefresh = userAccountModel.getCanChangePassword().booleanValue() != userAccount.isUserCanChangePsw() ||
		userAccountModel.getMustChangePasswordWhenNextTimeLogIn().booleanValue() != userAccount.isExpireAlert() ||
		userAccountModel.getMustChangePassword().booleanValue() != userAccount.isPswExpires() ||
		userAccountModel.getActive().booleanValue() != userAccount.isActive();
	}

	private void setupFields() {
		accountDescriptor.setCanChangePassword(userAccountModel.getCanChangePassword());
		// Must-change-at-next-login survives only when the user may change the password: can=false
		// and must=true gives false on both the descriptor and the model.
		accountDescriptor.setMustChangePasswordNextTimeLogIn(
				userAccountModel.getMustChangePasswordWhenNextTimeLogIn() && userAccountModel.getCanChangePassword());
		userAccountModel.setMustChangePasswordWhenNextTimeLogIn(userAccountModel
				.getMustChangePasswordWhenNextTimeLogIn() && userAccountModel.getCanChangePassword());
		// A missing or empty next-change date defaults to today plus 90 days; a missing
		// deactivation date below defaults to today.
		if (userAccountModel.getMustChangePassword()
				&& (userAccountModel.getNextPasswordChangingDate() == null
						|| userAccountModel.getNextPasswordChangingDate().isEmpty())) {
			userAccountModel.setNextPasswordChangingDate(new AuDate(DateUtil.addDays(new Date(), 90)));
		}
		accountDescriptor.setDeactivation(!userAccountModel.getActive());
		if (!userAccountModel.getActive()
				&& (userAccountModel.getDeactivationDate() == null || userAccountModel.getDeactivationDate().isEmpty())) {
			userAccountModel.setDeactivationDate(new AuDate(new Date()));
		}
		
		if(userAccountModel.getMustChangePassword()) {
			accountDescriptor.setPSWChangeDate(true);
		} else {
			accountDescriptor.setPSWChangeDate(false);
		}
	}

	/**
	 * Не реализовано
	 */
	@Override
	public void validate(String dataSourceName) throws Exception {
	}

	/**
	 * Не реализовано
	 */
	@Override
	public void send(String dataSourceName) throws Exception {
	}

	/**
	 * метод сохраняет учетную запись и, если пароль был сброшен
	 * администратором, новый пароль
	 */
	@Override
	public void save(String dataSourceName) throws Exception {
		
		// Mandatory fields are checked first, so a missing login fails before the self-change
		// rule.
		checkBeforeSaving();
		
		// An admin cannot reset their own password through this form; accounts are matched by OID
		// integer value.
		if(!isNewAccount && isPasswordChangedByAdmin()) {
			User authUser = objectStorage.getAuthorizedUser();
			if(authUser.getUserAccount().getOid().toInt() == userAccount.getOid().toInt()) {
				throw new AuErrorException("Изменение пароля себе возможно только через специальную команду меню");
			}
		}
		
		// Full password validation runs for new accounts or admin-reset passwords; an existing
		// account with an unchanged password has only its login checked.
		if(!isNewAccount && !isPasswordChangedByAdmin()) {
			AuthUtil.validateOnlyLogin(userAccount.getLogin());
		} else {
			AuthUtil.validateLoginAndNewPassword(userAccount.getLogin(), password.getNewPassword(), true);
		}

		objectStorage.add(userAccount);
		// saveBO returns the account's OID, which becomes the password's OID below.
		OID userAccountId = objectStorage.saveBO(userAccount);
		
		if(isPasswordChangedByAdmin()) {
			password.setOid(userAccountId);
			// Type code 6 is stored on the password as 1, the same mapping
			// getUserTypeCodeForRightsSettings uses.
			OID userTypeCode = userAccount.getUserTypeCode().equals(new OID(Integer.valueOf(6))) ? 
			new OID(Integer.valueOf(1)) : userAccount.getUserTypeCode();
			password.setUserTypeCode(userTypeCode.toString());
			password.setLogin(userAccount.getLogin());
			password.setResetted(true);
			objectStorage.add(password);
			objectStorage.updatePassword(password);
		}
		// After the first save, further saves are treated as edits of an existing account.
		isNewAccount = false;
		
		setDataChanged(true);
		setDataChangedInModalChildForm(false);
		setActionExecuted(false);
		((TableModelDescriptor)getDatasource("EDITABLE_USER_ACCOUNT_MODEL_DS").getDescriptor()).setModelChanged(false);
		// A fresh Password is not reset, so isPasswordChangedByAdmin stays false until the next
		// reset.
		refreshPassword();
		passwordChanged = false;
	}

	private boolean isPasswordChangedByAdmin() {
		// True only for a reset, non-empty new password that differs from the old one; for example
		// resetted=true, old "" and new "Abc" gives true.
		return password.isResetted() && !password.getOldPassword().equals(password.getNewPassword()) && 
				!password.getNewPassword().isEmpty();
	}

	private void checkBeforeSaving() throws Exception {
		// Missing fields are collected into one message, and the exception is thrown only if
		// anything was appended past the header's length.
		StringBuilder resultText = new StringBuilder("Не заполнены обязательные поля:");
		int length = resultText.length();
		if ((userAccount.getLogin() == null) || userAccount.getLogin().isEmpty()) {
			resultText.append("\nЛогин");
		}

		// A password is required only while the account is new.
		if (((password.getNewPassword() == null) || password.getNewPassword().isEmpty()) && isNewAccount) {
			resultText.append("\nПароль");
		}

		if ((userAccount.getFullName() == null) || (userAccount.getFullName().isEmpty())) {
			resultText.append("\nФИО");
		}

		if ((userAccount.getEmail() == null) || userAccount.getEmail().isEmpty()) {
			resultText.append("\nE-mail");
		} else {
			pattern = Pattern.compile(REGEX);
			// The email is trimmed before matching and stored trimmed; an invalid address still
			// stops the save through the exception below.
			String trimEmail = userAccount.getEmail().trim();
			matcher = pattern.matcher(trimEmail);
			if (!matcher.matches()) {
				resultText.append("\nнекорректный E-mail");
			}
			userAccount.setEmail(trimEmail);
		}

		if (resultText.length() > length) {
			throw new AuErrorException(resultText.toString());
		}

	}

	@Override
	public boolean isDataChanged() {
		
		return super.isDataChanged() || passwordChanged;
	}

	@Override
	public void init(Object param) throws Exception {
		
		passwordChanged = false;
		ParametersToEditUserAccountForm parametersToForm = (ParametersToEditUserAccountForm) param;
		setupUserTypeCodeByIncomingParameters(param);
		AuCriteria incomingCriteria = parametersToForm.getCriteria();

		setDataChangedInModalChildForm(false);
		// Templates are loaded here for the test-account rights lookup further down.
		TemplateList templates = (TemplateList) objectStorage.get(TemplateList.class.getName(), new AuCriteria());
		objectStorage.get(BObjectList.class.getName(),
				new OID(Integer.valueOf(1)));
		
		if (incomingCriteria.containsKey("OID")) { // Существующая учетная запись
			userAccount = (UserAccount) objectStorage.get(UserAccount.class.getName(), incomingCriteria);
			isNewAccountWithoutRights = false;
			isNewAccount = false;
		} else {
			// Новая учетная запись
			userAccount = new UserAccount(OID.NEGATIVE);
			
			userAccount.setCreatingDate(new AuDate(new Date()));
			int userTypeCode = parametersToForm.getUserModel().getUserTypeCode().intValue();
			// Only type codes 1 and 5 take a UserId from the criteria.
			if(userTypeCode == 1 || userTypeCode == 5) {
				userAccount.setUserId(new OID(incomingCriteria.getCriterion("UserId")));
			}
			userAccount.setUserTypeCode(new OID(Integer.valueOf(userTypeCode)));
			userAccount.setUsingLanguage(0);
			userAccount.setUserCanChangePsw(true);
			userAccount.setExpireAlert(true);
			isNewAccountWithoutRights = true;
			// For type code 6, the rights of the first template with type code 6 are copied; with
			// no such template the account gets no rights here.
			if(userTypeCode == 6) {
				Template testAccountRightsTemplate = null;
				for(BusinessObject bo : templates.getItems()) {
					Template template = (Template)bo;
					if(template.getUserTypeCode().toInt() == 6) {
						testAccountRightsTemplate = template;
						break;
					}
				}
				if(testAccountRightsTemplate != null) {
					userAccount.setRights(testAccountRightsTemplate.getRights());
				}
			}
		}
		refreshPassword();
		// Login history is fetched by the account's OID, which for a new account is OID.NEGATIVE.
		wrapper.setLoginHistory((String)objectStorage.executeCommand(UserAccount.class.getName(), 
				"getLoginHistory", new AuCriteria(userAccount.getOid())));
		setDataChanged(true);
	}

	private void setupUserTypeCodeByIncomingParameters(Object param) {
		ParametersToEditUserAccountForm parametersToForm = (ParametersToEditUserAccountForm) param;
		userModel = parametersToForm.getUserModel();
	}
	
	private void refreshPassword() {
		// Built from the account's user id, type code and login; the new and old passwords are
		// left as the Password constructor sets them.
		password = new Password(userAccount.getUserId());
		password.setUserTypeCode(userAccount.getUserTypeCode().toString());
		password.setLogin(userAccount.getLogin());
	}
	
	public UserAccountModel getUserAccountModel() {
		return userAccountModel;
	}
	
	/**
	 * Возвращает копию учетной записи пользователя вместе с копией его прав
	 */
	public UserAccount getUserAccountCopy() throws Exception {
		UserAccount newObject = (UserAccount)userAccount.clone();
		newObject.setRights(getRightsCopy());
		return newObject;
	}

	public void generatePassword() {
		int minCountOtherSymbols = 3;
		boolean correctPassword = false;
		List<Character> otherSymbols = AuthUtil.CharacterClass.OtherSymbols.getList();
		String password = AuthUtil.generatePassword(rules, 12);
		// Regenerates 12-character passwords until at least three distinct OtherSymbols characters
		// occur; a repeated symbol counts once, since each symbol is tested only with contains.
		while(!correctPassword) {
			int symbolCount = 0;
			for(Character symbol : otherSymbols) {
				if(password.contains(symbol.toString())) {
					symbolCount++;
				}
			}
			if(symbolCount >= minCountOtherSymbols) {
				correctPassword = true;
			} else {
				password = AuthUtil.generatePassword(rules, 12);
			}
		}
		// The generated password goes to the model and the Password object, the account expires in
		// 90 days, and the text is placed on the system clipboard.
		userAccountModel.setPassword(password);
		this.password.setNewPassword(password);
		this.password.setResetted(true);
		userAccount.setPswExpires(true);
		userAccount.setExpireDate(new AuDate(DateUtil.addDays(new Date(), 90)));
		StringSelection stringSelection = new StringSelection(password);
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		clipboard.setContents(stringSelection, null);
		setDataChanged(true);
		
	}
	
	/**
	 * создает копию прав пользователя для их последующего восстановления
	 */
	private Rights getRightsCopy() {
		Rights newObject = new Rights();
		// The copy carries only the allowed rights of the current account.
		newObject.addAllowedRight(userAccount.getRights().getAllowedRights());
		return newObject;
	}
	
	/**
	 * Устанавливает права доступа сотруднику
	 * @param rights Искомые права
	 */
	public void setUserRights(Rights rights) {
		userAccount.setRights(rights);
	}

	/**
	 * @return the savedTemplateName
	 */
	public String getSavedTemplateName() {
		return savedTemplateName;
	}

	/**
	 * @param savedTemplateName the savedTemplateName to set
	 */
	public void setSavedTemplateName(String savedTemplateName) {
		this.savedTemplateName = savedTemplateName;
	}
	
	public boolean isNewAccountWithoutRights() {
		return isNewAccountWithoutRights;
	}
	
	public void setNewAccountWithoutRights(boolean isNewAccountWithoutRights) {
		this.isNewAccountWithoutRights = isNewAccountWithoutRights;
	}
	
	public void passwordChanged() {
		passwordChanged = true;
	}

	public boolean needToRefresh() {
		if(!needToRefresh) {
			return false;
		}
		needToRefresh = false;
		return true;
	}
	
	public OID getUserTypeCodeForRightsSettings() {
		// Type code 6 uses the rights settings of type code 1; any other code is returned
		// unchanged.
		if(userAccount.getUserTypeCode().toInt() == 6) {
			return new OID(Integer.valueOf(1));
		}
		return userAccount.getUserTypeCode();
	}
}
