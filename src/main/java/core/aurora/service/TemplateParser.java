package core.aurora.service;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;

import java.util.Collection;

public class TemplateParser {

    /**
     * Заполняет шаблон данными объекта; блок итератора повторяется для каждого объекта
     * из групп, соответствующих переданным OID.
     *
     * @param bo объект данные для шаблона
     * @param template шаблон
     * @param oids идентификаторы групп для итератора
     * @return шаблон с заполненными данными
     *
     */
    public static String parseBulkBusinessObjectTemplate(BulkBusinessObject bo, String template, Collection oids) throws Exception {
        /*
        Если это не шаблон, возвращаем как есть
         */
        if (!TemplateParser.isTemplate(template))
            return template;

        //Результат
        StringBuilder result = new StringBuilder();

        /*
        Левая сторона подстроки с шаблоном
         */
        int beforeIterator = 0;

        /*
        Позиция начала текста в шаблоне который будет заполняться данными
         */
        int iteratorStart = 0;

        /*
        Флаг, что сейчас идет работа с подстрокой шаблона
         */
        boolean inIterator = false;

        int index = 0; //Текущая позиция поиска
        int tagStartIndex; //Позиция очередного тэга
        // Each pass handles one tag; index moves past its closing "%>", and getTagName fails on an
        // unclosed tag.
        while ((tagStartIndex = template.indexOf("<%", index)) != -1) {

            //Смотрим тэг
            String tname = TemplateParser.getTagName(template, tagStartIndex);

            /*
            Если имя тэга такое как надо
             */
            if ("iterator".equals(tname)) {
                /*
                Входно в блок шаблона
                 */

                if (inIterator) {
                    // Only one level of iterator is supported; a second opening tag before the
                    // close is an error.
                    throw new AuErrorException("Вложенные циклы не поддерживаются.");
                }

                inIterator = true;

                /*
                Сохраняем левую начальную часть шаблона
                 */
                String left = template.substring(beforeIterator, tagStartIndex);

                /*
                Соджержимое левой части подставляем в результат
                 */
                result.append(TemplateParser.fillParams(left, bo));

                /*
                Куда стоит подставлять параметры
                 */
                iteratorStart = template.indexOf("%>", tagStartIndex) + 2;

            } else if ("/iterator".equals(tname)) {
                /*
                Выход из блока в шаблоне
                 */
                if (!inIterator) {
                    throw new AuErrorException("Нет открытого тэга.");
                }

                inIterator = false;

                // Text after the closing tag becomes the start of the next outer segment.
                beforeIterator = template.indexOf("%>", tagStartIndex) + 2;

                /*
                Блок шаблона который будет исользоваться для подстановки данных
                 */
                String iteratorTemplate = template.substring(iteratorStart, tagStartIndex);

                /*
                Работаем с порождаемыми шаблонами исходного шаблона
                 */
                for (Object oidObj : oids) {

                    // Each element of oids must be an OID, otherwise a ClassCastException is
                    // thrown.
                    OID oid = (OID) oidObj;

                    /*
                    Делаем подстановку данных во временный шаблон
                     */
                    for (Object o : bo.getGroup(oid)) {
                        // The iterator block is repeated once per object in each group, in the
                        // order of oids.
                        BusinessObject item = (BusinessObject) o;
                        result.append(fillParams(iteratorTemplate, item));
                    }
                }
            }

            //продвигаемся дальше по строке
            index = template.indexOf("%>", tagStartIndex) + 2;
        }

        /*
        последняя часть шаблона
         */
        result.append(TemplateParser.fillParams(template.substring(beforeIterator), bo));

        // An iterator left unclosed at the end is not reported; its block text is filled against
        // the outer object.
        return result.toString();
    }

    /**
     * Этот метод принимает шаблон а на выходе отдает сформированный по шаблону документ на основании переданной коллекции
     *
     * @param bol      коллекция из которой берем данные
     * @param template шаблон. в шаблоне работают в точности такие же команды, как и в шаблонах JSP см. подробнее
     *                 fillParams
     * @return шаблон с заполненными данными
     * @throws Exception при ошибке разбора шаблона
     * @see core.aurora.service.TemplateParser#fillParams(String, core.aurora.business.BusinessObject) #fill params
     */
    public static String parseBusinessObjectListTemplate(BusinessObjectList bol, String template) throws Exception {

        // A template without "<%" is returned unchanged, without any attribute lookup.
        if (!TemplateParser.isTemplate(template)) return template;

        //Результат
        StringBuilder result = new StringBuilder();

        //запоминаем левую половину
        int beforeIterator = 0;

        //начальную позицию для вставки
        int iteratorStart = 0;

        //  все хорошо - мы сейчас внутри итератора
        boolean inIterator = false;

        int index = 0;
        int tagStartIndex;
        while ((tagStartIndex = template.indexOf("<%", index)) != -1) {

            //Смотрим тэг
            String tname = TemplateParser.getTagName(template, tagStartIndex);

            if ("iterator".equals(tname)) {//начинаем цикл

                if (inIterator) throw new AuErrorException("Вложенные циклы не поддерживаются.");
                inIterator = true;
                String left = template.substring(beforeIterator, tagStartIndex);

                // Text outside the iterator is filled against the list itself, since fillParams
                // takes a BusinessObject.
                result.append(TemplateParser.fillParams(left, bol));
                iteratorStart = template.indexOf("%>", tagStartIndex) + 2;

            } else if ("/iterator".equals(tname)) {//заканчиваем цикл

                if (!inIterator) throw new AuErrorException("Нет открытого тэга.");
                inIterator = false;

                //продвигаемся дальше по строке
                beforeIterator = template.indexOf("%>", tagStartIndex) + 2;
                String iteratorTemplate = template.substring(iteratorStart, tagStartIndex);

                // With an empty list the block contributes nothing, but the text around it is
                // still emitted.
                for (Object aBol : bol) {
                    BusinessObject element = (BusinessObject) aBol;

                    result.append(fillParams(iteratorTemplate, element));
                }
            }

            //переходим к следующему тэгу
            index = template.indexOf("%>", tagStartIndex) + 2;
        }
//        добиваем оставшуюся часть
        result.append(TemplateParser.fillParams(template.substring(beforeIterator), bol));

        return result.toString();
    }

    /**
     * Проверяет что это шаблон, то есть строка содержит открывающий тэг
     *
     * @param template - шаблон
     * @return true если да
     */
    public static boolean isTemplate(String template) {
        // Only the opening marker is checked; a missing "%>" is reported later by getTagName.
        return template.contains("<%");
    }

    /**
     * возвращает текущее имя тэга.
     *
     * @param template - шаблон
     * @param index    - позиция
     * @return - текущее имя тэга. то есть строка, находящаяся между <%  и %>. итоговый результат строка обрезается - на ней вызывается trim()
     * @throws Exception - если тэг не закрыт
     */
    public static String getTagName(String template, int index) throws Exception {

        int endOfMark = template.indexOf("%>", index);
        if (endOfMark == -1) throw new AuErrorException("Ошибка обработки шаблона на символе " + index + " [незакрытый тег]");
        // The name is the text between "<%" and "%>", trimmed, e.g. "<% =name %>" gives "=name".
        String val = template.substring(index + 2, endOfMark);
        return val.trim();
    }

    /**
     * Получает шаблон и объект. На выходе - шаблон с заполненными значениями
     *
     * @param template - шаблон
     * @param bo       - объект с данными
     * @return - значение
     * @throws Exception - Скоре всего обнаружена ошибка в имени итератора
     */
    public static String fillParams(String template, BusinessObject bo) throws Exception {

        //Результат
        StringBuilder result = new StringBuilder();

        //сколько прочитали из строки
        int index = 0;

        int tagStartIndex;
        while ((tagStartIndex = template.indexOf("<%", index)) != -1) {
            //  читаем тэг
            String varName = TemplateParser.getTagName(template, tagStartIndex);
            // Only "=" tags are allowed; an empty tag such as "<%%>" throws
            // StringIndexOutOfBoundsException on charAt(0).
            if (varName.charAt(0) == '=') {//нашли подстановку значения

                //  все что было до значения - приписываем к результату
                result.append(template.substring(index, tagStartIndex));

                //Подставляем значение атрибута
                result.append(bo.getAttribute(varName.substring(1).trim()));

            } else {
                // Iterator tags reaching this method are rejected, so blocks must be cut out by
                // the callers first.
                throw new AuErrorException("Unknown tag exception!");
            }

            //продвигаемся вперед
            index = template.indexOf("%>", tagStartIndex) + 2;
        }

        //добавляем последнюю часть
        result.append(template.substring(index));
        return result.toString();
    }
}
