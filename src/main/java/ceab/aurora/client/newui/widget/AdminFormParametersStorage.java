/*
 * Parameter key names for admin forms, kept through FormsParametersStorageImpl. Each constant's
 * value is its own name, so keys stay unique as long as the names do.
 */
package ceab.aurora.client.newui.widget;

public class AdminFormParametersStorage extends FormsParametersStorageImpl{

    public static final String ACCOUNTS_FORM_USERS_TREE_FILTER_MODEL = "ACCOUNTS_FORM_USERS_TREE_FILTER_MODEL";
    public static final String ACCOUNTS_FORM_USERS_ACCOUNTS_TREE_FILTER_MODEL = "ACCOUNTS_FORM_USERS_ACCOUNTS_TREE_FILTER_MODEL";
    public static final String ACCOUNTS_FORM_USER_SELECTION_MODEL = "ACCOUNTS_FORM_USER_SELECTION_MODEL";
    public static final String ACCOUNTS_FORM_ACCOUNT_SELECTION_MODEL = "ACCOUNTS_FORM_ACCOUNT_SELECTION_MODEL";
    public static final String DISTRIBUTORS_SELECTION_TREE_FILTER_MODEL = "DISTRIBUTORS_SELECTION_TREE_FILTER_MODEL";

}
