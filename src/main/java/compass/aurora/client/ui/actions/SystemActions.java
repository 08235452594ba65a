/*
 * Registers the shared system actions into the target map under static keys when init calls
 * createActions. These are back, print, close dialog, export, import, the four filter variants and
 * clear filter.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.client.ui.filter.ClearFilterAction;
import compass.aurora.client.ui.filter.FilterAction;
import compass.aurora.client.ui.filter.FilterBOListAction;
import compass.aurora.client.ui.filter.FilterFictionAction;
import compass.aurora.client.ui.filter.FilterQuotaListAction;
import compass.aurora.service.print.actions.PrintAction;

import core.aurora.service.MapKey;

public class SystemActions extends SubsystemActionContainer {

    /**
     * There is one key object per action; other code fetches the registered action from the map
     * with these constants.
     */
    public static final MapKey BACK = new MapKey();
    public static final MapKey PRINT = new MapKey();
    public static final MapKey CLOSE_DIALOG = new MapKey();
    public static final MapKey EXPORT = new MapKey();
    public static final MapKey IMPORT = new MapKey();
    public static final MapKey FILTER = new MapKey();
    public static final MapKey FILTER_BO_LIST = new MapKey();
    public static final MapKey FILTER_QUOTA_LIST = new MapKey();
    public static final MapKey FILTER_FICTION = new MapKey();
    public static final MapKey CLEARFILTER = new MapKey();



    /**
     * Each class is instantiated through its no-argument constructor. Export and import also get
     * action code 0 through createActionWithRight, while the others keep whatever code their
     * constructors set.
     */
    protected void createActions() throws Exception {
        createAction(BackSwitchAction.class, BACK);
        createAction(PrintAction.class, PRINT);
        createAction(CloseDialogAction.class, CLOSE_DIALOG);
        createActionWithRight(ExportAction.class, EXPORT, 0);
        createActionWithRight(ImportAction.class, IMPORT, 0);
        createAction(FilterAction.class, FILTER);
        createAction(FilterBOListAction.class, FILTER_BO_LIST);
        createAction(FilterQuotaListAction.class, FILTER_QUOTA_LIST);
        createAction(FilterFictionAction.class, FILTER_FICTION);
        createAction(ClearFilterAction.class, CLEARFILTER);
    }

}
