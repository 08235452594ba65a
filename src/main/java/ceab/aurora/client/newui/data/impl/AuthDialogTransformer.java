/*
 * Logs a user in from a login dialog. makeDatasource seeds the auth datasource with blank
 * credentials; refresh, unless handed an EmptyFilterStub, reads the entered login and password,
 * checks them, and authorizes through the object storage. It then stores the session number, saves
 * the client environment, loads the current period and builds the user object for the account's
 * type. That user becomes the storage's authorized user, and getAccount exposes the account
 * afterwards.
 */
package ceab.aurora.client.newui.data.impl;

import ceab.aurora.business.User;
import ceab.aurora.business.UserAccount;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.model.AuthModel;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.Util;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.StringUtil;
import core.aurora.service.log.LoggerContainer;
import core.aurora.service.security.AuthorizationException;

import java.net.InetAddress;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public class AuthDialogTransformer extends AbstractTransformer
{
	/**
	 * Null until a refresh completes the login.
	 */
	private UserAccount account;
	
	public AuthDialogTransformer(Application application)
	{
		super(application);
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception
	{
		if (descriptor.getDescriptorName().equalsIgnoreCase("AUTH_MODEL_DS"))
		{
			// Blank strings make the dialog open with empty fields.
			AuthModel authModel = new AuthModel(OID.POSITIVE.toInt());
			authModel.setPassword("");
			authModel.setLogin("");
			GenericDatasource datasource = new GenericDatasource(authModel, ModelDescriptorsFactory.createTableDescriptor("AUTH_MODEL_DS"), this);
			putDatasource(datasource);
			return datasource;
		}

		return null;
	}

	@Override
	public void reload(String dataSourceName, Object param)
	{
		
	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception
	{
		
		// An EmptyFilterStub skips the whole login.
		if (!(param instanceof EmptyFilterStub))
		{
			Datasource datasource = getDatasource(dataSourceName);
			AuthModel authModel = (AuthModel)datasource.getData(new EmptyFilterStub());

			// Checks run in order: empty login gives -10, a login longer than 15 characters gives
			// -12, empty password gives -11; a 16-character login with an empty password therefore
			// fails with -12.
			if (StringUtil.isEmpty(authModel.getLogin())) 
			{
				throw new AuthorizationException(-10);
			}
			else if (authModel.getLogin().length() > 15) 
			{
				throw new AuthorizationException(-12);
			}
			else if (StringUtil.isEmpty(authModel.getPassword())) 
			{
				throw new AuthorizationException(-11);
			}
			
			LoggerContainer.debug("try to login "+authModel.getLogin());
			AuCriteria critAuth = new AuCriteria();
			critAuth.setCriterion("Login", authModel.getLogin());
			String encodedPassword = authModel.getPassword();
			critAuth.setCriterion("Password", encodedPassword);
			// The user type code is sent as a string.
			critAuth.setCriterion("UserTypeCode", application.getUserTypeCode() + "");
			UserAccount account = objectStorage.authorize(UserAccount.class.getName(), critAuth);
			// The session number is set before the environment save and the user lookup that
			// follow.
			objectStorage.setSessionNumber(account.getSessionNumber());
			// The criteria object is reused, so the login criteria are cleared before building the
			// environment record.
			critAuth.clear();
			critAuth.setCriterion("OID", account.getOid());
			critAuth.setCriterion("Login", authModel.getLogin());
			critAuth.setCriterion("Ip_Address", InetAddress.getLocalHost().getHostAddress());
			// The environment string starts with a client version line, followed by the user
			// environment.
			String newclientinfo = "NewCLientVersion=" +Util.getTitleVersionNew()+"\n";
			critAuth.setCriterion("Env_String", newclientinfo + Util.getUserEnvironment());
			critAuth.setCriterion("NetworkSpeed", Integer.valueOf(account.getEstimatedNetworkSpeed()));
			objectStorage.executeCommand(UserAccount.class.getName(), "saveUserEnvironment", critAuth);
	
			objectStorage.getCurrentPeriod();
			
			// Both maps are keyed by user type code 1, 3 or 5; one gives the error text and the
			// other the class to load.
			Map<Integer, String> em = new TreeMap<Integer, String >(); 
			em.put(1,"Ошибка получения данных о Дистрибьюторе.");
			em.put(5,"Ошибка получения данных о Региональном представителе.");
			em.put(3,"Ошибка получения данных о Транспортной Компании.");
			final Map<Integer, String> errorMessage = Collections.unmodifiableMap(em);
			
			Map<Integer, String> cl = new TreeMap<Integer, String >(); 
			cl.put(1,"ceab.aurora.business.Distributor");
			cl.put(5,"ceab.aurora.business.SalesMan");
			cl.put(3,"ceab.aurora.business.Vendor");
			final Map<Integer, String> classes = Collections.unmodifiableMap(cl);
			
			User authUser;		
			int type =  account.getUserTypeCode().toInt();
			// Types 1, 3 and 5 load the mapped class by the account's user id, and a load failure
			// is rethrown with that type's message. Types 2 and 4 get a fresh User with the next
			// OID. Any other code throws.
			switch (type)
			{
				case 1 : 
				case 3 : 
				case 5 : 
					try 
					{
						authUser = (User)objectStorage.get(classes.get(type), account.getUserId());
						
					}
					catch (Exception ex) 
					{					
                        throw new AuErrorException(errorMessage.get(type), ex);
					}
					break;
				case 2:
					authUser = new User(objectStorage.getNextOid());
					break;
				case 4:
					authUser = new User(objectStorage.getNextOid());
					break;
				default:
					throw new AuErrorException("Не определена категория пользователя.");
			}
			authUser.setUserAccount(account);
			
			// The account is stored only after the user object was built, so a failure above
			// leaves the previous value.
			this.account = account;
                        
			objectStorage.setAuthorizedUser(authUser);

		}
	}

	@Override
	public void validate(String dataSourceName) throws Exception
	{
		
	}

	@Override
	public void send(String dataSourceName)
	{
		
	}

	@Override
	public void init(Object param)
	{
		
	}

	@Override
	public boolean checkRights(BaseAction command) throws Exception
	{
		// Every command is allowed in this dialog.
		return true;
	}
	
	public UserAccount getAccount()
	{
		return account;
	}

}
