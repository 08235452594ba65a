/*
 * Serves a rights-template list form. init fetches all templates from objectStorage into a field,
 * makeDatasource registers a GroupDatasource with a template wrapper, and refresh converts the
 * cached templates into model data. reload re-fetches by calling init, so a refresh after it shows
 * the current templates. deleteTemplate removes a template from storage only, and the cached list
 * keeps it until reload.
 */
package ceab.aurora.client.newui.admin.users.data.impl;

import ceab.aurora.business.Template;
import ceab.aurora.business.TemplateList;
import ceab.aurora.client.newui.admin.users.data.UsersRightsTemplatesListBOWrapper;
import ceab.aurora.client.newui.admin.users.data.model.UserRightsTemplateModelList;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GroupDatasource;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;

public class UserRightsTemplatesListFormTransformer extends AbstractTransformer {

    /**
     * список загруженных шаблонов прав пользователей
     */
    private TemplateList templates;


    public UserRightsTemplatesListFormTransformer(Application app, Object initData) {
        super(app, initData);
    }

    /**
     * Создание и возврат источника данных
     * в зависимости от названия в дескрипторе модели таблицы
     *
     * @param descriptor дескриптор модели таблицы
     * @return источник данных
     */
    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {

        // Only this name, compared case-insensitively, creates a datasource; any other returns
        // null and registers nothing.
        if (descriptor.getDescriptorName().equalsIgnoreCase("USER_RIGHTS_TEMPLATES_LIST_MODEL_DS")) {

            GroupDatasource datasource = new GroupDatasource(null, descriptor, this, null);

            datasource.setWrapper(new UsersRightsTemplatesListBOWrapper());

            putDatasource(datasource);

            return datasource;
        }

        return null;
    }

    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {

        Datasource datasource = getDatasource(dataSourceName);

        // The templates cached by init are converted on each call; refresh fetches nothing itself,
        // so init must have run first.
        if (dataSourceName.equalsIgnoreCase("USER_RIGHTS_TEMPLATES_LIST_MODEL_DS")) {

            datasource.setData(datasource.getWrapper().convertToDataModelList(templates, UserRightsTemplateModelList.class.getName()));
        }
    }

    @Override
    public void reload(String dataSourceName, Object param) throws Exception {
        // The parameter goes to init, which does not use it; the datasource data stays as it is
        // until the next refresh.
        init(param);
    }

    @Override
    public void validate(String dataSourceName) throws Exception {

    }

    @Override
    public void send(String dataSourceName) throws Exception {

    }

    /**
     * Инициализация списка шаблонов прав пользователей
     */
    @Override
    public void init(Object param) throws Exception {
        templates = (TemplateList) objectStorage.get(TemplateList.class.getName(), new AuCriteria());
    }

    /**
     * Удаление выбранного шаблона прав пользователей
     *
     * @param id идентификатор этого шаблона
     */
    public void deleteTemplate(int id) throws AuException {
        // The int id is wrapped in an OID for the storage call; the templates field is not
        // changed.
        objectStorage.delete(Template.class.getName(), new OID(id));
    }
}
