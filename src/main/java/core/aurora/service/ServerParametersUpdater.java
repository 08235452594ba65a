package core.aurora.service;

import core.aurora.service.system.OSEnvironment;

import java.io.File;

/**
 * Класс загрузки параметров сервера из файлов.
 *
 * @see core.aurora.service.ParamStorage
 */
public class ServerParametersUpdater {

    private ServerParametersUpdater() {
    }

    /**
     * Метод заполняет хранилище параметров из properties файлов
     */
    public static void updateParameters() {
        //Получаем переменную окружения с путем к конфигурационным файлам
        String pathToParameters = OSEnvironment.getInstance().getVariable("AURORA_HOME");

        //Если она есть, то добавляем в нее путь к папке config и это будет наш путь
        if (null != pathToParameters && !pathToParameters.trim().isEmpty()) {
            // Only a non-blank AURORA_HOME gets "/config" (with the platform separator) appended;
            // otherwise the raw null or blank value is passed on.
            pathToParameters += File.separator + "config";
        }

        //Заполняем хранилище парметров
        ParamStorage.loadParams(pathToParameters);
    }
}
