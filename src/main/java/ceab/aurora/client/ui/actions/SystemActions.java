/*
 * Registers the shared application actions in the parent map under public static keys, so other
 * code can look them up by constant: going back, printing, closing a dialog, export, import and
 * the filter actions.
 */
package ceab.aurora.client.ui.actions;

import ceab.aurora.client.ui.filter.ClearFilterAction;
import ceab.aurora.client.ui.filter.FilterAction;
import ceab.aurora.client.ui.filter.FilterBOListAction;
import ceab.aurora.client.ui.filter.FilterFictionAction;
import ceab.aurora.client.ui.filter.FilterQuotaListAction;
import ceab.aurora.service.print.actions.PrintAction;

import core.aurora.service.MapKey;

/**
 * Описываются действия общего приложения
 */
public class SystemActions extends SubsystemActionContainer
{
   /**
    * The keys are created once, when the class is loaded, and every SystemActions instance shares
    * them, so registering twice into the same map replaces the earlier actions.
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

   @Override
   protected void createActions() throws Exception
   {
       createAction(BackSwitchAction.class, BACK);
       createAction(PrintAction.class, PRINT);
       createAction(CloseDialogAction.class, CLOSE_DIALOG);
       // Export and import get action code 0 through createActionWithRight; the other actions keep
       // whatever code their own classes set.
       createActionWithRight(ExportAction.class, EXPORT, 0 );
       createActionWithRight(ImportAction.class, IMPORT, 0 );
       createAction(FilterAction.class, FILTER);
       createAction(FilterBOListAction.class, FILTER_BO_LIST);
       createAction(FilterQuotaListAction.class, FILTER_QUOTA_LIST);
       createAction(FilterFictionAction.class, FILTER_FICTION);
       createAction(ClearFilterAction.class, CLEARFILTER);
   }
}
