/*
 * Commands for the manager archive quota form: a background reload of the centre widget and an
 * export to Excel of the archive quota list held by the form's transformer. The export sets the
 * inherited bo field and then hands over to CommandExport, which performs the export.
 */
package ceab.aurora.client.newui.manager.ordering.widget.commands.impl;

import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.manager.ordering.data.impl.ManagerArchiveQuotaFormTransformer;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.WidgetDirector;
import ceab.aurora.client.newui.widget.commands.BackgroundAction;
import ceab.aurora.client.newui.widget.commands.impl.CommandExport;
import ceab.aurora.client.newui.widget.impl.GenericWidget;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class ManagerArchiveQuotaFormCommands {

    /**
     * Reloads the widget's datasource and then refreshes the widget, passing a fresh
     * EmptyFilterStub to each call rather than any current filter.
     */
    public static class UpdateCenterWidget extends BackgroundAction {
        private GenericWidget widget;

        public UpdateCenterWidget(Director director, GenericWidget widget) {
            super(UPDATECENTERWIDGET,
                    "Обновить",
                    UiUtils.createDefaultIcon(FontAwesome.REFRESH, 11, UIManager.getColor("Widget.headerTextColor")),
                    "Обновить",
                    null,
                    null,
                    director);

            setActionCode(0);
            this.widget = widget;
        }

        @Override
        protected void doIt() throws Exception {
            // The reload runs first so the refresh draws the newly loaded data.
            widget.getDatasource().reload(new EmptyFilterStub());
            widget.refresh(new EmptyFilterStub());
        }
    }
    public static class ExportToExcel extends CommandExport {
        public ExportToExcel(Director director) {
            super(EXPORTTOEXCEL,
                    "Экспорт в Excel",
                    UiUtils.createDefaultIcon(FontAwesome.FILE_EXCEL_O, 11, UIManager.getColor("Widget.headerTextColor")),
                    "Экспортировать в Excel",
                    null,
                    null,
                    director);

            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            // bo must be set before super.doIt, which exports it; the director must be a
            // WidgetDirector whose transformer is a ManagerArchiveQuotaFormTransformer, or the
            // casts throw.
            bo = ((ManagerArchiveQuotaFormTransformer)(((WidgetDirector)director).getTransformer())).getArchiveQuotaList();
            super.doIt();
        }
    }
    /**
     * The command keys are static, so the nested classes can use them even though they are
     * declared above this point.
     */
    public static final String UPDATECENTERWIDGET = "UPDATECENTERWIDGET";
    public static final String EXPORTTOEXCEL = "EXPORTTOEXCEL";
}
