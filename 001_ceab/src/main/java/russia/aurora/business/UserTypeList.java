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
		BusinessObject[] bos = new BusinessObject[6];
		bos[0] = new UserType(new OID(1), "Сотрудник Дистрибьютора");
		bos[1] = new UserType(new OID(3), "Сотрудник Транспортной Комп.");
		bos[2] = new UserType(new OID(2), "Сотрудник Компании");
		bos[3] = new UserType(new OID(5), "Региональный представитель");
		bos[4] = new UserType(new OID(4), "Администратор пользователей");
		// This overwrites index 4, so the type with code 4 never appears in the returned array.
		bos[4] = new UserType(new OID(6), "Тестовая учетная запись");
		bos[5] = new UserType(new OID(7), "Пользователь Compass");
		return bos;
	}
}
