/*
 * Builds the rows of the users list screen and of the accounts list. For users, three fixed group
 * rows come first, then one row per kept distributor or salesman. Region, type and division names
 * are resolved through the region, distributor type, salesman type and division lists, which
 * callers must set beforehand. For accounts, each UserAccount becomes a row with its login, active
 * state, creation date and user type code. An unknown model list class name gives null.
 */
package ceab.aurora.client.newui.admin.users.data;

import ceab.aurora.business.DistributorDivision;
import ceab.aurora.business.DistributorDivisionList;
import ceab.aurora.business.DistributorLight;
import ceab.aurora.business.DistributorType;
import ceab.aurora.business.DistributorTypeList;
import ceab.aurora.business.Region;
import ceab.aurora.business.RegionList;
import ceab.aurora.business.SalesManLight;
import ceab.aurora.business.SalesManType;
import ceab.aurora.business.SalesManTypeList;
import ceab.aurora.business.UserAccount;
import ceab.aurora.business.UserLight;
import ceab.aurora.client.newui.admin.users.data.model.UserAccountModel;
import ceab.aurora.client.newui.admin.users.data.model.UserAccountModelList;
import ceab.aurora.client.newui.admin.users.data.model.UserModel;
import ceab.aurora.client.newui.admin.users.data.model.UserModelList;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.lang.reflect.InvocationTargetException;

public class UsersListBOWrapper extends GenericAuroraBOWrapper {
	/**
	 * These lookup lists are read only while converting user rows. A distributor row needs
	 * regionList and distributorTypeList; a salesman row needs salesManTypeList and divisions.
	 */
	private RegionList regionList;
	private DistributorTypeList distributorTypeList;
	private SalesManTypeList salesManTypeList;
	private DistributorDivisionList divisions;

	public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) 
	throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {

		if (dataModelListClassName.equalsIgnoreCase(UserModelList.class.getName())) {
			final UserModelList list = new UserModelList(boList.getOidAsInt());

			// group rows: 4 - administrators, 2 - company employees, 6 - test accounts
			final UserModel admins = new UserModel(-1);
			// Group rows take the fixed ids -1, -2 and -3 instead of an OID, and are added before
			// any user row.
			admins.setNationalName("Администраторы");
			admins.setUserType("Администратор");
			admins.setType("Группа администраторов");
			admins.setUserTypeCode(new AuInteger(4));

			list.add(admins);

			final UserModel employees = new UserModel(-2);
			employees.setNationalName("Сотрудники компании");
			employees.setUserType("Сотрудник компании");
			employees.setType("Группа сотрудников компании");
			employees.setUserTypeCode(new AuInteger(2));

			list.add(employees);

			final UserModel testAccounts = new UserModel(-3);
			testAccounts.setNationalName("Тестовые аккаунты");
			testAccounts.setUserType("Тестовый аккаунты");
			testAccounts.setType("Группа тестовых аккаунтов");
			testAccounts.setUserTypeCode(new AuInteger(6));

			list.add(testAccounts);
			
			// Every item is cast to UserLight, so any other element type throws
			// ClassCastException.
			for (Object o : boList) {
				final UserLight user = (UserLight) o;

				final UserModel model = new UserModel(user.getOidAsInt());
				model.setSapCode(user.getSapCode());
				model.setNationalName(user.getNationalName());
				model.setInternationalName(user.getInternationalName());

				// Users that are neither distributors nor salesmen keep a null region, so they are
				// skipped below.
				Region region = null;
				String userType = null;
				String type = null;
				String email = null;
				
				// The distributor's region and distributor type are found by the ids it stores. If
				// the region lookup yields null, the row is dropped by the check below.
				if (user instanceof DistributorLight) {
					region = (Region) regionList.getBO(new OID(Integer.valueOf(((DistributorLight) user).getRegion())));

					userType = "Дистрибьютор";
					type = ((DistributorType) distributorTypeList.getBO(new OID(Integer.valueOf(((DistributorLight) user).getDistributorType())))).getNationalName();
					email = ((DistributorLight) user).getEmail();
					model.setUserTypeCode(new AuInteger(1));
				}
				else if (user instanceof SalesManLight) {
					// A SalesManLight (user type 5) carries no region; it is listed as an ASM.
					userType = "Региональный представитель";
					// The type name is always the ASM entry of salesManTypeList, not a type read
					// from the salesman.
					type = ((SalesManType) salesManTypeList.getBO(SalesManType.ASM_CODE)).getName();
					model.setUserTypeCode(new AuInteger(5));
				}

				// Keeps distributors with a resolved region and all salesmen. For example, a
				// distributor whose region lookup returns null, or a UserLight of neither subtype,
				// is skipped.
				if (region == null && !(user instanceof SalesManLight)) {
					continue;
				}

				// Null values are replaced with empty strings, so every text column is filled.
				model.setRegion((region == null) ? "" : region.getName());

				model.setUserType((userType == null) ? "" : userType);
				model.setType((type == null) ? "" : type);
				model.setEmail((email == null) ? "" : email);

				model.setActive(user.isActive());

				// Only salesmen have their division looked up in the divisions list; every other
				// row gets an empty division.
				model.setDivision((user instanceof SalesManLight) ? 
						((DistributorDivision) divisions.getBO(new OID(Integer.valueOf(((SalesManLight) user).getDivision())))).getName() : "");

				model.setDistributionChannel((user instanceof DistributorLight) ? (((DistributorLight) user).getDistributionChannelName()) : "");

				// Only distributors get start and finish dates; other rows leave them unset.
				if (user instanceof DistributorLight) {
					model.setStartDate(new AuDate(((DistributorLight) user).getStartDate()));
					model.setFinishDate(new AuDate(((DistributorLight) user).getFinishDate()));
				}

				list.add(model);
			}

			return list;
		}
		else if (dataModelListClassName.equalsIgnoreCase(UserAccountModelList.class.getName())) {
			// Account rows are active when the account is not disabled, and carry the user type
			// code as a plain int.
			final UserAccountModelList list = new UserAccountModelList(OID.POSITIVE.toInt());

			for (Object o : boList) {
				final UserAccount bo = (UserAccount) o;
				final UserAccountModel model = new UserAccountModel(bo.getOidAsInt());
				model.setLogin(bo.getLogin());
				model.setActive(!bo.isDisabled());
				model.setCreatingDate(bo.getCreatingDate());

				model.setUserTypeCode(bo.getUserTypeCode().toInt());

				list.add(model);
			}

			return list;
		}

		return null;
	}

	public void setRegionList(RegionList regionList) {
		this.regionList = regionList;
	}

	public void setDistributorTypeList(DistributorTypeList distributorTypeList) {
		this.distributorTypeList = distributorTypeList;
	}

	public void setSalesManTypeList(SalesManTypeList salesManTypeList) {
		this.salesManTypeList = salesManTypeList;
	}

	public void setDivisions(DistributorDivisionList divisions) {
		this.divisions = divisions;
	}
}
