/*
 * Holds string keys for the quota list titles: current, archive and import.
 */
package compass.aurora.client.ui.manager;

public class ManagerGlossary
{
    public static final String TITLE_QUOTA_LIST = "glossary.title.quota_list";
    public static final String TITLE_ARCHIVE_QUOTA_LIST = "glossary.title.archive_quota_list";
    public static final String TITLE_IMPORT_QUOTA_LIST = "glossary.title.import_quota_list";
}
