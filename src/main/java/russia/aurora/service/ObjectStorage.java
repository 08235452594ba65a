/*
 * Contract for fetching, creating, saving, sending, deleting, posting and checking business
 * objects, each addressed by a business-object name together with an OID or an AuCriteria. Most
 * operations come in pairs, one of which also takes a ProgressStep. It also exposes session-level
 * state: the authorized user, the current period, the session number and a timeout. Every method
 * except getNextOid and the session number and timeout accessors declares AuException.
 */
package russia.aurora.service;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.util.Date;
import java.util.List;

import russia.aurora.business.Password;
import russia.aurora.business.Period;
import russia.aurora.business.User;
import russia.aurora.business.UserAccount;
import russia.aurora.client.service.progress.ProgressStep;
import russia.aurora.service.report.SearchDataType;

public interface ObjectStorage {

    /**
     * Returns the OID of the stored password; the overload below also takes a ProgressStep.
     */
    OID updatePassword(Password password) throws AuException;

    OID updatePassword(Password password, ProgressStep progressStep) throws AuException;

    /**
     * Lookups go by name alone, by name and OID, or by name and criteria; the getList variants
     * return a BusinessObjectList instead of a single object.
     */
    BusinessObject get(String boName) throws AuException;

        /**
         * Takes a user string, a business-object name, a string fs and a SearchDataType, and
         * returns the keys as strings.
         */
        public List<String> getSearchKeys(String cntUser, String boName, String fs, SearchDataType dataType) throws AuException;

    BusinessObjectList getList(String boName) throws AuException;

    BusinessObject get(String boName, OID oid) throws AuException;

    BusinessObject get(String boName, OID oid, ProgressStep progressStep) throws AuException;

    BusinessObject get(String boName, AuCriteria criteria) throws AuException;

    BusinessObjectList getList(String boName, AuCriteria criteria) throws AuException;

    BusinessObject get(String boName, AuCriteria criteria, ProgressStep progressStep) throws AuException;

    BusinessObjectList getList(String boName, AuCriteria criteria, ProgressStep progressStep) throws AuException;

    OID getNextOid();

    /**
     * add returns nothing, while saveBO and sendBO both return an OID.
     */
    void add(BusinessObject bo) throws AuException;

    OID saveBO(BusinessObject bo) throws AuException;

    OID saveBO(BusinessObject bo, ProgressStep progressStep) throws AuException;

    OID sendBO(BusinessObject bo) throws AuException;

    OID sendBO(BusinessObject bo, ProgressStep progressStep) throws AuException;

    /**
     * Creation from criteria yields an OID, while creation from a parameter object yields a
     * BusinessObject.
     */
    OID create(String boName, AuCriteria auCriteria) throws AuException;

    BusinessObject create(String boName, BusinessObject aurParams) throws AuException;

    OID create(String boName, AuCriteria auCriteria, ProgressStep progressStep) throws AuException;

    BusinessObject create(String boName, BusinessObject aurParams, ProgressStep progressStep) throws AuException;

    UserAccount authorize(String login, AuCriteria auCriteria) throws AuException;

    UserAccount authorize(String login, AuCriteria auCriteria,
            ProgressStep progressStep) throws AuException;

    /**
     * Deletion is addressed either by OID or by criteria and returns an int.
     */
    int delete(String boName, OID oid) throws AuException;

    int delete(String boName, OID oid, ProgressStep progressStep) throws AuException;

    int delete(String boName, AuCriteria auCriteria) throws AuException;

    int delete(String boName, AuCriteria auCriteria, ProgressStep progressStep) throws AuException;

    /**
     * The authorized user and the current period are held as state, each with a getter and a
     * setter.
     */
    User getAuthorizedUser() throws AuException;

    void setAuthorizedUser(User um) throws AuException;

    void setCurrentPeriod(Period period) throws AuException;

    Period getCurrentPeriod() throws AuException;

    /**
     * Takes a lock type string together with the OID.
     */
    void unlock(String lockType, OID oid) throws AuException;

    void unlock(String lockType, OID oid, ProgressStep progressStep) throws AuException;

    Integer post(String boName, OID oid) throws AuException;

    Integer post(String boName, OID oid, ProgressStep progressStep) throws AuException;

    Boolean check(BusinessObject bo, AuCriteria criteria) throws AuException;

    Boolean check(BusinessObject bo, AuCriteria criteria, ProgressStep progressStep) throws AuException;

    void remove(String key, OID oid) throws AuException;

    void clear() throws AuException;

    void setSessionNumber(String sessionNumber);

    String getSessionNumber();

    Date getTrustedDate() throws AuException;

    /**
     * Commands are named by a string and take either an entity name with criteria or a parameter
     * object; the result is an untyped Object.
     */
    Object executeCommand(String commandName, String entityName, AuCriteria criteria) throws AuException;

    Object executeCommand(String commandName, String entityName, AuCriteria criteria, ProgressStep progressStep) throws AuException;

    Object executeCommand(String commandName, BusinessObject executionParams, ProgressStep progressStep) throws AuException;

    /**
     * Takes an Integer, so null can be passed.
     */
    void setTimeout(Integer timeout);
}
