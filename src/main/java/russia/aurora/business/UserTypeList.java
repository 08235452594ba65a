package russia.aurora.business;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class UserTypeList extends BusinessObjectList {

	public UserTypeList() {
	}

	public UserTypeList(OID oid) {
		super(oid);
	}

	/**
	 * Builds the fixed list of user types shown for selection.
	 */
	public static BusinessObject[] getList() {
		BusinessObject[] bos = new BusinessObject[7];
		bos[0] = new UserType(new OID(1), "Сотрудник Дистрибьютора");
		bos[1] = new UserType(new OID(3), "Сотрудник Транспортной Комп.");
		bos[2] = new UserType(new OID(2), "Сотрудник Компании");
		bos[3] = new UserType(new OID(5), "Региональный представитель");
		bos[4] = new UserType(new OID(4), "Администратор пользователей");
		// The test account type follows the user administrator type.
		bos[5] = new UserType(new OID(6), "Тестовая учетная запись");
		bos[6] = new UserType(new OID(7), "Пользователь Compass");
		return bos;
	}

	/**
	 * Returns the user type of getList() whose oid is the given code, or null if there is none.
	 */
	public static UserType findByCode(int code) {
		for (BusinessObject bo : getList()) {
			if (((UserType) bo).getOidAsInt() == code) {
				return (UserType) bo;
			}
		}
		return null;
	}
}
