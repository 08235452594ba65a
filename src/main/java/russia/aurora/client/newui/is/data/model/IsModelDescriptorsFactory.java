/*
 * Looks up table model descriptors by string key and creates a new instance on each request. Each
 * public key constant holds its own name as its value, and the static map ties each of the 13 keys
 * to a descriptor class. createTableDescriptor finds the class, calls its public constructor that
 * takes a single String, and passes the key itself as that argument.
 */
package russia.aurora.client.newui.is.data.model;

import core.aurora.client.newui.TableModelDescriptor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import russia.aurora.client.newui.is.data.model.descriptors.AttributeValueModelDescriptor;
import russia.aurora.client.newui.is.data.model.descriptors.CreateDeclarationHeaderModelDescriptor;
import russia.aurora.client.newui.is.data.model.descriptors.CreateDocumentHeaderModelDescriptor;
import russia.aurora.client.newui.is.data.model.descriptors.CreateNewsHeaderModelDescriptor;
import russia.aurora.client.newui.is.data.model.descriptors.FilterModelDescriptor;
import russia.aurora.client.newui.is.data.model.descriptors.FilterStringDescriptor;
import russia.aurora.client.newui.is.data.model.descriptors.LoggedInUserInfoModelDescriptor;
import russia.aurora.client.newui.is.data.model.descriptors.LoginHistoryModelDescriptor;
import russia.aurora.client.newui.is.data.model.descriptors.NewsModelDescriptor;
import russia.aurora.client.newui.is.data.model.descriptors.NewsNavModelDescriptor;
import russia.aurora.client.newui.is.data.model.descriptors.UserGroupModelDescriptor;
import russia.aurora.client.newui.is.data.model.descriptors.UserGroupsModelDescriptor;
import russia.aurora.client.newui.is.data.model.descriptors.UserModelDescriptor;

public class IsModelDescriptorsFactory {

    /**
     * Adding a descriptor needs a key here, an entry in the map below, and a public single-String
     * constructor on the class.
     */
    public static final String NEWSNAVMODEL_MODEL_DS = "NEWSNAVMODEL_MODEL_DS";
    public static final String NEWSMODEL_MODEL_DS = "NEWSMODEL_MODEL_DS";
    public static final String USERMODEL_MODEL_DS = "USERMODEL_MODEL_DS";
    public static final String LOGGED_IN_USER_MODEL_DS = "LOGGED_IN_USER_MODEL_DS";
    public static final String USER_LOGIN_HISTORY_MODEL_DS = "USER_LOGIN_HISTORY_MODEL_DS";
    public static final String CREATENEWSHEADERMODEL_MODEL_DS = "CREATENEWSHEADERMODEL_MODEL_DS";
    public static final String USERGROUPSMODEL_MODEL_DS = "USERGROUPSMODEL_MODEL_DS";
    public static final String ATTRIBUTEVALUEMODEL_MODEL_DS = "ATTRIBUTEVALUEMODEL_MODEL_DS";
    public static final String CREATEDOCUMENTHEADERMODEL_MODEL_DS = "CREATEDOCUMENTHEADERMODEL_MODEL_DS";
    public static final String USERGROUPMODEL_MODEL_DS = "USERGROUPMODEL_MODEL_DS";
    public static final String CREATEDECLARATIONHEADERMODEL_MODEL_DS = "CREATEDECLARATIONHEADERMODEL_MODEL_DS";
    public static final String FILTER_MODEL_DS = "FILTER_MODEL_DS";
    public static final String FILTER_STRING_MODEL_DS = "FILTER_STRING_MODEL_DS";

    /**
     * Filled once, when the class loads, by the instance initializer of an anonymous HashMap
     * subclass. Entries use raw Class values, so a class that is not a TableModelDescriptor is
     * only caught by the cast at creation time, as a ClassCastException.
     */
    private static final Map<String, Class> descriptors = new HashMap<String, Class>() {
        {
            put(FILTER_STRING_MODEL_DS, FilterStringDescriptor.class);
            put(FILTER_MODEL_DS, FilterModelDescriptor.class);
            put(LOGGED_IN_USER_MODEL_DS, LoggedInUserInfoModelDescriptor.class);
            put(USER_LOGIN_HISTORY_MODEL_DS, LoginHistoryModelDescriptor.class);
            put(USERGROUPMODEL_MODEL_DS, UserGroupModelDescriptor.class);
            put(ATTRIBUTEVALUEMODEL_MODEL_DS, AttributeValueModelDescriptor.class);
            put(USERGROUPSMODEL_MODEL_DS, UserGroupsModelDescriptor.class);
            put(CREATENEWSHEADERMODEL_MODEL_DS, CreateNewsHeaderModelDescriptor.class);
            put(USERMODEL_MODEL_DS, UserModelDescriptor.class);
            put(CREATEDECLARATIONHEADERMODEL_MODEL_DS, CreateDeclarationHeaderModelDescriptor.class);
            put(NEWSNAVMODEL_MODEL_DS, NewsNavModelDescriptor.class);
            put(NEWSMODEL_MODEL_DS, NewsModelDescriptor.class);
            put(CREATEDOCUMENTHEADERMODEL_MODEL_DS, CreateDocumentHeaderModelDescriptor.class);
        }
    };


    /**
     * An unknown key raises IllegalArgumentException naming the key. A null key does too, since
     * HashMap.get returns null for it. A class without a public String constructor raises
     * NoSuchMethodException, and an exception thrown inside the constructor arrives wrapped in
     * InvocationTargetException.
     */
    public static TableModelDescriptor createTableDescriptor(String descriptorName) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class c = descriptors.get(descriptorName);
        if (c != null) {
            Constructor konstructor = c.getConstructor(String.class);
            return (TableModelDescriptor) konstructor.newInstance(descriptorName);
        } else {
            throw new IllegalArgumentException("Descriptor with name="+descriptorName+" doesn't exist!");
        }
    }

}
