/*
 * Maps descriptor names to descriptor classes and creates a new instance on each call.
 * createTableDescriptor looks up the class, finds its public constructor that takes one String,
 * calls it with the same name and casts the result to TableModelDescriptor. Some names share a
 * class, so the name passed to the constructor is the only thing that tells those instances apart.
 */
package ceab.aurora.client.newui.admin.users.data.model;

import ceab.aurora.client.newui.FiltersGroupDescriptor;
import ceab.aurora.client.newui.admin.users.data.model.descriptors.EditableUserAccountModelDescriptor;
import ceab.aurora.client.newui.admin.users.data.model.descriptors.LanguageSelectionListModelDescriptor;
import ceab.aurora.client.newui.admin.users.data.model.descriptors.PasswordSettingsModelDescriptor;
import ceab.aurora.client.newui.admin.users.data.model.descriptors.RightsTemplateSelectionModelDescriptor;
import ceab.aurora.client.newui.admin.users.data.model.descriptors.TemplatesSelectionListModelDescriptor;
import ceab.aurora.client.newui.admin.users.data.model.descriptors.UserAccountLoginHistoryModelDescriptor;
import ceab.aurora.client.newui.admin.users.data.model.descriptors.UserAccountModelDescriptor;
import ceab.aurora.client.newui.admin.users.data.model.descriptors.UserModelDescriptor;
import ceab.aurora.client.newui.admin.users.data.model.descriptors.UserRightsModelDescriptor;
import ceab.aurora.client.newui.admin.users.data.model.descriptors.UserRightsTemplateModelDescriptor;

import core.aurora.client.newui.TableModelDescriptor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the table model descriptors of the user administration forms by name: each call creates a
 * new descriptor of the class registered for the name, through its constructor taking the name. An
 * unknown name is rejected.
 */
public class UsersModelDescriptorsFactory {

    /**
     * An anonymous HashMap subclass whose instance initializer fills the map once, when the class
     * is initialized. Lookups use String.equals, so names must match exactly, including case.
     */
    private static final Map<String, Class> descriptors = new HashMap<String, Class>() {
        {
            put("USERMODEL_MODEL_DS", UserModelDescriptor.class);
            put("USERACCOUNTMODEL_MODEL_DS", UserAccountModelDescriptor.class);
            // Two filter names map to the same class, and so do the two template list names
            // further down; each call still returns its own instance built with the requested
            // name.
            put("USERS_TYPES_FILTER_MODEL_DS", FiltersGroupDescriptor.class);
            put("USER_AND_ACCOUNTS_FILTER_MODEL_DS", FiltersGroupDescriptor.class);
            put("EDITABLE_USER_ACCOUNT_MODEL_DS", EditableUserAccountModelDescriptor.class);
            put("LANGUAGES_LIST_MODEL_DS", LanguageSelectionListModelDescriptor.class);
            put("PASSWORD_SETTINGS_MODEL_MODEL_DS", PasswordSettingsModelDescriptor.class);
            put("RIGHTS_TEMPLATE_SELECTION_MODEL_DS", RightsTemplateSelectionModelDescriptor.class);
            put("RIGHTS_TEMPLATES_LIST_MODEL_DS", TemplatesSelectionListModelDescriptor.class);
            put("USER_RIGHTS_TEMPLATES_LIST_MODEL_DS", TemplatesSelectionListModelDescriptor.class);
            put("USER_RIGHTS_TEMPLATE_MODEL_DS", UserRightsTemplateModelDescriptor.class);
            put("USERS_RIGHTS_MODEL_DS", UserRightsModelDescriptor.class);
            put("USER_ACCOUNT_LOGIN_HISTORY_MODEL_DS", UserAccountLoginHistoryModelDescriptor.class);
        }
    };

    public static TableModelDescriptor createTableDescriptor(String descriptorName)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException {
        // HashMap accepts a null key, so a null name simply finds no entry and is rejected by the
        // check below like any unknown name.
        Class c = descriptors.get(descriptorName);
        if (c == null) {
            throw new IllegalArgumentException("Descriptor with name=" + descriptorName + " doesn't exist!");
        }
        // getConstructor finds only public constructors. A registered class without a public
        // (String) constructor throws NoSuchMethodException, and one that cannot be instantiated
        // fails in newInstance below.
        Constructor<?> constructor = c.getConstructor(String.class);
        // For example, "USERS_RIGHTS_MODEL_DS" yields a new
        // UserRightsModelDescriptor("USERS_RIGHTS_MODEL_DS"). An exception thrown inside the
        // constructor arrives wrapped in InvocationTargetException, and a registered class that is
        // not a TableModelDescriptor fails the cast with ClassCastException.
        return (TableModelDescriptor) constructor.newInstance(descriptorName);
    }
}
