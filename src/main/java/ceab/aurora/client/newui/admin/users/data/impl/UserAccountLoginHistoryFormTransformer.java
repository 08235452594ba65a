/*
 * Builds the single datasource of a login-history form and fills it with the user account passed
 * to init. makeDatasource registers a GenericDatasource only for the descriptor
 * USER_ACCOUNT_LOGIN_HISTORY_MODEL_DS and returns null for any other. It must run before init,
 * which looks that datasource up by name. refresh, reload, validate and send do nothing, so the
 * data changes only through init.
 */
package ceab.aurora.client.newui.admin.users.data.impl;

import ceab.aurora.client.newui.admin.users.data.model.UserAccountModel;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;

/**
 * Преобразователь формы для отображения истории
 * входов учетной записи пользователя
 */
public class UserAccountLoginHistoryFormTransformer extends AbstractTransformer {

    public UserAccountLoginHistoryFormTransformer(Application app, Object initData) {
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

        GenericDatasource datasource = null;

        // Descriptor names are compared without regard to case; any other name yields null and
        // registers nothing.
        if (descriptor.getDescriptorName().equalsIgnoreCase("USER_ACCOUNT_LOGIN_HISTORY_MODEL_DS")) {

            datasource = new GenericDatasource(null, descriptor, this);

            putDatasource(datasource);
        }

        return datasource;
    }

    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {

    }

    @Override
    public void reload(String dataSourceName, Object param) throws Exception {

    }

    @Override
    public void validate(String dataSourceName) throws Exception {

    }

    @Override
    public void send(String dataSourceName) throws Exception {

    }

    @Override
    public void init(Object param) throws Exception {

        // Any parameter that is not a UserAccountModel, null included, leaves the datasource
        // untouched.
        if (param instanceof UserAccountModel) {

            UserAccountModel userAccount = (UserAccountModel)param;

            getDatasource("USER_ACCOUNT_LOGIN_HISTORY_MODEL_DS").setData(userAccount);
        }
    }
}
