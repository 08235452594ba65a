package core.aurora.service;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.TreeSet;

/**
 * Holds the set of right codes a user has been granted. Codes are plain ints, not contiguous: most
 * run 0 to 98, then groups start at 102, 105, 200, 250, 300, 311, 332, 400, 450 and 500. A new
 * code must not reuse an existing value, because sets store only the number and two constants with
 * one value become indistinguishable.
 */
public class Rights implements Serializable {
    /**
     * Code 0 is never stored; isAllowed grants it to everyone, so any action guarded by it needs
     * no configuration.
     */
    public static final int RIGHT_FREE = 0;
    public static final int RIGHT_VIEW_INQUIRY = 1;
    public static final int RIGHT_CREATE_INQUIRY = 2;
    public static final int RIGHT_CHANGE_INQUIRY = 3;
    public static final int RIGHT_SEND_INQUIRY = 4;
    public static final int RIGHT_VIEW_ORDER = 5;
    public static final int RIGHT_VIEW_ORDER_STATUS_LIST = 6;
    public static final int RIGHT_VIEW_INQUIRY_IN_ORDER = 7; //переход от заказа к исходному счету или к отгрузке или продлению
    /**
     * More actual: RIGHT_DELETE_INQUIRY
     */
    public static final int RIGHT_CREATE_ORDER_STATUS = 8;
    /**
     * Placed out of numeric order; its value 400 lies outside the 0 to 98 run around it.
     */
    public static final int RIGHT_ORDER_DELIVERYNOTE_DELETE = 400;
    /**
     * Numbering resumes at 9 here, continuing the sequence from RIGHT_CREATE_ORDER_STATUS.
     */
    public static final int RIGHT_VIEW_USER_ACCOUNT = 9;
    public static final int RIGHT_CREATE_USER_ACCOUNT = 10;
    public static final int RIGHT_CHANGE_USER_ACCOUNT = 11;
    public static final int RIGHT_DELETE_USER_ACCOUNT = 12;
    public static final int RIGHT_VIEW_TEMPLATE = 13;
    public static final int RIGHT_CREATE_TEMPLATE = 14;
    public static final int RIGHT_CHANGE_TEMPLATE = 15;
    public static final int RIGHT_DELETE_TEMPLATE = 16;
    public static final int RIGHT_VIEW_STOCK_REPORT = 17;
    public static final int RIGHT_CREATE_STOCK_REPORT = 18;
    public static final int RIGHT_CHANGE_STOCK_REPORT = 19;
    public static final int RIGHT_SEND_STOCK_REPORT = 20;
    public static final int RIGHT_POSTING_STOCK_REPORT = 21;
    public static final int RIGHT_VIEW_PRODUCT_GROUP = 22;
    public static final int RIGHT_CREATE_PRODUCT_GROUP = 23;
    public static final int RIGHT_CHANGE_PRODUCT_GROUP = 24;
    public static final int RIGHT_DELETE_PRODUCT_GROUP = 25;
    public static final int RIGHT_VIEW_FINANCE_REPORT = 26;
    public static final int RIGHT_CHANGE_FINANCE_REPORT = 27;
    public static final int RIGHT_VIEW_INVOICE = 28;

    /**
     * The right to deal with debt provisions without reference to the order
     */
    public static final int RIGHT_VIEW_CREDIT = 29;

    /**
     * The right to deal with debt provisions without reference to the order
     */
    public static final int RIGHT_DEBT = 30;
    /**
     * Right to correct the Debt Payments
     */
    public static final int RIGHT_VIEW_PAYMENT = 31; //TODO: В ОЧЕРЕДЬ НА ПЕРЕИМЕНОВАНИЕ
    public static final int RIGHT_PAY = 32;
    public static final int RIGHT_VIEW_IDENTIFICATION = 33; //Вкладка "Расшифровки зачетов" в "Финансовых отчетах"
    public static final int RIGHT_IDENTIFY = 34; //"Расшифровка зачета"+"Список необработанных" в "Финансовых отчетах"

    /**
     * Права на удаление расшифровок для пользователей типов
     * {@link service.InnerUserAccount#UA_TYPE_EXTERNAL_MANAGER}
     * {@link service.InnerUserAccount#UA_TYPE_INTERNAL_MANAGER}
     */
    public static final int RIGHT_ANY_IDENTIFY_DELETE = 35; //Удаление "удалить расшифровку"

    public static final int RIGHT_DELETE_STOCK_REPORT = 36;

    /** Права для разблокировки заблокированного отчета(ручное заведение или загрузка/экспорт) */
    public static final int RIGHT_UNLOCK_STOCK_REPORT = 37;

    public static final int RIGHT_VIEW_PRODUCT = 38;
    public static final int RIGHT_CHANGE_PRODUCT = 39;
    public static final int RIGHT_VIEW_CURRENCY = 40;
    public static final int RIGHT_CHANGE_CURRENCY = 41;
    public static final int RIGHT_VIEW_CURRENCY_RATE = 42;
    public static final int RIGHT_CHANGE_CURRENCY_RATE = 43;
    public static final int RIGHT_VIEW_DISTRIBUTOR = 44;
    public static final int RIGHT_CHANGE_DISTRIBUTOR = 45;
    public static final int RIGHT_CHANGE_DISTRIBUTOR_TYPE = 46;
    public static final int RIGHT_VIEW_IS = 47;
    public static final int RIGHT_CHANGE_IS = 48;
    public static final int RIGHT_VIEW_PRICE_LIST = 49;
    public static final int RIGHT_CHANGE_PRICE_LIST = 50;
    public static final int RIGHT_VIEW_SHIPMENT_ORDER = 51;
    public static final int RIGHT_CHANGE_SHIPMENT_ORDER = 52;
    public static final int RIGHT_VIEW_SALESMAN_REPORT = 53; //подраздел Присылаемые отчеты
    public static final int RIGHT_CHANGE_SALESMAN_REPORT = 54;
    public static final int RIGHT_VIEW_PARCEL = 55;
    public static final int RIGHT_CHANGE_PARCEL = 56;
    public static final int RIGHT_ASSIGN_PARCEL = 57;
    public static final int RIGHT_APPLY_PARCEL = 58;
    public static final int RIGHT_CREATE_PARCEL = 59;
    public static final int RIGHT_VIEW_CLAIM = 60;
    public static final int RIGHT_CREATE_CLAIM = 61;
    public static final int RIGHT_CHANGE_CLAIM = 62;
    public static final int RIGHT_PROCESS_CLAIM = 63;
    public static final int RIGHT_DELETE_CLAIM = 64;
    public static final int RIGHT_VIEW_CLAIM_DOCUMENTS = 65;
    public static final int RIGHT_VIEW_DAMAGE_SORTING_LIST = 66;
    public static final int RIGHT_CREATE_DAMAGE_SORTING_LIST = 67;
    public static final int RIGHT_CHANGE_DAMAGE_SORTING_LIST = 68;
    public static final int RIGHT_VIEW_RETURN_NOTICE = 69;
    public static final int RIGHT_CREATE_RETURN_NOTICE = 70;
    public static final int RIGHT_CHANGE_RETURN_NOTICE = 71;
    public static final int RIGHT_VIEW_NOTICE_LETTER = 72;
    public static final int RIGHT_CREATE_NOTICE_LETTER = 73;
    public static final int RIGHT_CHANGE_NOTICE_LETTER = 74;
    public static final int RIGHT_VIEW_DISCOUNT_REQUEST = 75;
    public static final int RIGHT_CREATE_DISCOUNT_REQUEST = 76;
    public static final int RIGHT_CHANGE_DISCOUNT_REQUEST = 77;
    public static final int RIGHT_VIEW_DESTRUCTION_STATEMENT = 78;
    public static final int RIGHT_CREATE_DESTRUCTION_STATEMENT = 79;
    public static final int RIGHT_CHANGE_DESTRUCTION_STATEMENT = 80;
    public static final int RIGHT_SEND_CLAIM = 81; //для внешних пользователей
    public static final int RIGHT_SEND_DAMAGE_SORTING_LIST = 82; //для внешних пользователей
    public static final int RIGHT_SEND_RETURN_NOTICE = 83; //для внешних пользователей
    public static final int RIGHT_SEND_NOTICE_LETTER = 84; //для внешних пользователей
    public static final int RIGHT_SEND_DISCOUNT_REQUEST = 85; //для внешних пользователей
    public static final int RIGHT_SEND_DESTRUCTION_STATEMENT = 86; //для внешних пользователей
    public static final int RIGHT_VIEW_QUOTA = 87; //подраздел Присылаемые квоты
    public static final int RIGHT_CREATE_QUOTA = 88;
    public static final int RIGHT_CHANGE_QUOTA = 89;
    public static final int RIGHT_DELETE_QUOTA = 90;
    public static final int RIGHT_BLOCK_SALESMAN_REPORT = 91;
    public static final int RIGHT_USE_EDS = 92;
    public static final int RIGHT_CREATE_SALESMAN_REPORT = 93;
    public static final int RIGHT_DELETE_SALESMAN_REPORT = 94;
    public static final int RIGHT_CREATE_SALESMAN = 95;
    public static final int RIGHT_CHANGE_SALESMAN = 96;
    public static final int RIGHT_DELETE_SALESMAN = 97;
    public static final int RIGHT_ASSIGN_SALESMAN_DISTRS = 98;
    /**
     * Used instead of RIGHT_CREATE_ORDER_STATUS (8), enabling user to
     * configure this right separately from other ordering-related actions
     */
    public static final int RIGHT_DELETE_INQUIRY = 102;

    public static final int RIGHT_USE_DIRECT_DELIVERY = 105; // Возможность включать заказы в лист отгрузки Direct Delivery
    public static final int RIGHT_EDIT_DIRECT_DELIVERY_LIST = 106; // Возможность редактирования Списка отгрузки Direct Delivery
    public static final int RIGHT_ASSIGN_DD_LIST = 107; // Возможность переводить листы Direct Delivery на других дистрибьюторов

    public static final int RIGHT_VIEW_IDOC_TRACK = 200; //показывает все iDoc сообщения
    public static final int RIGHT_SHOW_IDOC = 201; //показывает iDoc сообщения связанное с ответственным 

    //Переоценка цен
    public static final int RIGHT_VIEW_PRICE_REPROCESSING = 250; //Право просматривать историю переоценки цены
    public static final int RIGHT_EDIT_PRICE_REPROCESSING = 251; //Право выпускать заказы на переоценку цены

    //Отчет Servis to Agreement
    public static final int RIGHT_VIEW_STA_REPORT = 300;
    public static final int RIGHT_CHANGE_STA_REPORT = 301;

    //Отслеживание выполнения Обязательств МВ
    public static final int RIGHT_VIEW_PUSH_EVENTS = 302;

    //Истечение обязательства
    public static final int RIGHT_CHANGE_PUSH_EVENTS = 303;

    //Отчет для проводки планируемых отгрузок в глав. бух.
    public static final int RIGHT_VIEW_PLAN_ARRIVAL_REPORT = 304;

    //Формирование шаблонов для событий входа и регистрации
    public static final int RIGHT_CREATE_CUSTOMER_EVENTS = 305;

    //Реестр ожидаемых поставок
    public static final int RIGHT_VIEW_INTRANSIT = 306;

    /**
     * Право на редактирование тестов. Дополнительно проверяется на тип
     * пользователя {@link InnerUserAccount#UA_TYPE_EXTERNAL_MANAGER}.
     * Наименование взято из Containstants.service.COPY_RIGHT_NAMES
     */
    public static final int RIGHT_EDIT_QUIZ = 307;

    // Отчет об отчетах
    public static final int VIEW_SERVICE_ENTRY_SHEETS = 311; // Права на просмотр отчета "Отчет об отчетах" ИМ1, ИМ2 
    public static final int EDIT_SERVICE_ENTRY_SHEETS = 312; // Права редактирования воронок в отчете об отчетах на ИМ1
    
    public static final int RIGHT_DELETE_PAYMENT = 332; //Права на удаление платежа без зачета
    //Реализовать в функционале СП возможность обмена данными по материально-денежной ответственности
    public static final int RIGHT_MATDET_VIEW = 333; //материально-денежное просмотр
    public static final int RIGHT_MATDET_EDIT = 334; //материально-денежное изменение/редактирование
    public static final int RIGHT_MATDET_DELETE = 335; //материально-денежное удаление
    public static final int RIGHT_MATDET_IMPORT_EXPORT = 336; //материально-денежное экспорт/импорт
    public static final int RIGHT_MATDET_CHECK = 337; //материально-денежное проверка обязательств
    //Реализовать в функционале СП возможность скачивания отчетов ББС из Документов
    // вкладка "СП ББС сервис"
    public static final int RIGHT_MATDETCONTROL_VIEW = 450; 
    public static final int RIGHT_MATDETCONTROL_CREATE = 451; 
    public static final int RIGHT_MATDETCONTROL_EDIT = 452; 
    public static final int RIGHT_MATDETCONTROL_DELETE = 453; 

    /**
     * во всех таблицах включить вкладку "Диаграммы"
     * права на просмотр вкладки "Диаграммы"
     */
    public static final int RIGHT_CHART_VIEW = 500;
    
    /**
     * во всех таблицах включить вкладку "Прогнозирование"
     * права на просмотр вкладки "Прогнозирование"
     */
    public static final int RIGHT_MODELFORECASTING_VIEW = 501;
    
    /**
     * во всех таблицах включить вкладку "Выполнение заказов"
     * права на просмотр вкладки "Выполнение заказов"
     */
    public static final int RIGHT_ORDERFULFILLMENT_VIEW = 502;

    /**
     * TreeSet keeps codes unique and sorted ascending, so getAllowedRights and toString yield a
     * stable order and equals compares contents regardless of insertion order.
     */
    private final Collection<Integer> allowedRights = new TreeSet<>();

    /**
     * Adding RIGHT_FREE is ignored because isAllowed already grants it; storing it would make two
     * otherwise equal sets compare unequal.
     */
    public void addAllowedRight(int allowedRight) {
        if (allowedRight == RIGHT_FREE) {
            return;
        }
        allowedRights.add(allowedRight);
    }

    /**
     * Unlike the single-value overload, this adds every element including RIGHT_FREE, so a 0 in
     * the array ends up in the set. A duplicate code is kept once.
     */
    public void addAllowedRight(int[] rights) {
        for (int right : rights) {
            allowedRights.add(right);
        }
    }

    /**
     * Replaces the whole set with the map's keys; the map's values are ignored. A null or empty
     * map leaves no rights granted, apart from the always-allowed RIGHT_FREE.
     */
    public void setAllowedRight(Map<Integer, Integer> allowedRights) {
        this.allowedRights.clear();
        if (!CollectionUtil.isEmpty(allowedRights)) {
            this.allowedRights.addAll(allowedRights.keySet());
        }
    }

    /**
     * Returns a new array in ascending order, e.g. rights added as 42, 5, 17 come back as {5, 17,
     * 42}. An empty set gives a zero-length array.
     */
    public int[] getAllowedRights() {
        int[] rights = new int[(allowedRights.size())];
        int i = 0;
        for (Integer right : allowedRights) {
            rights[i] = right;
            i++;
        }
        return rights;
    }

    /**
     * RIGHT_FREE passes even when the set is empty; any other code must have been added.
     */
    public boolean isAllowed(int needRight) {
        return needRight == RIGHT_FREE || allowedRights.contains(needRight);
    }

    /**
     * Equality depends only on the granted codes; the exact class must match, so a subclass
     * instance never equals a Rights.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Rights rights = (Rights) o;
        return allowedRights.equals(rights.allowedRights);
    }

    @Override
    public int hashCode() {
        // allowedRights is final and initialised on construction, so the null branch is not taken
        // for an ordinary instance.
        return allowedRights != null ? allowedRights.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Capacity estimate of four characters per code, enough for a three-digit code plus
        // separator; the builder grows if longer.
        StringBuilder builder = new StringBuilder(allowedRights.size() * 4);
        boolean appended = false;
        // Produces codes joined by ", " in ascending order, e.g. "5, 17, 42"; an empty set gives
        // "".
        for (Integer right : allowedRights) {
            if (appended) {
                builder.append(", ");
            }
            appended = true;
            builder.append(right);
        }
        return builder.toString();
    }
    
}
