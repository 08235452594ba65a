/*
 * Changes the logged-in user's password. refresh puts a blank model into the datasource, and the
 * form fills it. send then reads the model, computes a new expiry date, validates the input, and
 * pushes a Password object through the object storage. Only after the storage calls succeed does
 * it update the cached user account.
 */
package ceab.aurora.client.newui.data.impl;

import ceab.aurora.business.Password;
import ceab.aurora.business.UserAccount;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.model.ChangePasswordModel;
import ceab.aurora.client.newui.data.model.ModelDescriptorsFactory;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.AuthUtil;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.StringUtil;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.security.PasswordUtils;

@SuppressWarnings("unchecked")
public class ChangePasswordFormTransformer extends AbstractTransformer
{
	public ChangePasswordFormTransformer(Application application, Object param)
	{
		super(application, param);
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception
	{
		GenericDatasource datasource = null;
		// Any other descriptor returns null.
		if (descriptor.getDescriptorName().equalsIgnoreCase("CHANGEPASSWORDMODEL_MODEL_DS"))
		{
			// The datasource has no data until refresh stores a model.
			datasource = new GenericDatasource(null, ModelDescriptorsFactory.createTableDescriptor("CHANGEPASSWORDMODEL_MODEL_DS"), this);
			putDatasource(datasource);
		}

		return datasource;
	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception
	{
		if (dataSourceName.equalsIgnoreCase("CHANGEPASSWORDMODEL_MODEL_DS"))
		{
			// Each refresh replaces the model with a blank one, discarding anything typed earlier.
			ChangePasswordModel model = new ChangePasswordModel(OID.POSITIVE.toInt());
			model.setOldPassword("");
			model.setNewPassword("");
			model.setNewPasswordConfirm("");
			getDatasource("CHANGEPASSWORDMODEL_MODEL_DS").setData(model);
		}
	}

	@Override
	public void reload(String dataSourceName, Object param) throws Exception
	{
	}

	@Override
	public void validate(String dataSourceName) throws Exception
	{
	}

	@Override
	public void send(String dataSourceName) throws Exception
	{
		// Requires refresh to have stored a model first.
		ChangePasswordModel model = (ChangePasswordModel)((GenericDatasource)getDatasource(dataSourceName)).getData();
		// Requires an authorized user in the object storage.
		UserAccount userAccount = objectStorage.getAuthorizedUser().getUserAccount();

		AuDate expireDate = getNewExpireDate();
		validateInput(model.getOldPassword(), model.getNewPassword(), model.getNewPasswordConfirm(), userAccount);
		Password password = new Password(userAccount.getOid());
		password.setNewPassword(model.getNewPassword());
		password.setOldPassword(model.getOldPassword());
		password.setExpireDate(expireDate);
		password.setUserTypeCode(userAccount.getUserTypeCode().toString());
		password.setLogin(userAccount.getLogin());
		// The password is added to the storage, then updatePassword is called; an exception from
		// either leaves the cached account unchanged.
		objectStorage.add(password);
		objectStorage.updatePassword(password);
		// The cached account is updated so that later checks see the new password and expiry
		// without reloading.
		userAccount.setPassword(model.getNewPassword());
		userAccount.setExpireDate(expireDate);
		// A fresh password clears the expiry warning.
		userAccount.setExpireAlert(false);
	}

	@Override
	public void init(Object param) throws Exception
	{
	}

	@Override
	public boolean checkRights(BaseAction command) throws Exception
	{
		return true;
	}

	/**
	 * Checks run in order: old, new and confirmation must each be non-empty; old and new must
	 * differ; AuthUtil validates the new password against the account; and only then is the
	 * confirmation compared. A mistyped confirmation is therefore reported only after every other
	 * rule passes.
	 */
	private void validateInput(String oldPassword, String newPassword, String confirmationPassword, UserAccount userAccount) throws Exception
	{
		if (StringUtil.isEmpty(oldPassword))
			throw new AuErrorException("Введите старый пароль");

		if (StringUtil.isEmpty(newPassword))
			throw new AuErrorException("Введите новый пароль");

		if (StringUtil.isEmpty(confirmationPassword))
			throw new AuErrorException("Введите новый пароль еще раз для подтверждения");

		if (!PasswordUtils.checkOldNewPassword(oldPassword, newPassword))
			throw new AuErrorException("Старый и новый пароль должен отличаться минимум на 3 знака");

		AuthUtil.validatePasswordAndAccount(userAccount, newPassword, true);
		
		if (!newPassword.equals(confirmationPassword))
			throw new AuErrorException("Не верно подтвержден новый пароль");
	}

	private AuDate getNewExpireDate()
	{
		// Today's date plus 90 days; a change on day 10 of a year expires on day 100.
		AuDate date = AuDate.getCurrentDate("dd.MM.yyyy");
		date = date.addDays(90);
		return date;
	}
}
