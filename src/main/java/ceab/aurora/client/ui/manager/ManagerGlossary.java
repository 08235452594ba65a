/*
 * Holds the glossary keys under which the titles of the current, archive and import quota lists
 * are looked up.
 */
package ceab.aurora.client.ui.manager;

/**
 * Словарь для менеджера
 */
public class ManagerGlossary {

    public static final String TITLE_QUOTA_LIST = "glossary.title.quota_list";
    public static final String TITLE_ARCHIVE_QUOTA_LIST = "glossary.title.archive_quota_list";
    public static final String TITLE_IMPORT_QUOTA_LIST = "glossary.title.import_quota_list";

}
