/*
 * Routes import/export command messages to a broker class chosen by business-object class name and
 * calls the requested operation on it by reflection. callObjectBroker resolves the class name,
 * checks it against one of two tables selected by temporaryUseNew, then creates the broker and
 * gives it the application. It then invokes the public method named by the command's action,
 * passing the message data as its only argument. A successful result comes back under command
 * "this_is", and execute turns failures into a "status failed" message. isAllProductsImported is
 * reset at the start of each call and copied from the broker only after a successful invocation.
 */
package ceab.aurora.client.service.impexp;

import ceab.aurora.business.CorrectionList;
import ceab.aurora.business.DiscountList;
import ceab.aurora.business.IdocTrackList;
import ceab.aurora.business.Inquiry;
import ceab.aurora.business.Order;
import ceab.aurora.business.PostedOrder;
import ceab.aurora.business.PriceListBulkBO;
import ceab.aurora.business.matdet.MDListBulkBO;
import ceab.aurora.business.quota.ArchiveQuotaList;
import ceab.aurora.business.quota.PersonalQuota;
import ceab.aurora.business.quota.imp.ImportedQuota;
import ceab.aurora.business.reporting.DetailedStockEstimationReport;
import ceab.aurora.business.reporting.Intransit;
import ceab.aurora.business.stock.SocratReport;
import ceab.aurora.business.stock.StockReport;
import ceab.aurora.business.transport.ServiceEntrySheetList;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuErrorException;
import core.aurora.service.Command;
import core.aurora.service.MapUtil;
import core.aurora.service.Message;
import core.aurora.service.log.LoggerContainer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class ImpExpBroker {

    /**
     * Default table mapping a business-object class name to the broker class instantiated for it.
     */
    private static final Map BONAME_BROKERCLASS_BIJECTION_OLD = MapUtil.createDualHashBidiMap(new Object[][]{
            {Inquiry.class.getName(), IEInquiryBroker.class}
            , {Order.class.getName(), IEOrderBroker.class}
            , {PostedOrder.class.getName(), IEPostedOrderBroker.class}
            , {StockReport.class.getName(), IEStockReportBroker.class}
            , {ServiceEntrySheetList.class.getName(), IEServiceEntrySheetListBroker.class}
            , {SocratReport.class.getName(), IESocratReportBroker.class}
            , {ImportedQuota.class.getName(), IEImportedQuotaBroker.class}
            , {DetailedStockEstimationReport.class.getName(), IEDetailedStockEstimationReportBroker.class}
            , {Intransit.class.getName(), IEIntransitBroker.class}
            , {CorrectionList.class.getName(), IECorrectionListBroker.class}
            , {PriceListBulkBO.class.getName(), IEPriceListBulkBOBroker.class}
            , {PersonalQuota.class.getName(), IEPersonalQuotaBroker.class}
            , {ArchiveQuotaList.class.getName(), IEArchiveQuotaListBroker.class}
            , {DiscountList.class.getName(), IEDiscountListBroker.class}
            , {IdocTrackList.class.getName(), IEIdocTrackListBroker.class}
            , {MDListBulkBO.class.getName(), IEMatDetBroker.class}
    });

    /**
     * Used in place of the default table when temporaryUseNew is set; it holds only Inquiry, so
     * every other class is rejected in that mode.
     */
    private static final Map BONAME_BROKERCLASS_BIJECTION_NEW = MapUtil.createDualHashBidiMap(new Object[][]{
            {Inquiry.class.getName(), IEExcelInquiryBroker.class}
    });

    private Application app = null;
    boolean isAllProductsImported = false;

    /**
     * Set at construction; selects which table every check and instantiation uses.
     */
    boolean temporaryUseNew = false;

    public ImpExpBroker(Application app) {
        this.app = app;
    }

    public ImpExpBroker(Application app, boolean temporaryUseNew) {
        this.app = app;
        this.temporaryUseNew = temporaryUseNew;
    }

    /**
     * Any Exception from lookup, instantiation or the invoked method is caught, logged at debug
     * level, and returned as the data of a "status failed" command.
     */
    public Message execute(Message message) {
        Message result = new Message();
        try {
            Command command = message.getCommand();
            LoggerContainer.debug("ImpExpBroker.execute:Пришедший объект = " + command.getClassName());
            BusinessObject bo = (BusinessObject) message.getData();
            result = callObjectBroker(command, bo);
        } catch (Exception ex) {
            result.setCommand(new Command("status failed", message.getCommand().getClassName()));
            result.setData(ex);
            LoggerContainer.debug(ex);
        }
        return result;
    }

    private Message callObjectBroker(Command command, Object o) throws Exception {
        // Reset first, so a call that fails anywhere leaves the flag false.
        setAllProductsImported(false);
        Message result = new Message();

        LoggerContainer.debug("CallObjectBroker: Создаем брокер для объекта = " + command.getClassName());
        ImpExpObjectBroker objectBroker = instantiateObjectBroker(getBOClassName(command.getClassName(), (BusinessObject) o));
        objectBroker.setApplication(app);
        Method method;
        try {
            LoggerContainer.debug("CallObjectBroker: Теперь типа ищем методы");
            // Class.getMethod finds only public methods with exactly these parameter types. Any
            // lookup failure becomes an AuErrorException naming the signature it looked for.
            method = objectBroker.getClass().getMethod(command.getAction(), getParameterTypes(o));
        } catch (Exception e) {
            throw new AuErrorException("Operation is not supported by object broker: [ "
                    + objectBroker.getClass().getName() + "." + command.getAction() + "(" + o.getClass().getName() + " parm1) ]");
        }
        try {
            Object oResult = method.invoke(objectBroker, getArguments(o));
            Command cmd = new Command("this_is", command.getClassName());

            result.setCommand(cmd);
            result.setData(oResult);
            setAllProductsImported(objectBroker.isAllProductsImported());
            return result;
        } catch (InvocationTargetException e) {
            Throwable throwable = e.getTargetException();
            if (throwable instanceof AuErrorException) {
                throw (AuErrorException) throwable;
            } else {
                throw new AuErrorException("Ошибка при выполнении операции импорт/экспорт", throwable);
            }
        }
    }

    public String getNewBOClassName(String boClassName) {
        // Keeps the text after the last dot behind the impexp package and "IE":
        // "ceab.aurora.business.Order" gives "ceab.aurora.business.impexp.IEOrder". A name without
        // a dot is used whole, since lastIndexOf returns -1.
        int start = boClassName.lastIndexOf(".");
        return new StringBuilder().append("ceab.aurora.business.impexp.IE").append(boClassName.substring(start + 1)).toString();
    }

    public static String getBOPreferredClassName(String boClassName, BusinessObject o) {
        String className = boClassName;
        // Only a non-empty BusinessObjectList is replaced, by its first element's runtime class.
        // An empty list keeps the list class name, which neither table holds, so getBOClassName
        // rejects it.
        if (BusinessObjectList.class.getName().equals(className) && !((BusinessObjectList) o).isEmpty()) {
            Object listItem = ((BusinessObjectList) o).get(0);
            className = listItem.getClass().getName();
        }
        return className;
    }

    protected String getBOClassName(String boClassName, BusinessObject o) {
        String preferredClassName = getBOPreferredClassName(boClassName, o);
        // Checks only the table the current mode will use, so instantiateObjectBroker receives a
        // known name.
        if (!temporaryUseNew && !BONAME_BROKERCLASS_BIJECTION_OLD.containsKey(preferredClassName)) {
            throw new IllegalArgumentException("Старый брокер для класса " + preferredClassName + " не найден");
        }
        if (temporaryUseNew && !BONAME_BROKERCLASS_BIJECTION_NEW.containsKey(preferredClassName)) {
            throw new IllegalArgumentException("Новый брокер для класса " + preferredClassName + " не найден");
        }
        return preferredClassName;
    }

    public ImpExpObjectBroker instantiateObjectBroker(String boClassName) throws AuErrorException {
        ImpExpObjectBroker objectBroker;
        try {
            // The broker class needs a public no-argument constructor. A failing lookup,
            // constructor or cast is reported as one AuErrorException with the cause attached.
            objectBroker = (ImpExpObjectBroker) ((Class) (temporaryUseNew ? BONAME_BROKERCLASS_BIJECTION_NEW.get(boClassName)
                    : BONAME_BROKERCLASS_BIJECTION_OLD.get(boClassName))).newInstance();
        } catch (Exception e) {
            throw new AuErrorException("Не удается инициализировать импортно-экспортный объект", e);
        }
        return objectBroker;
    }

    private Class[] getParameterTypes(Object messageData) {
        Class[] parameterTypes = new Class[1];
        // Any business object is presented as BusinessObject, so broker methods must declare that
        // base type; other data uses its exact runtime class.
        if (messageData instanceof BusinessObject) {
            parameterTypes[0] = BusinessObject.class;
        } else {
            parameterTypes[0] = messageData.getClass();
        }
        return parameterTypes;
    }

    private Object[] getArguments(Object o) {
        Object[] args = new Object[1];
        args[0] = o;

        return args;
    }

    /**
     * True only if the latest call succeeded and its broker reported all products imported.
     */
    public boolean isAllProductsImported() {
        return isAllProductsImported;
    }

    private void setAllProductsImported(boolean isAllProductsImported) {
        this.isAllProductsImported = isAllProductsImported;
    }

}
