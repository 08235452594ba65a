/*
 * STAND-IN (not part of the product). Replaces the accounts, sessions and rights the Oracle
 * database keeps for the server (pkgSecurity behind core.aurora.server.security.AuSecurityManager
 * and the UserAccount broker's "authorize"): users come from the stand-in's own settings file.
 */
package stubs.backend;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;
import core.aurora.service.Rights;
import core.aurora.service.security.AuthorizationException;
import core.aurora.service.security.PasswordUtils;
import core.aurora.service.security.SessionNotFoundException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

/**
 * Users of the settings file, by login:
 * <pre>
 * &lt;login&gt;.password  the password (the client sends its hash, PasswordUtils.createClientHash)
 * &lt;login&gt;.type      user type code (1 distributor, 2 manager, 3 transport, 4 admin, 5 ASM/RSM)
 * &lt;login&gt;.account   OID of the user account
 * &lt;login&gt;.id        OID of the user's own object (the Distributor, SalesMan, ... of the seed data)
 * &lt;login&gt;.name      full name
 * &lt;login&gt;.rights    names of core.aurora.service.Rights constants, comma separated, or "all"
 * &lt;login&gt;.active    false for a blocked account (default true)
 * </pre>
 * and the sessions opened by "authorize".
 */
public class Accounts {

    private final Properties users;
    private final Map<String, BusinessObject> sessions = new HashMap<String, BusinessObject>();
    /** Password hashes of the users who changed their password, by login. */
    private final Map<String, String> changedPasswords = new HashMap<String, String>();
    /** The logins the stand-in performed, by account OID: one line (date and time) each. */
    private final Map<OID, StringBuilder> loginHistory = new HashMap<OID, StringBuilder>();

    public Accounts(Properties users) {
        this.users = users;
    }

    /**
     * Checks login, user type and password hash of the criteria ("Login", "UserTypeCode",
     * "Password") and opens a session: a new account object of the class asked for, with the
     * session number and the rights of the user.
     */
    public synchronized BusinessObject authorize(String accountClassName, AuCriteria criteria) throws Exception {
        String login = criteria.getCriterion("Login");
        String userType = criteria.getCriterion("UserTypeCode");
        if (!isPassword(login, userType, criteria.getCriterion("Password"))) {
            throw new AuthorizationException(AuthorizationException.WRONG_LOGIN_OR_PASSWORD);
        }
        if (!Boolean.parseBoolean(users.getProperty(login + ".active", "true"))) {
            throw new AuthorizationException(AuthorizationException.ACCOUNT_IS_DISABLED);
        }

        String sessionNumber = UUID.randomUUID().toString();
        BusinessObject account = (BusinessObject) ObjectStore.instantiate(accountClassName);
        account.setOid(new OID(users.getProperty(login + ".account")));
        ObjectStore.setProperty(account, "login", login);
        ObjectStore.setProperty(account, "userTypeCode", new OID(userType));
        ObjectStore.setProperty(account, "userId", new OID(users.getProperty(login + ".id")));
        ObjectStore.setProperty(account, "fullName", users.getProperty(login + ".name", login));
        ObjectStore.setProperty(account, "sessionNumber", sessionNumber);
        ObjectStore.setProperty(account, "rights", rights(users.getProperty(login + ".rights", "")));
        sessions.put(sessionNumber, account);
        StringBuilder history = loginHistory.computeIfAbsent(account.getOid(), oid -> new StringBuilder());
        history.append(history.length() == 0 ? "" : "\n").append(new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(new Date()));
        return account;
    }

    /**
     * A password change (a Password object saved: login, user type code, hashes of the old and the
     * new password): the old one must be the user's, the new one is the password from then on. A
     * reset (resetted) by an administrator's session (user type 4) sets the new password of the
     * login without the old one.
     */
    public synchronized void changePassword(Object password, String sessionNumber) throws Exception {
        String login = (String) password.getClass().getMethod("getLogin").invoke(password);
        String userType = (String) password.getClass().getMethod("getUserTypeCode").invoke(password);
        String oldHash = (String) password.getClass().getMethod("getOldPassword").invoke(password);
        boolean reset = (Boolean) password.getClass().getMethod("isResetted").invoke(password)
                && "4".equals(String.valueOf(check(sessionNumber).getClass().getMethod("getUserTypeCode").invoke(check(sessionNumber))));
        if (!reset && !isPassword(login, userType, oldHash)) {
            throw new AuthorizationException(AuthorizationException.WRONG_LOGIN_OR_PASSWORD);
        }
        changedPasswords.put(login, (String) password.getClass().getMethod("getNewPassword").invoke(password));
    }

    /**
     * Whether the hash (PasswordUtils.createClientHash of the password, salted with login, user
     * type and "hidden", as the client sends it) is the user's password.
     */
    private boolean isPassword(String login, String userType, String hash) {
        String password = login == null ? null : users.getProperty(login + ".password");
        if (password == null || !users.getProperty(login + ".type", "").equals(userType)) {
            return false;
        }
        String expected = changedPasswords.containsKey(login) ? changedPasswords.get(login)
                : PasswordUtils.createClientHash(password, login + userType + "hidden");
        return expected.equals(hash);
    }

    /**
     * The account of a live session; SessionNotFoundException for none, as the server's security
     * check gives.
     */
    public synchronized BusinessObject check(String sessionNumber) throws SessionNotFoundException {
        if (sessionNumber == null || sessionNumber.length() == 0) {
            throw new SessionNotFoundException("Received session ID is null or empty");
        }
        BusinessObject account = sessions.get(sessionNumber);
        if (account == null) {
            throw new SessionNotFoundException("Session not found (" + sessionNumber + ")");
        }
        return account;
    }

    /** The logins of the account the stand-in performed, one a line; empty for none. */
    public synchronized String getLoginHistory(OID accountOid) {
        StringBuilder history = loginHistory.get(accountOid);
        return history == null ? "" : history.toString();
    }

    public synchronized boolean isLive(String sessionNumber) {
        return sessionNumber != null && sessions.containsKey(sessionNumber);
    }

    private static Rights rights(String names) throws Exception {
        Rights rights = new Rights();
        if (names.trim().equals("all")) {
            for (Field field : Rights.class.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class && field.getName().startsWith("RIGHT_")) {
                    rights.addAllowedRight(field.getInt(null));
                }
            }
        } else {
            for (String name : names.split(",")) {
                if (!name.trim().isEmpty()) {
                    rights.addAllowedRight(Rights.class.getField(name.trim()).getInt(null));
                }
            }
        }
        return rights;
    }
}
