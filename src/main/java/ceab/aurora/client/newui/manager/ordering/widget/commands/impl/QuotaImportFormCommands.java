/*
 * Defines Import and Save actions for a quota import form. Import gives the inherited
 * `CommandImport` a fresh `ImportedQuota` as `bo` and then runs the inherited import. Save's
 * `doIt` body is empty, so whatever happens when it runs comes from `BaseAction` alone. Both
 * actions set action code 0.
 */
package ceab.aurora.client.newui.manager.ordering.widget.commands.impl;

import ceab.aurora.business.quota.imp.ImportedQuota;
import ceab.aurora.client.newui.UiUtils;
import ceab.aurora.client.newui.widget.Director;
import ceab.aurora.client.newui.widget.commands.BaseAction;
import ceab.aurora.client.newui.widget.commands.impl.CommandImport;

import javax.swing.UIManager;

import jiconfont.icons.FontAwesome;

public class QuotaImportFormCommands {

    public static final String IMPORT = "IMPORT";
    public static final String SAVE = "SAVE";

    public static class Import extends CommandImport {

        public Import(Director director) {
            super(IMPORT, "Импорт из файла", UiUtils.createDefaultIcon(FontAwesome.FILE_EXCEL_O, 11.0f, UIManager.getColor("Widget.headerTextColor")), "Импорт из файла", null, null, director);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
            // A new `ImportedQuota` is created on every run, so data from an earlier import is
            // never carried into the next one.
            bo = new ImportedQuota();
            super.doIt();
        }
    }

    public static class Save extends BaseAction {

        public Save(Director director) {
            super(SAVE, "Сохранить", UiUtils.createDefaultIcon(FontAwesome.FLOPPY_O, 11.0f, UIManager.getColor("Widget.headerTextColor")), "Сохранить", null, null, director);
            setActionCode(0);
        }

        @Override
        protected void doIt() throws Exception {
        }
    }
}
