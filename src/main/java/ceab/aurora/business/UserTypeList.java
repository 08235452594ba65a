package ceab.aurora.business;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class UserTypeList extends BusinessObjectList {

  public UserTypeList() {
    super();
  }

  public UserTypeList(OID oid) {
    super(oid);
  }

  /**
   * Returns a fresh array on each call, with slots in the order 1, 3, 2, 5, 4 and 6.
   */
  public static BusinessObject[] getList() {
      BusinessObject[] bos = new BusinessObject[6];
      bos[0] =new UserType(new OID(Integer.valueOf(1)),"Сотрудник Дистрибьютора");
      bos[1] =new UserType(new OID(Integer.valueOf(3)),"Сотрудник Транспортной Комп.");
      bos[2] =new UserType(new OID(Integer.valueOf(2)),"Сотрудник Компании");
      bos[3] =new UserType(new OID(Integer.valueOf(5)),"Региональный представитель");
      bos[4] =new UserType(new OID(Integer.valueOf(4)),"Администратор пользователей");
      bos[5] =new UserType(new OID(Integer.valueOf(6)),"Тестовая учетная запись");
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
