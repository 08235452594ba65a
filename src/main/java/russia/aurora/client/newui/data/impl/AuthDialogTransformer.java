/*
 * Backs the login dialog and performs the login itself. makeDatasource registers a datasource
 * holding a blank login/password model, and refresh later reads that model back by name, so
 * makeDatasource must run first. refresh validates the fields, authorizes against the object
 * storage and hands the session number to the storage. It then saves the client environment,
 * builds a User for the account's type code and publishes it as the storage's authorized user. The
 * account is kept in a field for getAccount.
 */
package russia.aurora.client.newui.data.impl;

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

import russia.aurora.business.User;
import russia.aurora.business.UserAccount;
import russia.aurora.client.newui.data.AbstractTransformer;
import russia.aurora.client.newui.data.Datasource;
import russia.aurora.client.newui.data.GenericDatasource;
import russia.aurora.client.newui.data.model.AuthModel;
import russia.aurora.client.newui.data.model.ModelDescriptorsFactory;
import russia.aurora.client.newui.widget.commands.BaseAction;
import russia.aurora.client.ui.Application;
import russia.aurora.service.Util;

public class AuthDialogTransformer extends AbstractTransformer {

    /**
     * Null until a refresh reaches its last steps; a failed login leaves the previous value in
     * place.
     */
    private UserAccount account;

    public AuthDialogTransformer(Application application) {
        super(application);
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        // Only "AUTH_MODEL_DS" is served, compared case-insensitively; any other descriptor
        // returns null and registers nothing.
        if (descriptor.getDescriptorName().equalsIgnoreCase("AUTH_MODEL_DS")) {
            AuthModel authModel = new AuthModel(OID.POSITIVE.toInt());
            // Blank fields mean a refresh before the user types anything fails the first check,
            // with code -10.
            authModel.setPassword("");
            authModel.setLogin("");

            GenericDatasource datasource = new GenericDatasource(authModel, ModelDescriptorsFactory.createTableDescriptor("AUTH_MODEL_DS"), this);
            // Registration under the descriptor name is what lets refresh's getDatasource lookup
            // find this instance.
            putDatasource(datasource);
            return datasource;
        }
        return null;
    }

    @Override
    public void reload(String dataSourceName, Object param) {
    }


    @Override
    public void validate(String dataSourceName) throws Exception {
    }

    @Override
    public void send(String dataSourceName) {
    }


    @Override
    public void init(Object param) {

    }

    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        // An EmptyFilterStub parameter skips the whole login; any other value, null included, runs
        // it.
        if (!(param instanceof EmptyFilterStub)) {
            Datasource datasource = getDatasource(dataSourceName);
            AuthModel authModel = (AuthModel) datasource.getData(new EmptyFilterStub());
            // The checks run in order and the first failure throws: empty login, then a login over
            // 15 characters (16 fails, 15 passes), then an empty password.
            if (StringUtil.isEmpty(authModel.getLogin())) {
                throw new AuthorizationException(-10);
            }
            if (authModel.getLogin().length() > 15) {
                throw new AuthorizationException(-12);
            }
            if (StringUtil.isEmpty(authModel.getPassword())) {
                throw new AuthorizationException(-11);
            }
            LoggerContainer.debug("try to login " + authModel.getLogin());

            AuCriteria critAuth = new AuCriteria();
            critAuth.setCriterion("Login", authModel.getLogin());
            String encodedPassword = authModel.getPassword();
            critAuth.setCriterion("Password", encodedPassword);
            critAuth.setCriterion("UserTypeCode", "" + application.getUserTypeCode());
            UserAccount account = objectStorage.authorize(UserAccount.class.getName(), critAuth);
            // The session number goes to the storage straight after authorization, before the
            // environment save and the other storage calls below.
            objectStorage.setSessionNumber(account.getSessionNumber());

            // The same criteria object is reused, so clearing drops the password and type criteria
            // before the environment values go in.
            critAuth.clear();
            critAuth.setCriterion("OID", account.getOid());
            critAuth.setCriterion("Login", authModel.getLogin());
            critAuth.setCriterion("Ip_Address", InetAddress.getLocalHost().getHostAddress());
            // Env_String is a "NewCLientVersion=" line ending in a newline, followed by the user
            // environment text.
            String newclientinfo = "NewCLientVersion=" + Util.getTitleVersionNew() + "\n";
            critAuth.setCriterion("Env_String", newclientinfo + Util.getUserEnvironment());
            critAuth.setCriterion("NetworkSpeed", account.getEstimatedNetworkSpeed());
            objectStorage.executeCommand(UserAccount.class.getName(), "saveUserEnvironment", critAuth);

            objectStorage.getCurrentPeriod();

            // user type codes 1, 5 and 3 are backed by a business object loaded from storage
            Map<Integer, String> em = new TreeMap<Integer, String>();
            em.put(1, "Ошибка получения данных о Дистрибьюторе.");
            em.put(5, "Ошибка получения данных о Региональном представителе.");
            em.put(3, "Ошибка получения данных о Транспортной Компании.");
            Map<Integer, String> errorMessage = Collections.unmodifiableMap(em);

            Map<Integer, String> cl = new TreeMap<Integer, String>();
            cl.put(1, "russia.aurora.business.Distributor");
            cl.put(5, "russia.aurora.business.SalesMan");
            cl.put(3, "russia.aurora.business.Vendor");
            Map<Integer, String> classes = Collections.unmodifiableMap(cl);

            User authUser;
            int type = account.getUserTypeCode().toInt();
            switch (type) {
                case 1:
                case 3:
                case 5:
                    try {
                        // For example, type 5 loads the object whose class name is mapped to 5,
                        // using the account's user id.
                        authUser = (User) objectStorage.get(classes.get(type), account.getUserId());
                    }
                    catch (Exception ex) {
                        // Any load failure is rethrown with that type's message, and the original
                        // exception is kept as the cause.
                        throw new AuErrorException(errorMessage.get(type), ex);
                    }
                    break;
                // Types 2 and 4 get a new User with a fresh oid from the storage and load no
                // stored data.
                case 2:
                    authUser = new User(objectStorage.getNextOid());
                    break;
                case 4:
                    authUser = new User(objectStorage.getNextOid());
                    break;
                default:
                    // An unknown type code throws after the session number and environment have
                    // already been sent, but before the account field or the authorized user
                    // changes.
                    throw new AuErrorException("Не определена категория пользователя.");
            }
            // The authorized user is published last, only once the account is attached and cached.
            authUser.setUserAccount(account);
            this.account = account;
            objectStorage.setAuthorizedUser(authUser);
        }
    }

    @Override
    public boolean checkRights(BaseAction command) throws Exception {
        // Every action is permitted, whatever the command.
        return true;
    }

    public UserAccount getAccount() {
        return account;
    }
}
