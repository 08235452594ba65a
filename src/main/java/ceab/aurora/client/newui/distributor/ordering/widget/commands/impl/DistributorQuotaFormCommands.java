/*
 * Holds the commands for the distributor quota form. A background refresh reloads and redraws a
 * widget passed in at construction. A spreadsheet export takes the quota list from the
 * DistributorActiveQuotaFormTransformer and sets bo before the base export runs. Both actions set
 * action code 87.
 */
package ceab.aurora.client.newui.distributor.ordering.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.ordering.data.impl.DistributorActiveQuotaFormTransformer;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.impl.CommandExport;
import ceab.aurora.client.newui.widget.impl.GenericWidget;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

/**
 * Команды для формы квот дистрибьютора
 */
public class DistributorQuotaFormCommands {

    public final static String UPDATECENTERWIDGET = "UPDATECENTERWIDGET";
    public final static String EXPORT_TO_EXCEL = "EXPORT_TO_EXCEL";

    /**
     * Refreshes in the background the single widget given to the constructor.
     */
    public static class UpdateCenterWidget extends BackgroundAction {
        private GenericWidget widget;

        public UpdateCenterWidget(Director director, GenericWidget widget) {
            super(UPDATECENTERWIDGET, "\u041e\u0431\u043d\u043e\u0432\u0438\u0442\u044c",
                    UiUtils.createDefaultIcon(FontAwesome.REFRESH, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                    "\u041e\u0431\u043d\u043e\u0432\u0438\u0442\u044c", null, null, director);
            setActionCode(87);
            this.widget = widget;
        }

        @Override
        protected void doIt() throws Exception {
            // The datasource is reloaded before the widget is refreshed; both calls use an empty
            // filter.
            widget.getDatasource().reload(new EmptyFilterStub());
            widget.refresh(new EmptyFilterStub());
        }
    }

    /**
     * Экспорт в эксель
     */
    public static class ExportToExcel extends CommandExport {
        public ExportToExcel(Director director) {
            super(EXPORT_TO_EXCEL, "\u042d\u043a\u0441\u043f\u043e\u0440\u0442 \u0432 Excel",
                    UiUtils.createDefaultIcon(FontAwesome.FILE_EXCEL_O, 11.0F, UIManager.getColor("Widget.headerTextColor")),
                    "\u042d\u043a\u0441\u043f\u043e\u0440\u0442 \u0432 Excel", null, null, director);
            setActionCode(87);
        }

        @Override
        protected void doIt() throws Exception {
            // Here bo holds the list returned by getQuotaList, whereas the other export commands
            // set a single order or inquiry.
            bo = ((DistributorActiveQuotaFormTransformer) ((WidgetDirector) director).getTransformer()).getQuotaList();

            super.doIt();
        }
    }
}
