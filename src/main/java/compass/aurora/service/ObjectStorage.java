/*
 * Declares the storage service for business objects, which are read, searched, created, saved,
 * sent, validated, posted, checked, unlocked and deleted. An object is addressed by its business
 * object name together with an OID or an AuCriteria. Most operations come in pairs, one of which
 * also takes a ProgressStep. The service also holds settable state (authorized user, current
 * period, session number, timeout) and offers controller command execution and a trusted date.
 */
package compass.aurora.service;

import compass.aurora.business.Password;
import compass.aurora.business.Period;
import compass.aurora.business.User;
import compass.aurora.business.UserAccount;
import compass.aurora.client.service.progress.ProgressStep;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.util.Collection;
import java.util.Date;
import java.util.List;

public interface ObjectStorage {

  OID updatePassword(Password newPassword) throws AuException;
  OID updatePassword(Password newPassword, ProgressStep progressStep) throws AuException;

  BusinessObject get(String boName) throws AuException;
  BusinessObjectList getList(String boName) throws AuException;
  BusinessObject get(String boName, OID oid) throws AuException;
  BusinessObject get(String boName, OID oid, ProgressStep progressStep) throws AuException;
  BusinessObject get(String boName, AuCriteria criteria) throws AuException;
  /**
   * Takes a page number and size alongside collections of search requests, custom filters and
   * table sorters, and returns the page as a single BusinessObject rather than a list.
   */
  BusinessObject searchFilteredPageData(String boName, AuCriteria paramsObject, int pageNumber, int pageSize, Collection<SearchRequest> searchRequests, Collection<CustomFilter> customFilters, Collection<TableSorter> tableSorters) throws AuException;
  /**
   * Lists search key strings for one column, typed by SearchDataType; the second form also takes
   * criteria.
   */
  List<String> getSearchKeys(String boName, String columnKey, String dataKey, SearchDataType dataType) throws AuException;
  List<String> getSearchKeys(String boName, String columnKey, String dataKey, SearchDataType dataType, AuCriteria criteria) throws AuException;
  BusinessObjectList getList(String boName, AuCriteria context) throws AuException;
  BusinessObject get(String boName, AuCriteria context, ProgressStep progressStep) throws AuException;
  BusinessObjectList getList(String boName, AuCriteria context, ProgressStep progressStep) throws AuException;

  OID getNextOid();
  void add(BusinessObject bo) throws AuException;

  /**
   * saveBO and sendBO return an OID, while saveBoAndGetErrors returns a BusinessObject.
   */
  OID saveBO(BusinessObject bo) throws AuException;
  OID saveBO(BusinessObject bo, ProgressStep progressStep) throws AuException;
  OID sendBO(BusinessObject bo) throws AuException;
  OID sendBO(BusinessObject bo, ProgressStep progressStep) throws AuException;
  BusinessObject saveBoAndGetErrors(BusinessObject bo) throws AuException;

  // MassChange
  BusinessObject massChange(String boName, AuCriteria context) throws AuException;
  /**
   * massCopy has the same shape as massChange: a business object name and criteria in, one
   * BusinessObject out.
   */
  BusinessObject massCopy(String boName, AuCriteria context) throws AuException;
  BusinessObject validate(BusinessObject businessObject) throws AuException;

  /**
   * create returns an OID when given criteria and a BusinessObject when given a BusinessObject as
   * its parameters.
   */
  OID create(String boName, AuCriteria params) throws AuException;
  BusinessObject create(String boName, BusinessObject params) throws AuException;
  OID create(String boName, AuCriteria params, ProgressStep progressStep) throws AuException;
  BusinessObject create(String boName, BusinessObject params, ProgressStep progressStep) throws AuException;

  /**
   * authorize returns a UserAccount for a username, while the authorized-user accessors below deal
   * in User.
   */
  UserAccount authorize(String username, AuCriteria params) throws AuException;
  UserAccount authorize(String username, AuCriteria params, ProgressStep progressStep) throws AuException;

  /**
   * Deletion by OID or by criteria reports an int.
   */
  int delete(String boName, OID oid) throws AuException;
  int delete(String boName, OID oid, ProgressStep progressStep) throws AuException;
  int delete(String boName, AuCriteria params) throws AuException;
  int delete(String boName, AuCriteria params, ProgressStep progressStep) throws AuException;

  User getAuthorizedUser() throws AuException;
  void setAuthorizedUser(User user) throws AuException;

  void setCurrentPeriod(Period period) throws AuException;
  Period getCurrentPeriod() throws AuException;

  void unlock(String boName, OID oid) throws AuException;
  void unlock(String boName, OID oid, ProgressStep progressStep) throws AuException;

  /**
   * post and check return boxed Integer and Boolean, which can hold null, so callers unboxing them
   * must allow for it.
   */
  Integer post(String boName, OID oid) throws AuException;
  Integer post(String boName, OID oid, ProgressStep progressStep) throws AuException;
  Boolean check(BusinessObject businessObject, AuCriteria criteria) throws AuException;
  Boolean check(BusinessObject businessObject, AuCriteria criteria, ProgressStep progressStep) throws AuException;

  void remove(String boName, OID oid) throws AuException;
  void clear() throws AuException;

  void setSessionNumber(String sessionNumber);
  String getSessionNumber();

  Date getTrustedDate() throws AuException;

  /**
   * Commands are named by a controller class name string and a command name; the third form passes
   * a BusinessObject and no command name.
   */
  Object executeCommand (String controllerClassName, String commandName, AuCriteria context) throws AuException;
  Object executeCommand (String controllerClassName, String commandName, AuCriteria context, ProgressStep progressStep) throws AuException;
  Object executeCommand (String controllerClassName, BusinessObject context, ProgressStep progressStep) throws AuException;
  /**
   * The timeout is a boxed Integer, so null is an accepted argument.
   */
  void setTimeout(Integer timeout);
}
