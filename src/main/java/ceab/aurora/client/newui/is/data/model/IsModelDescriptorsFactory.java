/*
 * Creates table model descriptors by name through reflection. A static map ties each name constant
 * to a descriptor class, and createTableDescriptor looks the class up, calls its public
 * constructor that takes a single String, and passes the name itself to it. Each call makes a new
 * descriptor, and nothing is cached.
 */
package ceab.aurora.client.newui.is.data.model;

import ceab.aurora.client.newui.is.data.model.descriptors.AttributeValueModelDescriptor;
import ceab.aurora.client.newui.is.data.model.descriptors.CreateDeclarationHeaderModelDescriptor;
import ceab.aurora.client.newui.is.data.model.descriptors.CreateDocumentHeaderModelDescriptor;
import ceab.aurora.client.newui.is.data.model.descriptors.CreateNewsHeaderModelDescriptor;
import ceab.aurora.client.newui.is.data.model.descriptors.FilterModelDescriptor;
import ceab.aurora.client.newui.is.data.model.descriptors.FilterStringDescriptor;
import ceab.aurora.client.newui.is.data.model.descriptors.LoggedInUserInfoModelDescriptor;
import ceab.aurora.client.newui.is.data.model.descriptors.LoginHistoryModelDescriptor;
import ceab.aurora.client.newui.is.data.model.descriptors.NewsModelDescriptor;
import ceab.aurora.client.newui.is.data.model.descriptors.NewsNavModelDescriptor;
import ceab.aurora.client.newui.is.data.model.descriptors.UserGroupModelDescriptor;
import ceab.aurora.client.newui.is.data.model.descriptors.UserGroupsModelDescriptor;
import ceab.aurora.client.newui.is.data.model.descriptors.UserModelDescriptor;

import core.aurora.client.newui.TableModelDescriptor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class IsModelDescriptorsFactory {

    /**
     * Each constant's value equals its own name, and each has exactly one entry in the descriptors
     * map below; adding a descriptor needs both a constant and a put.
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
     * Filled once by the initializer of an anonymous HashMap subclass. The Class values are raw,
     * so the map does not bind them to TableModelDescriptor, and a class of another type would
     * only fail at the cast in createTableDescriptor with ClassCastException.
     */
    private static final Map<String, Class> descriptors = new HashMap<String, Class>() {
        {
            put(IsModelDescriptorsFactory.FILTER_STRING_MODEL_DS, FilterStringDescriptor.class);
            put(IsModelDescriptorsFactory.FILTER_MODEL_DS, FilterModelDescriptor.class);
            put(IsModelDescriptorsFactory.LOGGED_IN_USER_MODEL_DS, LoggedInUserInfoModelDescriptor.class);
            put(IsModelDescriptorsFactory.USER_LOGIN_HISTORY_MODEL_DS, LoginHistoryModelDescriptor.class);
            put(IsModelDescriptorsFactory.USERGROUPMODEL_MODEL_DS, UserGroupModelDescriptor.class);
            put(IsModelDescriptorsFactory.ATTRIBUTEVALUEMODEL_MODEL_DS, AttributeValueModelDescriptor.class);
            put(IsModelDescriptorsFactory.USERGROUPSMODEL_MODEL_DS, UserGroupsModelDescriptor.class);
            put(IsModelDescriptorsFactory.CREATENEWSHEADERMODEL_MODEL_DS, CreateNewsHeaderModelDescriptor.class);
            put(IsModelDescriptorsFactory.USERMODEL_MODEL_DS, UserModelDescriptor.class);
            put(IsModelDescriptorsFactory.CREATEDECLARATIONHEADERMODEL_MODEL_DS, CreateDeclarationHeaderModelDescriptor.class);
            put(IsModelDescriptorsFactory.NEWSNAVMODEL_MODEL_DS, NewsNavModelDescriptor.class);
            put(IsModelDescriptorsFactory.NEWSMODEL_MODEL_DS, NewsModelDescriptor.class);
            put(IsModelDescriptorsFactory.CREATEDOCUMENTHEADERMODEL_MODEL_DS, CreateDocumentHeaderModelDescriptor.class);
        }
    };

    public static TableModelDescriptor createTableDescriptor(String descriptorName) throws IllegalAccessException,
            InstantiationException,
            NoSuchMethodException,
            InvocationTargetException {
        // A null or unknown name gives null here and ends in the IllegalArgumentException below,
        // whose message shows the name as given, with null printed as "null".
        Class c = descriptors.get(descriptorName);

        if (c != null) {
            // NoSuchMethodException is thrown if the class has no public constructor taking
            // exactly one String.
            Constructor<?> konstructor = c.getConstructor(String.class);

            // InvocationTargetException wraps anything the descriptor constructor throws;
            // InstantiationException comes from an abstract class, and IllegalAccessException from
            // a constructor that cannot be reached.
            return (TableModelDescriptor) konstructor.newInstance(descriptorName);
        }

        throw new IllegalArgumentException("Descriptor with name="
                + descriptorName
                + " doesn't exist!");
    }
}
